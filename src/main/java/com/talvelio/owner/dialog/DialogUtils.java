/*
 * Static helpers that build SYDialog popups: plain and titled tips, two-button confirms, a dial
 * prompt, an advert picture, a full-screen success page and leader-order confirms, plus a
 * clipboard copy. Each method configures a SYDialog.Builder with a layout, animation, size factors
 * and cancel rules. It then wires the layout's views inside an OnBuildListener callback that
 * receives the inflated view and the dialog handle. Some builders are wrapped in DialogWrapper and
 * passed to the SYDialogsManager singleton, while others call show() at once. Caller actions come
 * back through the doSomething and Cancle interfaces, and one leader-order variant turns a keyword
 * in the message into a link to ShowLeaderActivity.
 */
package com.talvelio.owner.dialog;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;
import addstation.kamo56.com.commondialog.sydialoglib.manager.DialogWrapper;
import addstation.kamo56.com.commondialog.sydialoglib.manager.SYDialogsManager;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.BannerDetail;
import com.talvelio.owner.beans.ChecklLeaderResult;
import com.talvelio.owner.ui.main.MianNewActivity;
import com.talvelio.owner.ui.paymoneydriver.ShowLeaderActivity;
import com.talvelio.owner.utils.ImageLoader;
import com.talvelio.owner.utils.toast.ToastUtils;

import java.util.List;

/**
 * Holds no state and every member is static, so each call builds a new dialog whose listeners
 * capture that call's arguments.
 */
public class DialogUtils {

    /**
     * 复制功能
     *
     * @return 是否复制成功
     */
    public static boolean copy(Activity activity, String content) {
        // Any exception from the service lookup or the clip call is swallowed and reported as
        // false, including a null activity or a null ClipboardManager. The success toast appears
        // only after setPrimaryClip returns.
        try {
            // CLIPBOARD_SERVICE is a static Context constant reached through the instance. The
            // clip label is fixed, so only content reaches a later paste.
            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(activity.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", content));
            ToastUtils.showToast("复制成功");
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Shows the number in a confirm dialog and, on the call button, opens the dialer through
     * ACTION_DIAL. ACTION_DIAL only fills in the number and does not place the call, so no call
     * permission is requested here.
     */
    public static void callPhone(Activity activity, String phoneNum) {

        SYDialog.Builder dialogBuilder = new SYDialog.Builder(activity)
                .setDialogView(R.layout.dialog_call_phone)
                .setAnimStyle(R.anim.slide_bottom_to_top)
                .setScreenWidthP(0.72f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.2f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {

                        Button btn_cancel = view.findViewById(R.id.btn_cancel1);
                        Button btn_call = view.findViewById(R.id.btn_call);
                        TextView tv_phone_num = view.findViewById(R.id.tv_phone_num);


                        // phoneNum is shown exactly as passed, and the same string is used to
                        // build the tel: URI below.
                        tv_phone_num.setText(phoneNum);
                        btn_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        btn_call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tel: scheme makes the dialer read phoneNum as the number,
                                // e.g. "123" becomes tel:123.
                                Uri uri = Uri.parse("tel:" + phoneNum);
                                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                                // NEW_TASK lets the dialer start in its own task. startActivity
                                // runs before dismiss, so the dialog closes only after the intent
                                // has been sent.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);

                                dialog.dismiss();

                            }
                        });


                    }
                });
        // The builder is wrapped and handed to the SYDialogsManager singleton instead of calling
        // show(). The Spanned tip and all double-choose methods call show() directly, so changing
        // one display path does not change the other.
        SYDialogsManager.getInstance().requestShow(new DialogWrapper(dialogBuilder));


    }


    /**
     * Single-button notice with a message only. Back and outside taps both close it, and the
     * dismiss button runs no callback.
     */
    public static void tipMsg(Activity activity, String msg) {


        SYDialog.Builder dialogBuilder = new SYDialog.Builder(activity)
                .setDialogView(R.layout.dialog_tip_msg)
                .setAnimStyle(R.anim.slide_bottom_to_top)
                .setScreenWidthP(0.85f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.2f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {

                        // btn_dismiss1 and tv_tip_msg come from dialog_tip_msg, the same layout
                        // the titled overloads use, which also fill tv_title.
                        Button btn_cancel = view.findViewById(R.id.btn_dismiss1);
                        TextView tv_msg = view.findViewById(R.id.tv_tip_msg);
                        tv_msg.setText(msg);


                        btn_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
        SYDialogsManager.getInstance().requestShow(new DialogWrapper(dialogBuilder));


    }

    /**
     * Shows a banner's popup picture. Tapping the picture passes the banner to
     * MianNewActivity.setAdvJump and leaves the dialog open; only iv_close dismisses it.
     */
    public static void adv(Activity activity, BannerDetail detail) {


        SYDialog.Builder dialogBuilder = new SYDialog.Builder(activity)
                .setDialogView(R.layout.dialog_avd_tip)
                .setAnimStyle(R.anim.slide_bottom_to_top)
                .setScreenWidthP(0.85f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.2f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {

                        ImageView iv_content = view.findViewById(R.id.iv_content);
                        // detail must be non-null because getPopPic is read while the view is
                        // being built, not when the method is called.
                        ImageLoader.loadRoundCornerImageOss(iv_content.getContext(), detail.getPopPic(), iv_content, 1);
                        iv_content.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                MianNewActivity.setAdvJump(activity, detail);
                            }
                        });
                        ImageView iv_close = view.findViewById(R.id.iv_close);
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });


                    }
                });
        SYDialogsManager.getInstance().requestShow(new DialogWrapper(dialogBuilder));


    }

    /**
     * @param isCancle true 为可取消 否则为不可取消
     */
    public static void tipMsg(Activity activity, String title, String msg, doSomething doSomething, boolean isCancle) {


        // isCancle feeds both setCancelable and setCancelableOutSide. With false, btn_dismiss1 is
        // the only way out, and it always runs the callback.
        SYDialog.Builder dialogBuilder = new SYDialog.Builder(activity)
                .setDialogView(R.layout.dialog_tip_msg)
                .setAnimStyle(R.anim.slide_bottom_to_top)
                .setScreenWidthP(0.85f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.2f)
                .setCancelable(isCancle)
                .setCancelableOutSide(isCancle)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {

                        Button btn_cancel = view.findViewById(R.id.btn_dismiss1);
                        TextView tv_msg = view.findViewById(R.id.tv_tip_msg);
                        tv_msg.setText(msg);
                        TextView tv_title = view.findViewById(R.id.tv_title);
                        tv_title.setText(title);


                        btn_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                doSomething.todo();
                            }
                        });
                    }
                });
        SYDialogsManager.getInstance().requestShow(new DialogWrapper(dialogBuilder));


    }

    /**
     * Spanned variant of the titled tip. Java picks it for a Spanned argument and the String
     * overload for a String. Unlike that overload, it is shown immediately with show() and not
     * through the manager.
     */
    public static void tipMsg(Activity activity, String title, Spanned msg, doSomething doSomething, boolean isCancle) {


        new SYDialog.Builder(activity)
                .setDialogView(R.layout.dialog_tip_msg)
                .setAnimStyle(R.anim.slide_bottom_to_top)
                .setScreenWidthP(0.85f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.2f)
                .setCancelable(isCancle)
                .setCancelableOutSide(isCancle)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {

                        Button btn_cancel = view.findViewById(R.id.btn_dismiss1);
                        TextView tv_msg = view.findViewById(R.id.tv_tip_msg);
                        tv_msg.setText(msg);
                        TextView tv_title = view.findViewById(R.id.tv_title);
                        tv_title.setText(title);


                        btn_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                doSomething.todo();
                            }
                        });
                    }
                })
                .show();

    }

    /**
     * Confirm/cancel dialog placed by the given gravity. Back always closes it, isShadowEnable
     * controls only outside taps, and the cancel button runs no callback.
     */
    public static void tipMsgDoubleChoose(Activity activity, String msg, doSomething doSomething, boolean isShadowEnable, int gravity) {
        new SYDialog.Builder(activity)
                .setDialogView(R.layout.dialog_double_choose)
                .setAnimStyle(R.anim.slide_bottom_to_top)
                .setScreenWidthP(0.95f)
                .setGravity(gravity)
                .setWindowBackgroundP(0.2f)
                .setCancelable(true)
                .setCancelableOutSide(isShadowEnable)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {


                        Button btn_cancel = view.findViewById(R.id.btn_cancel1);
                        Button btn_doit = view.findViewById(R.id.btn_sure);
                        TextView tv_msg = view.findViewById(R.id.tv_content);
                        tv_msg.setText(msg);

                        btn_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        btn_doit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                doSomething.todo();
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .show();

    }

    /**
     * @param isCanceledOnTouchOutside 是否点击外面区域触发消失
     */
    public static void tipMsgDoubleChoose(Activity activity, String msg, doSomething doSomething, boolean isCanceledOnTouchOutside) {

        // Delegates with Gravity.CENTER, so it shares the 0.95 width factor and show() path of the
        // gravity overload.
        tipMsgDoubleChoose(activity, msg, doSomething, isCanceledOnTouchOutside, Gravity.CENTER);

    }


    /**
     * Same layout and buttons as the gravity overload, with CENTER and outside-tap cancel fixed
     * on. A String message resolves here rather than to the CharSequence version, because String
     * is the more specific parameter type.
     */
    public static void tipMsgDoubleChoose(Activity activity, String msg, doSomething doSomething) {


        new SYDialog.Builder(activity)
                .setDialogView(R.layout.dialog_double_choose)
                .setAnimStyle(R.anim.slide_bottom_to_top)
                .setScreenWidthP(0.95f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.2f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {


                        Button btn_cancel = view.findViewById(R.id.btn_cancel1);
                        Button btn_doit = view.findViewById(R.id.btn_sure);
                        TextView tv_msg = view.findViewById(R.id.tv_content);
                        tv_msg.setText(msg);

                        btn_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        btn_doit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                doSomething.todo();
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .show();


    }


    /**
     * Accepts styled text such as a SpannableString. A String argument never reaches this overload
     * while the String version exists.
     */
    public static void tipMsgDoubleChoose(Activity activity, CharSequence msg, doSomething doSomething) {


        new SYDialog.Builder(activity)
                .setDialogView(R.layout.dialog_double_choose)
                .setAnimStyle(R.anim.slide_bottom_to_top)
                .setScreenWidthP(0.95f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.2f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {


                        Button btn_cancel = view.findViewById(R.id.btn_cancel1);
                        Button btn_doit = view.findViewById(R.id.btn_sure);
                        TextView tv_msg = view.findViewById(R.id.tv_content);
                        tv_msg.setText(msg);

                        btn_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        btn_doit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                doSomething.todo();
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .show();


    }

    /**
     * Adds a cancel callback: cancle_all.Cancle runs before dismiss on the cancel button. Closing
     * with back or an outside tap skips both callbacks. The width factor is 0.8 here, versus 0.95
     * in the iscancle overload.
     */
    public static void tipMsgDoubleChoose(Activity activity, String msg, doSomething doSomething, Cancle cancle_all) {


        new SYDialog.Builder(activity)
                .setDialogView(R.layout.dialog_double_choose)
                .setAnimStyle(R.anim.slide_bottom_to_top)
                .setScreenWidthP(0.8f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.2f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {


                        Button btn_cancel = view.findViewById(R.id.btn_cancel1);
                        Button btn_doit = view.findViewById(R.id.btn_sure);
                        TextView tv_msg = view.findViewById(R.id.tv_content);
                        tv_msg.setText(msg);

                        btn_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancle_all.Cancle();
                                dialog.dismiss();
                            }
                        });
                        btn_doit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                doSomething.todo();
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .show();


    }


    /**
     * Same callbacks and order as the previous overload, but iscancle decides whether an outside
     * tap closes the dialog. Back stays enabled regardless.
     */
    public static void tipMsgDoubleChoose(Activity activity, String msg, doSomething doSomething, Cancle cancle_all, boolean iscancle) {

        new SYDialog.Builder(activity)
                .setDialogView(R.layout.dialog_double_choose)
                .setAnimStyle(R.anim.slide_bottom_to_top)
                .setScreenWidthP(0.95f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.2f)
                .setCancelable(true)
                .setCancelableOutSide(iscancle)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {


                        Button btn_cancel = view.findViewById(R.id.btn_cancel1);
                        Button btn_doit = view.findViewById(R.id.btn_sure);
                        TextView tv_msg = view.findViewById(R.id.tv_content);
                        tv_msg.setText(msg);

                        btn_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancle_all.Cancle();
                                dialog.dismiss();
                            }
                        });
                        btn_doit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                doSomething.todo();
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .show();

    }

    /**
     * Full-screen result page: width, height and background factors are all 1. msg fills tv_main,
     * tipMsg fills tv_small_tip, and tv_finish only dismisses, with no callback.
     */
    public static void doSuccessTip(Activity activity, String msg, String tipMsg) {

        SYDialog.Builder dialogBuilder = new SYDialog.Builder(activity)
                .setDialogView(R.layout.dialog_do_success_tip)
                .setAnimStyle(R.anim.slide_bottom_to_top)
                .setScreenWidthP(1f)
                .setScreenHeightP(1f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(1f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {

                        TextView tv_msg = view.findViewById(R.id.tv_main);

                        tv_msg.setText(msg);
                        TextView tv_small = view.findViewById(R.id.tv_small_tip);
                        tv_small.setText(tipMsg);
                        TextView tv_finish = view.findViewById(R.id.tv_finish);
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });


                    }
                });
        SYDialogsManager.getInstance().requestShow(new DialogWrapper(dialogBuilder));


    }


    /**
     * gravity is passed straight to setGravity, so callers must supply a Gravity value. Back
     * always closes the dialog, and isCance controls only taps outside it. Confirm runs
     * doSomething before dismissing.
     */
    public static void tipLeaderOrder(Activity activity, String msg, doSomething doSomething, boolean isCance, int gravity) {

        SYDialog.Builder dialogBuilder = new SYDialog.Builder(activity)
                .setDialogView(R.layout.dialog_tip_order_leader)
                .setAnimStyle(R.anim.slide_bottom_to_top)
                .setScreenWidthP(0.8f)
                .setGravity(gravity)
                .setWindowBackgroundP(0.2f)
                .setCancelable(true)
                .setCancelableOutSide(isCance)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {


                        Button btn_cancel = view.findViewById(R.id.btn_cancel1);
                        Button btn_doit = view.findViewById(R.id.btn_sure);
                        TextView tv_msg = view.findViewById(R.id.tv_content);
                        tv_msg.setText(msg);
                        tv_msg.setMovementMethod(LinkMovementMethod.getInstance());
                        btn_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        btn_doit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                doSomething.todo();
                                dialog.dismiss();
                            }
                        });


                    }
                });
        // Like callPhone, adv and doSuccessTip, this goes through the manager rather than show().
        SYDialogsManager.getInstance().requestShow(new DialogWrapper(dialogBuilder));


    }

    /**
     * Same dialog as the overload above. When msg contains the keyword, list is bound to a
     * tappable span that opens ShowLeaderActivity.
     */
    public static void tipLeaderOrder(Activity activity, String msg, doSomething doSomething, boolean isCance, int gravity, List<ChecklLeaderResult> list) {

        SYDialog.Builder dialogBuilder = new SYDialog.Builder(activity)
                .setDialogView(R.layout.dialog_tip_order_leader)
                .setAnimStyle(R.anim.slide_bottom_to_top)
                .setScreenWidthP(0.8f)
                .setGravity(gravity)
                .setWindowBackgroundP(0.2f)
                .setCancelable(true)
                .setCancelableOutSide(isCance)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {


                        Button btn_cancel = view.findViewById(R.id.btn_cancel1);
                        Button btn_doit = view.findViewById(R.id.btn_sure);
                        TextView tv_msg = view.findViewById(R.id.tv_content);
                        // The plain text is set first, so messages without the keyword display
                        // unchanged and get no movement method.
                        tv_msg.setText(msg);
                        // This contains check guarantees that addClickablePart finds the keyword,
                        // so its indexOf cannot return -1 there.
                        if (msg.contains("部分车辆")) {
                            // LinkMovementMethod is what routes taps to a ClickableSpan; without
                            // it the span would only be coloured.
                            tv_msg.setMovementMethod(LinkMovementMethod.getInstance());
                            // BufferType.SPANNABLE stores the text as Spannable, so the span from
                            // addClickablePart survives. This replaces the plain text set above.
                            tv_msg.setText(addClickablePart(dialog, activity, msg, list), TextView.BufferType.SPANNABLE);
                        }
                        btn_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        btn_doit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                doSomething.todo();
                                dialog.dismiss();
                            }
                        });


                    }
                });
        SYDialogsManager.getInstance().requestShow(new DialogWrapper(dialogBuilder));


    }

    /**
     * Copies str into a SpannableStringBuilder and turns the first occurrence of the keyword into
     * a clickable span. The result only responds to taps in a TextView that has LinkMovementMethod
     * set.
     */
    private static SpannableStringBuilder addClickablePart(IDialog iDialog, Activity activity, String str, List<ChecklLeaderResult> list) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(str);
        String keyWord = "部分车辆";//需要设置成点击事件的关键字

        // Only the first match gets a span, and later occurrences stay plain. A missing keyword
        // would give -1, and setSpan rejects a negative start; the caller's contains check keeps
        // that from happening.
        int startIndex = str.indexOf(keyWord, 0);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The whole list goes to ShowLeaderActivity, and the dialog is closed right after
                // the start call.
                ShowLeaderActivity.startMe(activity, list);
                iDialog.dismiss();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link colour and underline, and the next two lines
                // override both: the text becomes colorFFD100 with no underline.
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.colorFFD100));
                ds.setUnderlineText(false);

            }
        };
        // The end index is startIndex + 4, the keyword's length in chars. For example, a message
        // with one character before the keyword gives startIndex 1 and a span over 1 to 5.
        ssb.setSpan(clickableSpan, startIndex, startIndex + 4, 0);
        return ssb;
    }


    public interface doSomething {
        void todo();
    }


    /**
     * Caller action for the cancel button of the two tipMsgDoubleChoose overloads that take it; it
     * runs before dismiss.
     */
    public interface Cancle {
        void Cancle();
    }
}
