/*
 * Login screen that signs a user in either with account and password or, once the presenter calls
 * needGetCode, with account and verification code. initEventAndData loads saved accounts from the
 * user-data DAO, keeps at most five in reversed order in arrayList and prefills the fields from
 * the first one. It then attaches text watchers that refill the password when an 11-character
 * account matches a saved entry. All bound clicks arrive at onClick. The presenter does the
 * requests and reports back through the view callbacks. A 60-second countdown locks the get-code
 * button and is reset in onStop.
 */
package com.talvelio.owner.ui.login;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvelio.owner.R;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.beans.UserData;
import com.talvelio.owner.dao.UserDataDao;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.MyLoginView;
import com.talvelio.owner.mvp.presenter.MyLoginPresenter;
import com.talvelio.owner.ui.usercenter.UserAgreementActivity;
import com.talvelio.owner.ui.userinfo.ForgetLogInPsActivity;
import com.talvelio.owner.utils.KamoActivityManager;
import com.talvelio.owner.utils.PermissUtils;
import com.talvelio.owner.utils.RunAbleUtils;
import com.talvelio.owner.utils.TlNotificationUtils;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.singclick.SingleClick;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.views.MyPopupWindow;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyLoginActivity extends BaseMvpActivity<MyLoginPresenter> implements MyLoginView {


    /**
     * Time of the last back press that showed the exit hint, in epoch milliseconds. Starting at 0
     * makes the first press always show the hint.
     */
    private long temptime = 0;

    // 视图由 MyLoginActivity$$ViewBinder 绑定
    EditText edtUserName;
    EditText edtUserPasswd;
    Button btnRegister;
    FrameLayout btnLogin;
    Button btJump;
    /**
     * Saved accounts after isSaveacountAndPwd trims and reverses them. Both the account watcher
     * and the popup list read this list, and saveAccount reorders it.
     */
    private List<UserData> arrayList;
    TextView textView1;
    Button btnUserBook;
    TextView tvAgree;
    CheckBox cbAgree;
    ImageView bgShowHidePs;
    CheckBox cbCode;
    EditText etCode;
    Button btGetCode;
    /**
     * Created once in initEventAndData and restarted on every get-code click.
     */
    private MyCountDownTimer timer;
    LinearLayout llCode;
    TextView tvBook;
    private LoginAcountAdapter loginAcountAdapter;
    private MyPopupWindow mCustomPopWindow;
    private UserDataDao userDataDao;
    private FileOutputStream fileOutputStream;
    private FileInputStream fileInputStream;
    private BufferedReader bufferedReader;
    private BufferedWriter bufferedWriter;
    private MyPopupWindow.LayoutGravity layoutGravity;

    @Override
    protected MyLoginPresenter createPresenter() {
        return new MyLoginPresenter(this);
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the inherited flag already reads false while the base
        // class runs its own creation steps.
        isSet = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEventAndData() {
        // Must run before the watchers below are attached. Otherwise prefilling the account would
        // fire the account watcher, which clears the password whenever the account is not 11
        // characters long.
        isSaveacountAndPwd();
        LybApp.lybApp.set();
        Log.e("kgl","进入了MyLoginActivity");
        setWhiteTopBar();
        // An already logged-in user goes straight to the success flow, and only a logged-out user
        // is asked about notification permission.
        if (UserAccount.getInstance().isLogin()) {
            LogInSuccessMode.LogInSuccess(true, MyLoginActivity.this);

        } else {
            update();
        }
        // 60 000 ms in total with 1 000 ms ticks, so onTick fires about once a second and shows
        // whole seconds by integer division; for example, 42 500 ms left shows 42.
        timer = new MyCountDownTimer(60 * 1000, 1000);
        textView1.setText("版本号:" + getVersion());
        tvAgree.setText("用户协议");
        edtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a full 11-character entry is compared with saved accounts, and the first
                // match fills in the password. Any other length, such as while typing or deleting,
                // clears the password. An 11-character entry with no match leaves the password as
                // it is.
                if (s.toString().length() == 11) {
                    if (arrayList.size() > 0) {
                        for (UserData userData : arrayList) {
                            if (userData.getAcount().equals(edtUserName.getText().toString().trim())) {
                                edtUserPasswd.setText(userData.getPasswd());
                                break;
                            }
                        }
                    }
                } else {
                    edtUserPasswd.setText("");
                }
            }
        });
        edtUserPasswd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code checkbox only mirrors whether a code has been typed: an empty field
                // unchecks it, and any character checks it.
                if (s.toString().length() == 0) {
                    cbCode.setChecked(false);
                } else {
                    cbCode.setChecked(true);
                }
            }
        });
        PermissUtils.apply(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        clearTimer();
    }

    /**
     * Cancelling stops both further ticks and onFinish, so the initial label and clickability are
     * restored here by hand.
     */
    private void clearTimer() {
        if (timer != null) {
            timer.cancel();
            btGetCode.setText("获取验证码");
            btGetCode.setClickable(true);
        }
    }

    private void isSaveacountAndPwd() {
        arrayList = new ArrayList<>();
        userDataDao = LybApp.lybApp.getDaoSession().getUserDataDao();
        arrayList = userDataDao.loadAll();
        if (arrayList != null && arrayList.size() > 0) {
            // Keeps only the last five rows; for example, 8 rows keep indices 3 to 7. The rows are
            // then reversed, so the last row returned by loadAll sits at index 0 and fills the
            // fields.
            if (arrayList.size() > 5) {
                arrayList = arrayList.subList(arrayList.size() - 5, arrayList.size());
            }
            Collections.reverse(arrayList);
            // The adapter exists only after handleListView has run, so this step is skipped until
            // then.
            if (loginAcountAdapter != null)
                loginAcountAdapter.notifyDataSetChanged();
            edtUserName.setText(arrayList.get(0).getAcount());
            edtUserPasswd.setText(arrayList.get(0).getPasswd());
        }
    }

    public void update() {
        // The prompt appears only while notifications are off. The positive button opens the
        // permission settings, and the negative button just closes the dialog.
        if (!TlNotificationUtils.isPermissionOpenNotification(this)) {
            new SYDialog
                    .Builder(this)
                    .setTitle("提示")
                    .setContent("为了更好为您及时收到钱包金额变动信息，请您授权打开并允许通知权限")
                    .setPositiveButton(new IDialog.OnClickListener() {
                        @Override
                        public void onClick(IDialog dialog) {
                            TlNotificationUtils.openPermissionSetting(MyLoginActivity.this);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(new IDialog.OnClickListener() {

                        @Override
                        public void onClick(IDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * Returns an empty string when the package lookup fails, so the label then shows its prefix
     * alone.
     */
    private String getVersion() {
        PackageManager manager = this.getPackageManager();
        String name = "";
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            name = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }



    /**
     * Single entry point for every bound click, chosen by view id. One Intent is built up front
     * and used only by the branches that start another screen.
     */
    @SingleClick(2000)
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.bg_show_hide_ps:
                // Only the exact text-plus-password type counts as hidden, so any other type falls
                // to the else branch and becomes hidden. Each branch also moves the cursor to the
                // end of the trimmed text and swaps the eye icon.
                if (edtUserPasswd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    edtUserPasswd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    edtUserPasswd.setSelection(edtUserPasswd.getText().toString().trim().length());
                    bgShowHidePs.setImageDrawable(getResources().getDrawable(R.mipmap.ic_form_hide_0));
                } else {
                    edtUserPasswd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    edtUserPasswd.setSelection(edtUserPasswd.getText().toString().trim().length());
                    bgShowHidePs.setImageDrawable(getResources().getDrawable(R.mipmap.ic_form_hide_1));
                }
                break;
            case R.id.bt_get_code:
                // The countdown starts before the request goes out, so the button locks at once.
                // The trimmed account field is what the code is requested for.
                timer.start();
                presenter.getCode(edtUserName.getText().toString().trim());
                break;
            case R.id.tv_agree:
            case R.id.btn_user_book:
                intent.setClass(MyLoginActivity.this, UserAgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_book:
                intent.putExtra("UserAgreementActivity", "book");
                intent.setClass(MyLoginActivity.this, UserAgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_register:
                intent.setClass(MyLoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_login:
                Log.d("etCode", "etCode");
                // Once needGetCode has made the code row visible, login uses account and code and
                // runs only the agreement check. Otherwise password login runs with its own
                // checks.
                if (llCode.getVisibility() == View.VISIBLE) {
                    if (!cbAgree.isChecked()) {
                        ToastUtils.showToast("请阅读并同意用户协议和隐私政策");
                        return;
                    }
                    presenter.loginByCode(edtUserName.getText().toString().trim(), etCode.getText().toString().trim(), MyLoginActivity.this);
                } else {
                    login();
                }
                break;
            case R.id.bt_jump:
                intent.setClass(MyLoginActivity.this, ForgetLogInPsActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Checks run in the order agreement, account, then password, and the first failure shows its
     * toast and stops. The lengths are measured on the untrimmed text, while the presenter
     * receives trimmed values.
     */
    void login() {
        if (!cbAgree.isChecked()) {
            ToastUtils.showToast("请阅读并同意用户协议和隐私政策");
            return;
        }
        if (edtUserName.length() == 0) {
            ToastUtils.showToast("请输入手机号码");
            return;
        }
        if (edtUserPasswd.length() == 0) {
            ToastUtils.showToast("请输入登录密码");
            return;
        }
        presenter.login(edtUserName.getText().toString().trim(), edtUserPasswd.getText().toString().trim(), MyLoginActivity.this);
    }

    @Override
    public void showErr() {

    }


    @Override
    public void retry() {

    }

    /**
     * The company-info task is queued on the shared fixed thread pool, so this callback returns at
     * once.
     */
    @Override
    public void onSuccessLogin() {
        // 获取企业信息
        LybApp.getFixedThreadPool().execute(RunAbleUtils.getCompanyMsg());
    }

    @Override
    public void onSuccessGetCode() {

    }

    /**
     * After this the login button follows the code branch in onClick, because that branch is
     * chosen by this row's visibility.
     */
    @Override
    public void needGetCode() {
        llCode.setVisibility(View.VISIBLE);
        ToastUtils.showToast("需要验证码登录");

    }


    /**
     * The adapter is built on the current arrayList, so rows appear in its reversed order. Tapping
     * a row copies that entry's account and password into the fields and closes the popup, so
     * mCustomPopWindow must already be assigned by then.
     */
    private void handleListView(View contentView) {
        ListView listView = (ListView) contentView.findViewById(R.id.lv_acount);
        loginAcountAdapter = new LoginAcountAdapter(this, arrayList);
        listView.setAdapter(loginAcountAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                edtUserName.setText(arrayList.get(position).getAcount());
                edtUserPasswd.setText(arrayList.get(position).getPasswd());
                mCustomPopWindow.dissmiss();
            }
        });
    }


    /**
     * The new entry takes the current time as its first value, and insertOrReplace writes it
     * whether or not the list held it. The list only moves an entry to the front when contains
     * finds one, which depends on how UserData defines equality.
     */
    public void saveAccount() {
        UserData data = new UserData(System.currentTimeMillis(), edtUserName.getText().toString().trim(), edtUserPasswd.getText().toString().trim());
        if (arrayList.contains(data)) {
            arrayList.remove(data);
            arrayList.add(0, data);
        }
        userDataDao.insertOrReplace(data);
    }

    /**
     * Opening the private file named user in append mode first creates it when it is absent, so
     * the read that follows finds a file. Lines are joined without separators. On an I/O error the
     * trace is printed and whatever was read so far is returned.
     */
    private String readFile() {
        StringBuilder builder = new StringBuilder();
        try {
            fileOutputStream = openFileOutput("user", MODE_APPEND);
            fileInputStream = openFileInput("user");
            bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
            String temp = null;
            while ((temp = bufferedReader.readLine()) != null) {
                builder.append(temp);
            }
            fileOutputStream.close();
            fileInputStream.close();
            bufferedReader.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.kamo_first_time_entrance_activity;
    }

    /**
     * 两秒内连按两次返回键退出应用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A press more than 2000 ms after the stored time shows the hint and restarts the
            // window. For example, presses at 10 000 and 11 500 exit, while presses at 10 000 and
            // 12 500 show the hint twice.
            if (System.currentTimeMillis() - temptime > 2000) {
                Toast.makeText(this, "请再按一次返回退出", Toast.LENGTH_SHORT).show();
                temptime = System.currentTimeMillis();
            } else {
                // All tracked activities are finished before this one runs its own back handling.
                KamoActivityManager.getInstance().finishAllActivities();
                super.onBackPressed();
            }

            // Back is always consumed here, so default back handling runs only through the
            // super.onBackPressed call above.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Inner class so it can reach btGetCode. Every tick keeps the button unclickable and shows the
     * seconds left, and finishing makes it clickable again with a retry label.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            btGetCode.setClickable(false);
            btGetCode.setText(l / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            btGetCode.setClickable(true);
            btGetCode.setText("重新获取");
        }
    }
}
