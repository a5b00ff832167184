/*
 * A form screen for creating a sub-account: it collects a name, a phone number and a password
 * entered twice, checks them, and posts them with the current company id to the add-sub-account
 * endpoint. initEventAndData looks up the views and then reads the role from the launching intent;
 * the role picks the hints and decides whether the address row is shown. The contacts button asks
 * for READ_CONTACTS and opens the system contact picker, and onActivityResult fills the name and
 * phone from the chosen contact. Submit runs local checks in onClick, then connectToService checks
 * the company and the name length before sending. A zero result code closes the screen through a
 * delayed handler message that sets RESULT_OK.
 */
package com.talvelio.owner.ui.subaccount;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.User;
import com.talvelio.owner.mvp.mybase.MyBaseActivity;
import com.talvelio.owner.utils.Constant;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.PasswordChecker;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddSubAccountActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Form inputs found by id in findViews. et_address lives in the address row, which getData
     * hides for the send and receiver roles.
     */
    private EditText et_name, et_phone, et_address;

    private Button bt_submit, button_call;


    /**
     * Role code read from the intent extra "state" in getData. It selects the hints and is sent as
     * the "role" request parameter.
     */
    private int role;

    private TextView address_text, zhandianTitle;

    private RxPermissions rxPermissions;
    /**
     * Checks each entered password in onClick; a failed check stops submission before the length
     * checks run.
     */
    PasswordChecker checker;

    /**
     * All eight fields below are assigned by AddSubAccountActivity$$ViewBinder.bind. findViews
     * looks up four of them again, but etFirstPassword, etSecondPassword, tvTitle and ivBack are
     * set only by the binder.
     */
    EditText etFirstPassword;
    ImageView ivShow2;
    ImageView ivDeletePassword2;
    EditText etSecondPassword;
    ImageView ivShow3;
    ImageView ivDeletePassword3;
    TextView tvTitle;
    ImageView ivBack;

    /**
     * Shared instances swapped onto the password fields: passwordMethod masks the characters, and
     * hideMethod shows them as typed.
     */
    private TransformationMethod passwordMethod;
    private HideReturnsTransformationMethod hideMethod;
    /**
     * True while the matching password field shows plain text. Both start false, so the first tap
     * on an eye icon reveals the text.
     */
    private boolean isshowing2;
    private boolean isshowing3;

    /**
     * findViews must run before getData, because getData writes hints into et_name and et_phone
     * and hides address_text, all of which findViews looks up.
     */
    @Override
    protected void initEventAndData() {
        findViews();
        setWhiteTopBar();
        setToolBar(tvTitle,"添加子账号",ivBack);
        getData();
    }

    /**
     * Creates the checker, the transformation methods and the permission helper, looks up the form
     * views, and routes the submit, contacts, clear and show buttons to onClick. The back arrow
     * and the phone length limit get their own listeners.
     */
    public void findViews() {
        checker = new PasswordChecker();
        passwordMethod = PasswordTransformationMethod.getInstance();
        hideMethod = HideReturnsTransformationMethod.getInstance();
        rxPermissions = new RxPermissions(this);
        et_name =  findViewById(R.id.add_sub_account_name);
        et_phone =  findViewById(R.id.add_sub_account_phone);
        et_address = findViewById(R.id.add_sub_account_address);
        address_text = findViewById(R.id.address_text);
        zhandianTitle =  findViewById(R.id.add_sub_account);
        bt_submit =  findViewById(R.id.add_sub_account_submit);
        button_call =  findViewById(R.id.button_call);
        ivDeletePassword2 = findViewById(R.id.iv_delete_password2);
        ivDeletePassword3 = findViewById(R.id.iv_delete_password3);
        ivShow2 =   findViewById(R.id.iv_show2);
        ivShow3 = findViewById(R.id.iv_show3);

        button_call.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        ivDeletePassword2.setOnClickListener(this);
        ivDeletePassword3.setOnClickListener(this);
        ivShow2.setOnClickListener(this);
        ivShow3.setOnClickListener(this);
        // The back arrow closes the screen without setting a result.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Limit the phone number to 11 digits
                if (s.toString().length() > 11) {
                    // Example: typing a twelfth digit into "13800138000" gives "138001380001",
                    // which is cut back to "13800138000" with the caret at the end. The setText
                    // call runs this watcher again, but the text is now at most 11 characters
                    // long, so it stops there.
                    String phone = et_phone.getText().toString().trim();
                    et_phone.setText(phone.substring(0, Math.min(11, phone.length())));
                    et_phone.setSelection(et_phone.getText().toString().trim().length());
                }
            }
        });

    }

    public void getData() {
        // Role User.ROLE_SEND (303) is used when the caller passes no "state" extra.
        role = getIntent().getIntExtra("state", User.ROLE_SEND);

        // The address row is shown only for roles other than ROLE_SEND and ROLE_RECEIVER.
        if (role == User.ROLE_RECEIVER || role == User.ROLE_SEND) {
            findViewById(R.id.address_layout).setVisibility(View.GONE);
            address_text.setVisibility(View.GONE);
        }
        // Any role other than receiver or send gets the finance-staff hints and keeps the address
        // row visible.
        if (role == User.ROLE_RECEIVER) {
            et_name.setHint("请输入收货人员姓名");
            et_phone.setHint("请输入收货人员手机");
        }else if(role == User.ROLE_SEND) {
            et_name.setHint("请输入发货人员姓名");
            et_phone.setHint("请输入发货人员手机");
        } else{
            et_name.setHint("请输入财务人员姓名");
            et_phone.setHint("请输入财务人员手机");
        }
    }

    /**
     * Handles every click registered in findViews except the back arrow, dispatching by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_sub_account_submit:
                // Submit checks run in this order: name, first password, second password, match,
                // length, then phone. The first failure shows a toast and returns, so nothing is
                // sent.
                if (MyTextUtil.isNullOrEmpty(et_name.getEditableText().toString().trim())) {
                    ToastUtils.showToast("请输入子账户姓名...");
                    return;
                }
                if(MyTextUtil.isNullOrEmpty(etFirstPassword.getText().toString().trim())){
                    ToastUtils.showToast(("请输入新密码..."));
                    return ;
                }
                // A password rejected by the checker shows the first password field's hint as the
                // message, and the second field's check below reuses that same hint.
                if(!checker.check(etFirstPassword.getText().toString().trim())){
                    ToastUtils.showToast((etFirstPassword.getHint().toString().trim()));
                    return ;
                }

                if(MyTextUtil.isNullOrEmpty(etSecondPassword.getText().toString().trim())){
                    ToastUtils.showToast(("请再次输入新密码..."));
                    return ;
                }
                if(!checker.check(etSecondPassword.getText().toString().trim())){
                    ToastUtils.showToast((etFirstPassword.getHint().toString().trim()));
                    return ;
                }
                // Equality compares the untrimmed text while the other checks trim, so "abcdefgh"
                // and "abcdefgh " with a trailing space count as different.
                if(!etFirstPassword.getText().toString().equals(etSecondPassword.getText().toString())) {
                    ToastUtils.showToast("两次新密码输入不一致");
                    return ;
                }
                // Only the first password is measured because both are equal by now. The trimmed
                // length must be 8 to 18 inclusive: 7 characters fails here, 19 fails at the next
                // check, and 8 or 18 passes.
                if(etFirstPassword.getText().toString().trim().length() < 8){
                    ToastUtils.showToast(("请输入至少8位密码"));
                    return ;
                }
                if(etFirstPassword.getText().toString().trim().length() > 18){
                    ToastUtils.showToast(("请输入最多18位密码"));
                    return ;
                }
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                    ToastUtils.showToast(R.string.phone_length);
                    return;
                }
                // The phone watcher already cuts input to 11 characters, so this check mainly
                // rejects shorter numbers such as a 10-digit entry.
                if(et_phone.getText().toString().trim().length() != 11){
                    ToastUtils.showToast(getString(R.string.is_phone_length));
                    return;
                }

                connectToService();
                break;
            case R.id.button_call://选择通讯录
                getMsgFromCom();
                break;
            case R.id.iv_delete_password2:
                etFirstPassword.setText("");
                break;
            case R.id.iv_delete_password3:
                etSecondPassword.setText("");
                break;
            // Each tap flips the field between masked and plain text and swaps the eye icon. The
            // caret is put back at the end of the trimmed text after the switch.
            case R.id.iv_show2:
                if(isshowing2){
                    etFirstPassword.setTransformationMethod(passwordMethod);
                    etFirstPassword.setSelection(etFirstPassword.getText().toString().trim().length());
                    ivShow2.setImageDrawable(getResources().getDrawable(R.drawable.bg_ps_show));
                    isshowing2 = false ;
                }else {
                    etFirstPassword.setTransformationMethod(hideMethod);
                    etFirstPassword.setSelection(etFirstPassword.getText().toString().trim().length());
                    ivShow2.setImageDrawable(getResources().getDrawable(R.drawable.bg_ps_hide));
                    isshowing2 = true;
                }
                break;
            case R.id.iv_show3:
                if(isshowing3){
                    etSecondPassword.setTransformationMethod(passwordMethod);
                    etSecondPassword.setSelection(etSecondPassword.getText().toString().trim().length());
                    ivShow3.setImageDrawable(getResources().getDrawable(R.drawable.bg_ps_show));
                    isshowing3 = false ;
                }else {
                    etSecondPassword.setTransformationMethod(hideMethod);
                    etSecondPassword.setSelection(etSecondPassword.getText().toString().trim().length());
                    ivShow3.setImageDrawable(getResources().getDrawable(R.drawable.bg_ps_hide));
                    isshowing3 = true;
                }
                break;
        }
    }

    /**
     * Asks for READ_CONTACTS and, if it is granted, opens the contact picker with request code 0.
     * A denial only shows a toast. The pick comes back through onActivityResult.
     */
    private void getMsgFromCom() {

        rxPermissions.request(Manifest.permission.READ_CONTACTS)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                            startActivityForResult(intent, 0);
                        } else {
                            ToastUtils.showToast("拒绝将影响您的使用");
                        }
                    }
                });
    }

    /**
     * Stops with a toast when the account has no company or the company id is 0, since companyId
     * is a required request parameter.
     */
    private void connectToService() {
        if (UserAccount.getInstance().getCompany() == null) {
            ToastUtils.showToast("未找到公司信息，请联系客服");
            return;
        }
        if (UserAccount.getInstance().getCompany().getId() == 0) {
            ToastUtils.showToast("未找到公司信息，请联系客服");
            return;
        }
        // The name limit counts untrimmed characters, so a six-character name is rejected here
        // even though onClick only required it to be non-empty.
        if(et_name.getText().length() > 5){
            ToastUtils.showToast(R.string.name_length_length);
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("companyId", UserAccount.getInstance().getCompany().getId() + "");
        // uPassword is added only when one of these two flags is set. If both are set, the second
        // put writes the same value again.
        if(Constant.isHhd()){
            params.put("uPassword", etFirstPassword.getText().toString().trim());
        }
        if(Constant.isLyb()){
            params.put("uPassword", etFirstPassword.getText().toString().trim());
        }
        // The phone number is sent both as the login account and as the contact phone.
        params.put("uAccount", et_phone.getEditableText().toString().trim());
        params.put("auName", et_name.getEditableText().toString().trim());
        params.put("phone", et_phone.getEditableText().toString().trim());
        params.put("role", String.valueOf(role));
        // The loading state started here is stopped in both onSuccess and onError.
        startLoadingStatus("正在添加子帐号...");
        Xutils.PostAndHeader(LybUrl.URL_ADD_SON_ACCOUNT, LybUrl.header(), params, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                try {
                    // Code 0 means success. Any other code shows the server's "msg". A missing key
                    // raises JSONException, which shows the json_exception message instead.
                    if (result.getInt("code") == 0) {
                        ToastUtils.showToast("添加子账号成功！");
                        // The screen is not closed here; myHandler closes it 500 ms later.
                        myHandler.sendEmptyMessageDelayed(0,500);

                    } else {
                        ToastUtils.showToast(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showToast(R.string.json_exception);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                stopLoadingStatus();
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Any message, whatever its what value, sets RESULT_OK and finishes the activity.
     */
    Handler myHandler=new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            setResult(RESULT_OK);
            finish();
            super.handleMessage(msg);
        }

    };

    /**
     * The last name and number taken from a picked contact.
     */
    String username;
    String usernumber;
    /**
     * Only the result code is checked, so any request code that returns RESULT_OK is treated as a
     * contact pick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            ContentResolver cr = getContentResolver();
            Cursor cursor = managedQuery(data.getData(), null, null, null, null);
            cursor.moveToFirst();
            // The contact's _ID selects that contact's rows in the phone table.
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phoneCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id,
                    null,
                    null);
            username = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            et_name.setText(username.trim());
            usernumber = null;
            // When a contact has several numbers, the loop keeps the last one.
            while (phoneCursor.moveToNext()) {
                usernumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            phoneCursor.close();
            if (usernumber!=null) {
                // Example: "+86 138 0013 8000" loses its "+86" prefix and then its spaces,
                // becoming "13800138000". A result longer than 11 characters is trimmed by the
                // phone watcher.
                if (usernumber.startsWith("+86")){
                    usernumber = usernumber.replace("+86","");
                }
                et_phone.setText(usernumber.replace(" ", ""));
            } else {
                // A contact with no number clears any earlier phone entry.
                et_phone.setText("");
            }
        }
    }

    /**
     * Layout resource for this screen.
     */
    @Override
    protected int getLayout() {
        return R.layout.add_sub_account_activity;
    }

    @Override
    public void retry() {

    }

    /**
     * Returns null, so this screen supplies no replacement view.
     */
    @Override
    public View getReplaceView() {
        return null;
    }
}
