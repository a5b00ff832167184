/*
 * Builds and shows wheel pickers from the bigkoo pickerview library behind static helpers, and
 * turns the library's index-based selection callbacks into small app listener interfaces. The list
 * helpers take the caller's lists and report either the chosen string, filtered through StrNull,
 * or the raw index. The address helper cascades three nested levels. One date helper shows a
 * year-month-day picker seeded from a Calendar. The other two return an unshown, range-limited
 * TimePickerView on a custom layout, which the caller must show itself.
 */
package com.talvelio.owner.views;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener;
import com.bigkoo.pickerview.listener.CustomListener;
import com.blankj.utilcode.util.ColorUtils;
import com.talvelio.owner.R;
import com.talvelio.owner.utils.DateUtils;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.PickerView.MyOptionsPickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 选择器封装
 */
public class PickerViewSelect {


    /**
     * 列表选择
     *
     * @param context
     */
    public static void OptionsGoodsType(Context context, String title, boolean isDialog, final List<String> list, final PickerViewTypeListener listener) {

        // options1 is the row picked in the only wheel and indexes list directly, so list must
        // stay unchanged between setPicker and selection; for example, with list [A, B, C], row 2
        // reports "C".
        OptionsPickerView OptionsTypePickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                listener.ReturuString(StrNull(list.get(options1)));
            }
        })
                .setTitleText(title)
                .setLineSpacingMultiplier((float) 2)
                .setTitleSize(20)
                .setSubCalSize(18)
                .setContentTextSize(18)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(context.getResources().getColor(R.color.colorFFD100))
                .setCyclic(false, false, false)
                .setOutSideCancelable(true)
                .isDialog(isDialog)
                .build();
        // Null second and third levels leave a single-column picker.
        OptionsTypePickerView.setPicker(list, null, null);
        OptionsTypePickerView.show();
    }

    /**
     * 列表选择
     *
     * @param context
     */
    public static void OptionsAddress(Context context, String title, boolean isDialog,
                                      final List<String> list, final List<List<String>> Item2, List<List<List<String>>> Item3,
                                      final PrckerViewAddressListener listener) {

        // The three indices walk the nested lists in step: options1 picks from list, option2 from
        // Item2.get(options1) and options3 from Item3.get(options1).get(option2). Item2 and Item3
        // therefore need one entry per parent row; for example, indices (1, 0, 2) report list[1],
        // Item2[1][0] and Item3[1][0][2].
        OptionsPickerView OptionsTypePickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                listener.ReturuAddress(StrNull(list.get(options1)), StrNull(Item2.get(options1).get(option2))
                        , StrNull(Item3.get(options1).get(option2).get(options3)));
            }
        })
                .setTitleText(title)
                .setTitleSize(20)
                .setSubCalSize(18)
                .setContentTextSize(18)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(context.getResources().getColor(R.color.color_blue))
                .setCyclic(false, false, false)
                .setOutSideCancelable(true)
                .isDialog(isDialog)
                .build();
        // Passing Item2 and Item3 gives linked wheels, where each lower wheel lists the
        // sub-entries of the row chosen above it.
        OptionsTypePickerView.setPicker(list, Item2, Item3);
        OptionsTypePickerView.show();
    }


    /**
     * Receives the three chosen levels, each already passed through StrNull.
     */
    public interface PrckerViewAddressListener {
        void ReturuAddress(String Item1, String Item2, String Item3);
    }


    /**
     * 字符串判空
     *
     * @param str
     */
    private static String StrNull(String str) {
        // Any entry that MyTextUtil.isNullOrEmpty flags reaches listeners as the empty string.
        if (MyTextUtil.isNullOrEmpty(str)) {
            return "";
        } else {
            return str;
        }
    }

    /**
     * 选择器时间
     */

    public static void OptionsTime(Context context, String title, final Calendar cal, boolean isDialog, final PrckerViewTimeListener listener) {
        // Forwards the picked Date unchanged; per setType below, only year, month and day wheels
        // are shown, with empty labels hiding the unused units.
        TimePickerView pvCustomTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                listener.ReturuTime(date);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})    //选中部分时间
                .isDialog(isDialog)
                .setTitleText(title)
                .setTitleSize(20)
                .setSubCalSize(18)
                .setContentSize(18)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .isDialog(isDialog)
                .setLabel("年", "月", "日", "", "", "")//设置空字符串以隐藏单位提示   hide label
                .setDate(cal)
                .setTitleBgColor(context.getResources().getColor(R.color.color_blue))
                .build();
        pvCustomTime.setDate(cal);
        pvCustomTime.show();
    }

    /**
     * Called on each confirmed selection with the Date read from the wheels.
     */
    public interface PrckerViewTimeListener {
        void ReturuTime(Date date);
    }


    /**
     * 可以监听取消事件
     *
     * @param context
     * @param title
     * @param isDialog
     * @param list
     * @param listener
     * @param cancle
     */

    public static void MyGoodsType(Context context, String title, boolean isDialog, final List<String> list, final PickerViewTypeListener listener, PickerViewTypeListenerCancle cancle) {

        // MyOptionsPickerView's listener adds a cancle hook, which is invoked without a null
        // check, so the cancle argument must be non-null.
        MyOptionsPickerView OptionsTypePickerView = new MyOptionsPickerView.Builder(context, new MyOptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                listener.ReturuString(StrNull(list.get(options1)));
            }

            @Override
            public void cancle() {
                cancle.Cancle();
            }
        })
                .setTitleText(title)
                .setLineSpacingMultiplier((float) 2)
                .setTitleSize(20)
                .setSubCalSize(18)
                .setContentTextSize(18)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(context.getResources().getColor(R.color.color_blue))
                .setCyclic(false, false, false)
                .setOutSideCancelable(true)
                .isDialog(isDialog)
                .build();
        OptionsTypePickerView.setPicker(list, null, null);
        OptionsTypePickerView.show();
    }


    /**
     * 列表选择
     */
    public interface PickerViewTypeListener {
        /**
         * Gets the selected entry's text, already normalised by StrNull.
         */
        void ReturuString(String str);
    }

    public interface PickerViewTypeListenerCancle {
        /**
         * Invoked when the MyGoodsType picker is cancelled.
         */
        void Cancle();
    }

    /**
     * 返回索引
     *
     * @param context
     * @param title
     * @param isDialog
     * @param list
     * @param listener
     */


    public static void OptionsTypeIndext(Context context, String title, boolean isDialog, final List<String> list, final PickerViewIndext listener) {

        // Reports the raw row index instead of text, so the caller can map it back to its own
        // data, for example 0 for the first entry; no StrNull filtering applies.
        OptionsPickerView OptionsTypePickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                listener.ReturuIndext(options1);
            }
        })
                .setTitleText(title)
                .setLineSpacingMultiplier((float) 2)
                .setTitleSize(20)
                .setSubCalSize(18)
                .setContentTextSize(18)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(context.getResources().getColor(R.color.colorFFD100))
                .setCyclic(false, false, false)
                .setOutSideCancelable(true)
                .isDialog(isDialog)
                .build();
        OptionsTypePickerView.setPicker(list, null, null);
        OptionsTypePickerView.show();
    }

    /**
     * 列表选择
     */
    public interface PickerViewIndext {
        void ReturuIndext(int index);
    }


    /**
     * 可以取消的滚动选择器
     */


    public static TimePickerView centerTimePicker(Context context, CustomListener customListener, OnTimeSelectListener listener) {
        // The wheels open on the current moment.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are 0-based, so month index 1 here means February, day 1; the
        // time-of-day fields keep the values getInstance gave.
        startDate.set(1990, 1, 1);
        Calendar endDate = Calendar.getInstance();

        long now = System.currentTimeMillis();
        // Year, month and day all come from the same instant now, so they stay consistent even
        // if the day rolls over during the call.
        int year = Integer.parseInt(DateUtils.dateToString(new Date(now), "yyyy"));
        int month = Integer.parseInt(DateUtils.dateToString(new Date(now), "MM"));
        int dayu = Integer.parseInt(DateUtils.dateToString(new Date(now), DateUtils.d));
        // "MM" yields 1–12 while Calendar expects 0–11, hence month - 1. For example, a formatted
        // month 03 and day 15 give month index 2 and day 15, 100 years ahead. The hour and minute
        // keep the current time.
        endDate.set(year + 100, month - 1, dayu);

        // Returned unshown, so the caller must call show. setLayoutRes swaps in dialog_choose_day
        // and passes it to customListener, so the caller wires that layout's own buttons.
        return new TimePickerView.Builder(context, listener)

                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.dialog_choose_day, customListener)
                .setContentSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setContentSize(18)
                .isDialog(true)
                .setTextColorCenter(context.getResources().getColor(R.color.color1686DC))
                .setTitleBgColor(context.getResources().getColor(R.color.color_blue))
                .setTextColorCenter(ColorUtils.getColor(R.color.colorFFD100))
                .build();

    }

    /**
     * 可以取消的滚动选择器
     */


    public static TimePickerView centerTimePickerHour(Context context, CustomListener customListener, OnTimeSelectListener listener) {
        // A single timestamp feeds all five parsed fields, so they cannot straddle a minute or day
        // boundary.
        long now = System.currentTimeMillis();
        int year = Integer.parseInt(DateUtils.dateToString(new Date(now), "yyyy"));//年
        int month = Integer.parseInt(DateUtils.dateToString(new Date(now), "MM"));//月
        int day = Integer.parseInt(DateUtils.dateToString(new Date(now), DateUtils.d));//日
        int Hour = Integer.parseInt(DateUtils.dateToString(new Date(now), "HH"));//时
        int minute = Integer.parseInt(DateUtils.dateToString(new Date(now), "mm"));//分

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // The start is the current minute (seconds and milliseconds stay from getInstance), so
        // earlier hours of today cannot be picked.
        startDate.set(year, month - 1, day, Hour, minute);
        Calendar endDate = Calendar.getInstance();
        // The end is the same month and day 20 years ahead; the three-argument set leaves the hour
        // and minute at the current time.
        endDate.set(year + 20, month - 1, day);

        // Returned unshown, as in centerTimePicker; setType adds an hour wheel to year, month and
        // day, while minutes and seconds stay hidden.
        return new TimePickerView.Builder(context, listener)

                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.dialog_choose_day, customListener)
                .setContentSize(18)
                .setType(new boolean[]{true, true, true, true, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setContentSize(18)
                .isDialog(true)
                .setTextColorCenter(context.getResources().getColor(R.color.color1686DC))
                .setTitleBgColor(context.getResources().getColor(R.color.color_blue))
                .build();

    }


}
