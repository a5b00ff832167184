/*
 * Shows a paged list of received orders for one day, week or month, or for a custom date range,
 * and lets the user step that period backward and forward. The radio tabs, arrow buttons and date
 * pickers update shared state (showTime, type, selectType, page) and then call getData. getData
 * turns that state into query parameters and sends a GET request with headers. Each first-page
 * request bumps requestSeq, so a late reply to an older query is dropped and not mixed into the
 * list. Week stepping calls getLastWeekMonday before getLastWeekSunday, because the second reads
 * the weekStartTime the first stores.
 */
package com.talvelio.owner.ui.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.ui.lingdan.LingDanDetailActivity;
import com.talvelio.owner.ui.newbase.BaseActivity;
import com.talvelio.owner.ui.receivgoods.PayOrderActivity;
import com.talvelio.owner.utils.DateUtils;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.adapter.CommonAdapter;
import com.talvelio.owner.utils.adapter.ViewHolder;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.PickerViewSelect;
import com.talvelio.owner.views.RefreshListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own radio-group, click and list-refresh listener, so one instance takes
 * every input and the handlers share its fields directly.
 */
public class ReportActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
        View.OnClickListener, RefreshListView.IXListViewListener {
    RadioGroup radioGroup, radioGroupTab;
    RadioButton RadioDayTab, RadioWeekTab, RadioMonthTab, RadioCustomTab;
    RelativeLayout timeReduce, timePuls;
    ImageButton timeReduceImage, timePulsImage;
    TextView singTime, startTime, overTime;
    TextView dateTime; //显示年月日类型
    LinearLayout noCustom, Custom;
    TextView TextViewOne;
    LinearLayout listHead;
    ListView listView;
    /**
     * Holds only the records from the latest successful response; setAdapter checks its size to
     * decide whether the header row is shown.
     */
    List<LybOrder> lybOrders;
    MyAdapter myAdapter;
    private SmartRefreshLayout refreshLayout;

    /**
     * 1-based page sent to the server. Every new query resets it to 1 and load-more increments it.
     * It is moved back when a later page comes back empty or fails, so the next load-more asks for
     * the same page again.
     */
    int page;
    /**
     * Each request captures this value, and its callbacks drop the reply if the value has changed
     * since. Load-more requests keep the number of the query they extend.
     */
    int requestSeq; //每次从第一页加载时递增
    /**
     * Also chooses whether the sign-time column is shown: only for week (2) and month (3).
     */
    int type; //1日 2周 3月 4自定义

    /**
     * Last id checked in radioGroup, starting at RadioDay; setTimeReduce and setTimePlus switch on
     * it, so the arrows change nothing in custom mode.
     */
    int RadioButtonID;
    /**
     * True when the start field opened the picker and false for the end field; the picker callback
     * reads it to know which TextView to fill.
     */
    boolean isTime;
    boolean selectType; // true=按日/周/月查询，false=自定义时间段
    String timeName;
    String time;
    /**
     * Week offset from the current week: 0 is this week and -2 is two weeks back. Choosing the
     * week tab sets it back to 0.
     */
    int WeekTimeCount; //点击按钮加减一周的标志
    /**
     * Anchor date for day, week and month queries; getData sends it as fromTime. In week mode it
     * is the Monday of the shown week.
     */
    Date showTime; //显示的时间
    Date weekStartTime, weekOverTime;    //显示的某周开始和结束时间

    /**
     * The adapter is built over this same list object, so later pages must change it in place
     * (clear/addAll), never replace it.
     */
    List<LybOrder> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setContentView() {
        setBlueTopBar();
        setContentView(R.layout.activity_report);
    }

    @Override
    public void findViews() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radioGroupTab = (RadioGroup) findViewById(R.id.radioGroupTab);
        RadioDayTab = (RadioButton) findViewById(R.id.RadioDayTab);
        RadioWeekTab = (RadioButton) findViewById(R.id.RadioWeekTab);
        RadioMonthTab = (RadioButton) findViewById(R.id.RadioMonthTab);
        RadioCustomTab = (RadioButton) findViewById(R.id.RadioCustomTab);
        timeReduce = (RelativeLayout) findViewById(R.id.time_reduce);
        timePuls = (RelativeLayout) findViewById(R.id.time_plus);
        timeReduceImage = (ImageButton) findViewById(R.id.time_reduce_image);
        timePulsImage = (ImageButton) findViewById(R.id.time_plus_image);
        singTime = (TextView) findViewById(R.id.singTime);
        startTime = (TextView) findViewById(R.id.startTime);
        overTime = (TextView) findViewById(R.id.overTime);
        dateTime = (TextView) findViewById(R.id.time);
        noCustom = (LinearLayout) findViewById(R.id.noCustom);
        Custom = (LinearLayout) findViewById(R.id.Custom);
        TextViewOne = (TextView) findViewById(R.id.TextOne);
        listHead = (LinearLayout) findViewById(R.id.listHead);
        listView = (ListView) findViewById(R.id.listView);
        // Pull-to-refresh reloads page 1 after 500 ms. The indicator closes as soon as getData has
        // issued the request; the rows arrive later in the callback. setNoMoreData(false) allows
        // the footer to load again.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        getData();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    }
                }, 500);
            }
        });
        // Load-more asks for the next page; if that page comes back empty, onSuccess lowers page
        // again.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getData();
                        refreshLayout.finishLoadMore();
                    }
                }, 500);
            }
        });
        initUI();
        startLoadingStatus("加载数据中", true);
    }

    /**
     * Starts in day mode at today: type 1, page 1, selectType true, with RadioButtonID matching
     * the day tab so the arrows step by days.
     */
    private void initUI() {
        RadioButtonID = R.id.RadioDay;
        radioGroup.setOnCheckedChangeListener(this);
        timeReduce.setOnClickListener(this);
        timePuls.setOnClickListener(this);
        timeReduceImage.setOnClickListener(this);
        timePulsImage.setOnClickListener(this);
        startTime.setOnClickListener(this);
        overTime.setOnClickListener(this);
        // Must be set before ShowTimeYYMM, which formats showTime.
        showTime = new Date();
        time = ShowTimeYYMM("yyyy-MM-dd");
        dateTime.setText(time);
        page = 1;
        type = 1;
        selectType = true;
    }

    /**
     * In period mode, fromTime is showTime as yyyy-MM-dd and targetTime is empty. In custom mode
     * both come from the date fields, and a blank field returns early with a toast, sending no
     * request. Example: week mode, two weeks back, sends fromTime = that Monday, type=2, page=1.
     */
    @Override
    public void getData() {
        Map<String, String> map = new HashMap<>();
        if (selectType) {
            map.put("fromTime", DateUtils.dateToString(showTime, "yyyy-MM-dd"));
            map.put("targetTime", "");
        } else {
            if (MyTextUtil.isNullOrEmpty(startTime.getText().toString())) {
                ToastUtils.showToast("请选择开始时间");
                return;
            }
            if (MyTextUtil.isNullOrEmpty(overTime.getText().toString())) {
                ToastUtils.showToast("请选择结束时间");
                return;
            }
            map.put("fromTime", startTime.getText().toString());
            map.put("targetTime", overTime.getText().toString());
        }
        map.put("type", String.valueOf(type));
        map.put("page", String.valueOf(page));
        // Only a new query (page 1) makes older in-flight replies stale; pages 2+ keep the current
        // number.
        if (page == 1) {
            requestSeq++;
        }
        // Final copies for the callback, since page and requestSeq may change before the reply
        // arrives.
        final int seq = requestSeq;
        final int reqPage = page;
        Xutils.GetAndHeader(LybUrl.URL_ORDER_LIST_RECEIVE, LybUrl.header(), map,
                new MyCallBack<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        // The loading indicator is stopped before the stale check, so a dropped
                        // reply still clears it.
                        stopLoadData();
                        // A newer first-page query has started; adding this reply would mix two
                        // queries' rows.
                        if (seq != requestSeq) {
                            return;
                        }
                        try {
                            if (response.getInt("code") == 0) {
                                // A null data object on page 1 means the period has no orders, so
                                // the empty view is shown and load-more is disabled.
                                if (response.isNull("data") && reqPage == 1) {
                                    showEmptyView();
                                    refreshLayout.setEnableLoadMore(false);
                                    return;
                                }
                                showRealView();
                                refreshLayout.setEnableLoadMore(true);
                                // The records array is parsed into LybOrder beans, and total is
                                // the server's overall count, shown in the header line rather than
                                // the number of rows loaded.
                                lybOrders = GsonBeanFactory.getBeanList(response.getJSONObject("data").getJSONArray("records").toString(), LybOrder.class);
                                String total = response.getJSONObject("data").getString("total");
                                if (total != null) {
                                    TextViewOne.setText(new MyTextUtil().setCenterTextBlue("收货", total, "辆"));
                                }
                                // Page 1 replaces the list's contents and rebuilds the adapter,
                                // which also resets the column layout for the current type. Later
                                // pages append and notify. An empty later page lowers page and
                                // shows a no-more-data toast.
                                if (reqPage == 1) {
                                    list.clear();
                                    list.addAll(lybOrders);
                                    setAdapter();
                                } else {
                                    if (lybOrders.size() != 0) {
                                        list.addAll(lybOrders);
                                        myAdapter.notifyDataSetChanged();
                                    } else {
                                        page--;
                                        ToastUtils.showToast("没有更多数据了...");
                                    }
                                }
                                // Visibility follows the whole list, not just this response, so an
                                // empty later page still leaves earlier rows shown.
                                if (list == null || list.size() == 0)
                                    showEmptyView();
                                else
                                    showRealView();
                            } else {
                                // A non-zero code shows the server's msg and leaves the list
                                // unchanged.
                                ToastUtils.showToast(response.getString("msg"));
                            }
                        } catch (JSONException e) {
                            ToastUtils.showToast(R.string.json_exception);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Only a failed load-more for the current query rolls page back, e.g. page
                        // 3 fails and page returns to 2. For a stale request, page already belongs
                        // to the newer query and is left alone.
                        stopLoadData();
                        if (seq == requestSeq && reqPage > 1) {
                            page--;
                        }

                        super.onError(ex, isOnCallback);
                    }
                });

    }

    /**
     * Uses the latest response (lybOrders), not the total list, to decide: with rows, it shows the
     * header, sets the sign-time column for the current type and builds a new adapter over list;
     * with none, it hides the header and keeps the old adapter.
     */
    public void  setAdapter(){
        if (lybOrders.size() != 0) {
            listHead.setVisibility(View.VISIBLE);
            switch (type) {
                case 2:
                case 3:
                    singTime.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    singTime.setVisibility(View.GONE);
                    break;
                case 4:
                    singTime.setVisibility(View.GONE);
                    break;
            }
            // Binds one order per row. The sign-time cell repeats the header rule by type and
            // shows "-" when the record has no sign time.
            myAdapter = new MyAdapter(this, list, R.layout.report_item) {
                @Override
                public void convert(ViewHolder holder, Object obj) {
                    LybOrder record = (LybOrder) obj;
                    holder.setText(R.id.vehicleNumber, record.getVehicle());
                    holder.setText(R.id.loadNumber, record.getLoadingNumber());
                    holder.setText(R.id.unLoadNumber, record.getUnloadingNumber());
                    holder.setText(R.id.orderPric, "" + record.getPrice());
                    holder.setText(R.id.orderFee, record.getPay());
                    switch (type) {
                        case 2://周
                        case 3://月
                            holder.setViewVisibility(R.id.singTime, View.VISIBLE);
                            if (record.getSignTime() == null) {
                                holder.setText(R.id.singTime, "-");
                            } else {
                                holder.setText(R.id.singTime, record.getSignTime());
                            }
                            break;
                        case 1://日
                            holder.setViewVisibility(R.id.singTime, View.GONE);
                            break;
                        case 4://自定义时间
                            holder.setViewVisibility(R.id.singTime, View.GONE);
                            break;
                    }
                    // Row taps route by goods type name. A name equal to the ling_dan or
                    // ji_zhuang_xiang string resource opens LingDanDetailActivity with the whole
                    // record as an extra, so LybOrder must be Serializable or Parcelable. An empty
                    // or any other name opens PayOrderActivity with only orderNo. Both pass
                    // from=ReportActivity.
                    holder.setOnClick(R.id.linearLayout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            if (MyTextUtil.isNullOrEmpty(record.getGoodsTypeName())) {
                                Bundle bundle = new Bundle();
                                intent.setClass(ReportActivity.this, PayOrderActivity.class);
                                bundle.putString("orderNo", record.getOrderNo());
                                bundle.putString("from", "ReportActivity");
                                intent.putExtras(bundle);
                            } else if (record.getGoodsTypeName().equals(getString(R.string.ling_dan))) {
                                intent.putExtra("LingDanDetailActivity", record);
                                intent.putExtra("from", "ReportActivity");
                                intent.setClass(ReportActivity.this, LingDanDetailActivity.class);
                            } else if (record.getGoodsTypeName().equals(getString(R.string.ji_zhuang_xiang))) {
                                intent.putExtra("LingDanDetailActivity", record);
                                intent.putExtra("from", "ReportActivity");
                                intent.setClass(ReportActivity.this, LingDanDetailActivity.class);
                            } else {
                                Bundle bundle = new Bundle();
                                intent.setClass(ReportActivity.this, PayOrderActivity.class);
                                bundle.putString("orderNo", record.getOrderNo());
                                bundle.putString("from", "ReportActivity");
                                intent.putExtras(bundle);
                            }
                            startActivity(intent);
                        }
                    });
                }
            };
            listView.setAdapter(myAdapter);
        } else {
            listHead.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // Each arrow and its image share one handler: step the period, then reload from page 1.
        // The date fields set isTime and timeName before the picker opens, because the picker
        // callback reads isTime.
        switch (v.getId()) {
            case R.id.time_plus_image:
            case R.id.time_plus:
                setTimePlus();
                page = 1;
                getData();
                break;
            case R.id.time_reduce_image:
            case R.id.time_reduce:
                setTimeReduce();
                page = 1;
                getData();
                break;
            case R.id.startTime:
                isTime = true;
                timeName = "开始时间";
                DatePickerTime();
                break;
            case R.id.overTime:
                isTime = false;
                timeName = "结束时间";
                DatePickerTime();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each tab resets the anchor to today, sets type, checks the matching button in
        // radioGroupTab and builds the label in that mode's format. Custom mode fills both fields
        // with today, so getData's blank check passes on the first load.
        switch (checkedId) {
            case R.id.RadioDay:
                type = 1;
                RadioDayTab.setChecked(true);
                showTime = new Date();
                time = ShowTimeYYMM("M月d日");
                break;
            case R.id.RadioWeek:
                type = 2;
                RadioWeekTab.setChecked(true);
                WeekTimeCount = 0;
                showTime = new Date();
                time = showWeekTimeYYMM(0);
                break;
            case R.id.RadioMonth:
                type = 3;
                RadioMonthTab.setChecked(true);
                showTime = new Date();
                time = ShowTimeYYMM("yyyy-MM");
                break;
            case R.id.RadioCustom:
                type = 4;
                RadioCustomTab.setChecked(true);
                showTime = new Date();
                startTime.setText(ShowTimeYYMM("yyyy-MM-dd"));
                overTime.setText(ShowTimeYYMM("yyyy-MM-dd"));
                break;
        }
        dateTime.setText(time);
        RadioButtonID = checkedId;
        // Custom mode shows the two date fields and hides the stepper. selectType decides which
        // parameters getData sends, and both branches reload from page 1.
        if (checkedId == R.id.RadioCustom || checkedId == R.id.RadioCustomTab) {
            Custom.setVisibility(View.VISIBLE);
            noCustom.setVisibility(View.GONE);
            selectType = false;
            page = 1;
            getData();
        } else {
            Custom.setVisibility(View.GONE);
            noCustom.setVisibility(View.VISIBLE);
            selectType = true;
            page = 1;
            getData();//切换类型
        }
    }

    //按当前类型（日/周/月）往前退一个单位
    public void setTimeReduce() {
        // Day and month shift showTime through Calendar. Week mode changes WeekTimeCount and
        // recomputes the Monday through showWeekTimeYYMM, which also rewrites showTime.
        switch (RadioButtonID) {
            case R.id.RadioDay:
                radioDayReduce();
                time = ShowTimeYYMM("M月d日");
                break;
            case R.id.RadioWeek:
                WeekTimeCount--;
                time = showWeekTimeYYMM(WeekTimeCount);
                break;
            case R.id.RadioMonth:
                radioMonthReduce();
                time = ShowTimeYYMM("yyyy-MM");
                break;
        }
        dateTime.setText(time);
    }

    //按当前类型（日/周/月）往后进一个单位
    public void setTimePlus() {
        // Day and month are capped at the present by CalendarPlusTime. In week mode, a future week
        // only raises the toast in showWeekTimeYYMM; the counter and showTime still move forward.
        switch (RadioButtonID) {
            case R.id.RadioDay:
                radioDayPlus();
                time = ShowTimeYYMM("M月d日");
                break;
            case R.id.RadioWeek:
                WeekTimeCount++;
                time = showWeekTimeYYMM(WeekTimeCount);
                break;
            case R.id.RadioMonth:
                radioMonthPuls();
                time = ShowTimeYYMM("yyyy-MM");
                break;
        }
        dateTime.setText(time);
    }

    /**
     * If formatting throws, it returns the fallback text set at its first line instead of failing.
     */
    public String ShowTimeYYMM(String str) {//按指定格式返回显示的时间
        String yymmTime = "异常";
        try {
            yymmTime = DateUtils.dateToString(showTime, str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return yymmTime;
    }

    /**
     * Sets showTime to the Monday i weeks from this week, then builds the label as Monday and
     * Sunday in DateUtils.MM_dd joined by a dash. Java evaluates the concatenation left to right,
     * so getLastWeekMonday updates weekStartTime before getLastWeekSunday reads it.
     */
    public String showWeekTimeYYMM(int i) {
        String time = "异常";
        try {
            showTime = getLastWeekMonday(i);
            // Only warns; the label is still built for the future week.
            if (showTime.getTime() > new Date().getTime()) { //超出
                ToastUtils.showToast("您选择时间超出范围，请重新选择...");
            }
            time = DateUtils.dateToString(getLastWeekMonday(i), DateUtils.MM_dd) + "—" + DateUtils.dateToString(getLastWeekSunday(), DateUtils.MM_dd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    //天来操作时间
    void radioDayReduce() {
        CalendarTime(Calendar.DAY_OF_MONTH);
    }

    void radioDayPlus() {
        CalendarPlusTime(Calendar.DAY_OF_MONTH);
    }

    //月来操作时间
    void radioMonthReduce() {
        CalendarTime(Calendar.MONTH);
    }

    void radioMonthPuls() {
        CalendarPlusTime(Calendar.MONTH);
    }

    //使用Calendar类将显示的时间按指定字段往前退一个单位
    public Date CalendarTime(int field) {
        Calendar c = Calendar.getInstance(); //getInstance()获取基于当前时间的日历
        c.setTime(showTime);
        // Calendar.add carries into larger fields and clamps the day: 1 March minus a day is the
        // last day of February, and 31 March minus a month becomes 28 or 29 February.
        c.add(field, -1);//按指定字段减1
        showTime = c.getTime();
        return showTime;
    }

    /**
     * Adds one unit; if the result is later than now, it toasts and snaps showTime to the current
     * moment instead. Example: day mode on today, plus gives tomorrow, which is in the future, so
     * it stays today. 31 January plus a month clamps to the end of February.
     */
    public Date CalendarPlusTime(int field) {
        Calendar c = Calendar.getInstance();
        c.setTime(showTime);
        c.add(field, 1);//按指定字段加1
        if (c.getTime().getTime() > new Date().getTime()) { //超出
            ToastUtils.showToast("您选择时间超出范围，请重新选择...");
            showTime = new Date();
            return showTime;
        }
        showTime = c.getTime();
        return showTime;
    }

    /**
     * The picked date is formatted with DateUtils.FORMAT_yyyy_MM_dd into whichever field isTime
     * selects, then the list reloads from page 1. Start and end are not compared here.
     */
    public void DatePickerTime() {
        PickerViewSelect.OptionsTime(this, "", null, false, new PickerViewSelect.PrckerViewTimeListener() {
            @Override
            public void ReturuTime(Date date) {
                String dateString = DateUtils.dateToString(date, DateUtils.FORMAT_yyyy_MM_dd);
                if (isTime) {
                    startTime.setText(dateString);
                } else {
                    overTime.setText(dateString);
                }
                page = 1;
                getData();
            }

        });
    }

    /**
     * 获取某天距所在周星期一的偏移天数
     *
     * @return 偏移天数
     */
    private int getMondayPlus(Date day) {
        Calendar cd = Calendar.getInstance();
        cd.setTime(day);
        // Calendar numbers Sunday as 1 and Monday as 2, so the offset back to Monday is MONDAY -
        // dayOfWeek, e.g. Wednesday (4) gives -2; Sunday is treated as the last day of its week
        // and gives -6, so a week runs Monday to Sunday.
        int dayOfWeek = cd.get(Calendar.DAY_OF_WEEK) ;// 获得是一周的第几天，星期日是第一天，星期一是第二天......
        if (dayOfWeek == Calendar.SUNDAY) {
            return -6;
        } else {
            return Calendar.MONDAY - dayOfWeek;
        }
    }

    /**
     * 获取当前日期的星期一
     */
    public Date getCurrentMonday() {
        // A new GregorianCalendar holds the current moment and add(DATE) keeps the time of day, so
        // the returned Monday has today's clock time and is never later than now.
        GregorianCalendar currentDate = new GregorianCalendar();
        int mondayPlus = getMondayPlus(currentDate.getTime());
        // The offset is worked out from today's weekday and added to today, so the result is the
        // Monday of the current week.
        currentDate.add(currentDate.DATE, mondayPlus);
        return currentDate.getTime();
    }

    /**
     * 获取某几周的星期一
     */
    public Date getLastWeekMonday(int n) {
        // Moves n weeks from this week's Monday (n = -1 from Monday the 10th gives the 3rd). It
        // stores the result in weekStartTime as a side effect that getLastWeekSunday depends on.
        Calendar cd = Calendar.getInstance();
        cd.setTime(getCurrentMonday());
        cd.add(Calendar.WEEK_OF_YEAR, n);
        cd.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);// 设置本周星期几为周一
        weekStartTime = cd.getTime();
        return weekStartTime;
    }

    /**
     * 获取weekStartTime对应的星期日
     */
    public Date getLastWeekSunday() {
        // Reads weekStartTime, so getLastWeekMonday must run first for the same week; the Sunday
        // is stored in weekOverTime.
        Calendar cd = Calendar.getInstance();
        cd.setFirstDayOfWeek(Calendar.SUNDAY);
        cd.setTime(weekStartTime);
        cd.add(Calendar.WEEK_OF_YEAR, 1);
        // set(DAY_OF_WEEK) moves within the calendar's own week, which starts on Sunday here;
        // Monday 3rd plus one week is Monday 10th,
        // and setting Sunday gives the 9th, six days after weekStartTime.
        cd.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);// 设置本周星期几为周日
        weekOverTime = cd.getTime();
        return weekOverTime;
    }

    @Override
    public void showContent() {
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        page++;
        getData();
    }

    @Override
    public View getReplaceView() {
        return listView;
    }

    @Override
    public void retry() {
        page = 1;
        getData();
    }

    /**
     * Ends the loading state started in findViews; both callbacks call it first, including for
     * stale replies.
     */
    private void stopLoadData() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        String date = format.format(new Date());

        stopLoadingStatus();
    }

    /**
     * Abstract so that each use must supply convert; setAdapter builds it as an anonymous
     * subclass, and getView only delegates to CommonAdapter.
     */
    public abstract class MyAdapter extends CommonAdapter {
        public MyAdapter(Context context, List list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }
    }
}
