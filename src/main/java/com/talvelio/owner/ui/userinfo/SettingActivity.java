/*
 * Shows the settings screen: it fills in the version label, mirrors a stored do-not-disturb flag
 * in a checkbox that also stops or resumes push delivery, and opens a separate screen for each
 * tapped entry. Every tappable entry lands in onViewClicked, which switches on the view id.
 * Logging out is confirmed in a dialog, then finishes the listed activities, clears stored data
 * and the user account, and opens AgreeActivity in a fresh task. A main-thread EventBus subscriber
 * copies incoming Double values into AppDownLoad.speed.
 */
package com.talvelio.owner.ui.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import cn.jpush.android.api.JPushInterface;

import com.talvelio.owner.R;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.dialog.MyDialogOkAndCancel;
import com.talvelio.owner.mvp.mybase.MyBaseActivity;
import com.talvelio.owner.ui.main.AgreeActivity;
import com.talvelio.owner.ui.usercenter.FeedbackActivity;
import com.talvelio.owner.ui.usercenter.HeTongListActivity;
import com.talvelio.owner.ui.usercenter.UserAgreementActivity;
import com.talvelio.owner.ui.usercenter.UserListActivity;
import com.talvelio.owner.utils.ACache;
import com.talvelio.owner.utils.KamoActivityManager;
import com.talvelio.owner.utils.SPUtils;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.update.AppDownLoad;
import com.talvelio.owner.utils.xutils3.NetUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//设置页面
public class SettingActivity extends MyBaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_book)
    TextView tv_book;
    @Bind(R.id.tv_change_password)
    TextView tvChangePassword;
    @Bind(R.id.tv_feedback)
    TextView tvFeedback;
    @Bind(R.id.tv_app_version)
    TextView tvAppVersion;
    @Bind(R.id.tv_login_out)
    Button tvLoginOut;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.tv_change_user)
    TextView tvChangeUser;
    @Bind(R.id.cb_not_trouble)
    CheckBox cbNotTrouble;

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(tvTitle, "设置", ivBack);
        tvVersion.setText("版本号:" + UserAccount.getInstance().getVersionName());

        // The checkbox is set from the stored flag before its listener is attached, so restoring
        // it calls neither stopPush nor resumePush and shows no toast. The flag defaults to false,
        // so the box starts unchecked when nothing was saved.
        boolean canReceiveMsg = (boolean) SPUtils.get(LybApp.lybApp, "CAN_RECEIVE_MSG", false);
        cbNotTrouble.setChecked(canReceiveMsg);

        cbNotTrouble.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //勾选表示免打扰，停止接收推送
                SPUtils.put(LybApp.getKamoApp(), "CAN_RECEIVE_MSG", isChecked);
                // Checking stores true and calls stopPush, and unchecking stores false and calls
                // resumePush, so a true value under this key means pushes are off.
                if (isChecked) {
                    JPushInterface.stopPush(mContext);   // 设置不能接收推送消息
                    ToastUtils.showToast("不能接收到消息推送");
                } else {
                    JPushInterface.resumePush(mContext);  //设置能收到推送消息
                    ToastUtils.showToast("可以接收到消息推送");
                }
            }
        });
    }

    @Override
    public void retry() {

    }

    /**
     * Each id listed here needs a case below; a listed view without a case would fall into default
     * and do nothing.
     */
    @OnClick({R.id.tv_book, R.id.tv_change_password, R.id.tv_feedback, R.id.tv_app_version, R.id.tv_login_out, R.id.tv_change_user,
            R.id.tv_see_hetong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_see_hetong:
                //查看合同
                Intent intent11 = new Intent();
                intent11.setClass(this, HeTongListActivity.class);
                startActivity(intent11);
                break;
            case R.id.tv_book:
                //用户协议
                Intent intent = new Intent();
                // Only this entry passes an extra: the string "book" under the key
                // "UserAgreementActivity".
                intent.putExtra("UserAgreementActivity", "book");
                intent.setClass(this, UserAgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_change_password:
                //修改登录密码
                Intent intent6 = new Intent();
                intent6.setClass(this, ModifyLogInPsActivity.class);
                startActivity(intent6);
                break;
            case R.id.tv_feedback:
                //意见反馈
                Intent intent1 = new Intent();
                intent1.setClass(this, FeedbackActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_app_version:
                //更新app内容
                if (!NetUtils.isConnected(this)) {
                    ToastUtils.showToast("没有网络连接，请确保手机能正常连接到网络");
                } else {
                    new AppDownLoad(this, true);
                }
                break;
            case R.id.tv_login_out:
                //退出账号
                new MyDialogOkAndCancel(this, "提示", "确认退出账号吗？", "取消", "确认", new MyDialogOkAndCancel.DialogClickListener() {
                    @Override
                    public void onOKClick() {
                        // Every activity in the list is finished. Only at the last index does the
                        // code also clear SPUtils data, the ACache and the user account, then
                        // start AgreeActivity from that activity before finishing it. With three
                        // activities, indexes 0 and 1 just finish and index 2 does the cleanup. An
                        // empty list skips the loop, so nothing is cleared and no screen opens.
                        List<Activity> list = LybApp.getActivitiesFormStack();
                        for (int i = 0; i < list.size(); i++) {
                            if (i == list.size() - 1) {
                                SPUtils.clear(LybApp.getKamoApp());
                                ACache.get(LybApp.getKamoApp()).clear();
                                UserAccount.getInstance().clean();
                                Intent intent = new Intent(list.get(i), AgreeActivity.class);
                                // NEW_TASK together with CLEAR_TASK starts AgreeActivity in a task
                                // whose existing activities are cleared first, so Back cannot
                                // return to a logged-in screen.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                list.get(i).startActivity(intent);
                                list.get(i).finish();
                                //退出的时候停止推送
                                JPushInterface.stopPush(LybApp.getKamoApp());
                                KamoActivityManager.getInstance().finishPreActivities();

                            } else {
                                list.get(i).finish();
                            }
                        }
                    }
                }).show();
                break;
            case R.id.tv_change_user:
                //切换用户
                Intent intent2 = new Intent();
                intent2.setClass(this, UserListActivity.class);
                startActivity(intent2);
                break;
            default:
                break;

        }
    }

    /**
     * Receives each Double posted on EventBus, on the main thread, while this activity is
     * registered as a subscriber. It stores the value in the static AppDownLoad.speed, replacing
     * the previous one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus1(Double speed) {
        //更新下载进度
        AppDownLoad.speed = speed;
    }


}
