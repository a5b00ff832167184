/*
 * Screen for adding or editing a shipping or receiving address and submitting it with a form POST.
 * initEventAndData reads the role, the intent's "state" and the intent's "address", then fills the
 * form when editing. The region comes from one of two sources: a chain of three presenter-driven
 * pick dialogs (province, city, district) or a map point posted over EventBus as a ChooseAddress.
 * The save handler validates the fields and builds the request from whichever source is set, with
 * the map point taking precedence. Picking a contact fills the name and phone, and a granted
 * permission is remembered in SPUtils under this class's name.
 */
package com.talvelio.owner.ui.address;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvelio.eenum.RoleEnum;
import com.talvelio.owner.R;
import com.talvelio.owner.app.AddressType;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.lyb.AddTip;
import com.talvelio.owner.beans.lyb.ChooseAddress;
import com.talvelio.owner.beans.lyb.LybAddress;
import com.talvelio.owner.dialog.DialogUtils;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.AddressEditerView;
import com.talvelio.owner.mvp.presenter.AddressEditerPresenter;
import com.talvelio.owner.utils.IntentBuilder;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.PermissionsUtils;
import com.talvelio.owner.utils.SPUtils;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.PickerViewSelect;
import com.talvelio.owner.views.SelectAddressViewDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressEditerActivity extends BaseMvpActivity<AddressEditerPresenter> implements AddressEditerView {

    EditText etName;
    EditText etPhone;
    EditText etCity;
    EditText etTown;
    Button btSave;
    TextView etDetail;
    LybAddress address;
    SelectAddressViewDialog pDialog, cDialog, aDialog;
    String username, usernumber;
    TextView tvAddressType;
    Button btnCall;
    EditText etRadius;
    LinearLayout llRadius;
    TextView tvPersonType;
    TextView tvTitle;
    ImageView ivBack;
    TextView tvRight;
    /**
     * status is NEW_ADDRESS when no address extra was passed and EDIT_ADDRESS otherwise;
     * showContent sets it.
     */
    private int NEW_ADDRESS = 0;
    private int EDIT_ADDRESS = 1;
    private int status;
    /**
     * Latest map point. It is set by the EventBus handler and cleared when a district is picked
     * through the dialogs. Whichever source the user used last decides the region on save.
     */
    private ChooseAddress chooseAddress;
    /**
     * Intent value read in judgeAccountType; it picks the hints and title and is sent unchanged as
     * factoryType.
     */
    private int state = 0;
    Context mContext;
    /**
     * Dialog picks, filled in order province, city, district as each pick triggers the next
     * presenter call.
     */
    private AddTip addTipProvince, addTipCity, addTipDistrict;
    ImageView ivRight;
    private RxPermissions rxPermissions;
    private List<String> town = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.kamo_address_editer_activity;
    }

    @Override
    protected void initEventAndData() {
        setWhiteTopBar();
        rxPermissions = new RxPermissions(this);
        setContentView();
        findViews();
        getData();
        showContent();
        tvRight.setText("地图选点");
        tvRight.setVisibility(View.VISIBLE);
    }

    /**
     * Relies on the view fields already being bound. It shows llRadius, the radius entry row, only
     * when the account has automatic order creation enabled; the radius is sent on save either
     * way.
     */
    public void setContentView() {
        // Users with role RoleEnum.CP_ACCOUNTANT get a toast and the screen closes. finish() does
        // not return from this method, so the calls that follow still run.
        if (UserAccount.getInstance().getUserRole() == RoleEnum.CP_ACCOUNTANT.getCode()) {
            ToastUtils.showToast(R.string.user_role_accountant);
            finish();
        }
        if (UserAccount.getInstance().isAutoCreateOrders() || UserAccount.getInstance().isAutoBdCreateOrders()) {
            llRadius.setVisibility(View.VISIBLE);
        } else {
            llRadius.setVisibility(View.GONE);
        }
        mContext = this;

    }

    /**
     * A "state" of AddressFragment.SEND (1) means a shipping (发货) address. Any other value,
     * including a missing extra, means a receiving address. The same value is sent as factoryType.
     */
    private void judgeAccountType() {
        state = getIntent().getIntExtra("state", 0);
        if (state == AddressFragment.SEND) {
            setToolBar(tvTitle, "添加发货地址", ivBack);
            etName.setHint("输入发货人员姓名");
            etPhone.setHint("请确保手机号真实有效");
            tvPersonType.setText("发货人：    ");
            etRadius.setHint("请输入自动装货半径");
        } else {
            etRadius.setHint("请输入自动卸货半径");
            setToolBar(tvTitle, "添加收货地址", ivBack);
            etName.setHint("输入收货人员姓名");
            etPhone.setHint("请确保手机号真实有效");
            tvPersonType.setText("收货人：    ");
        }
    }

    /**
     * The picker offers exactly the two AddressType explanations. The chosen text is written into
     * tvAddressType, and the save handler later compares it against Cheng's text to work out
     * sourceType.
     */
    private void setGoodsCategoryDialog() {
        List<String> list = new ArrayList<>();
        list.add(AddressType.Cheng.getExplan());
        list.add(AddressType.Bang.getExplan());
        PickerViewSelect.OptionsGoodsType(this, "", false, list,
                new PickerViewSelect.PickerViewTypeListener() {
                    @Override
                    public void ReturuString(String str) {
                        tvAddressType.setText(str);
                    }
                });
    }

    public void findViews() {
        tvAddressType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGoodsCategoryDialog();
            }
        });
        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored flag, keyed by this class's name, is set only after READ_CONTACTS was
                // granted once. With the flag set, the contact picker opens directly; without it,
                // the explanation dialog and the permission request come first. Request code 0 is
                // not checked in onActivityResult.
                if ((Boolean) SPUtils.get(AddressEditerActivity.this, AddressEditerActivity.class.getName(), false)) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
                } else {
                    getMsgFromCom();
                }

            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(Activity.RESULT_CANCELED);
                AddressEditerActivity.this.finish();
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked();
            }
        });
        etDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked();
            }
        });
        judgeAccountType();
        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation stops at the first failure with a toast. Name: non-empty and at most
                // 5 characters. Phone: exactly 11 characters after trimming the ends only, so "138
                // 0000 0000" (13 characters) is rejected. City: non-empty. Detail: non-empty and
                // at most 30 characters. Company: present with a non-zero id.
                if (MyTextUtil.isNullOrEmpty(etName)) {
                    ToastUtils.showToast(getString(R.string.name_length));
                    return;
                }
                if (etName.getText().length() > 5) {
                    ToastUtils.showToast(getString(R.string.name_length_length));
                    return;
                }
                if (MyTextUtil.isNullOrEmpty(etPhone)) {
                    ToastUtils.showToast(getString(R.string.phone_length));
                    return;
                }
                if (etPhone.getText().toString().trim().length() != 11) {
                    ToastUtils.showToast(getString(R.string.is_phone_length));
                    return;
                }
                if (MyTextUtil.isNullOrEmpty(etCity)) {
                    ToastUtils.showToast("请选择城市...");
                    return;
                }
                // The town field is cleared when it is empty or its hint is one of the placeholder
                // or loading texts.
                if (MyTextUtil.isNullOrEmpty(etTown) ||
                        etTown.getHint().toString().equals("请选择乡镇街道") ||
                        etTown.getHint().toString().equals("获取乡镇街道数据失败") ||
                        etTown.getHint().toString().equals("正在获取乡镇街道数据")) {
                    etTown.setText("");
                }
                if (TextUtils.isEmpty(etDetail.getText().toString().trim())) {
                    ToastUtils.showToast(etDetail.getHint().toString());
                    return;
                }
                // Besides rejecting, this installs a 30-character length filter on the detail
                // field for later edits.
                if (etDetail.getText().toString().trim().length() > 30) {
                    InputFilter[] filters = {new InputFilter.LengthFilter(30)};
                    etDetail.setFilters(filters);
                    ToastUtils.showToast(getString(R.string.address_length));
                    return;
                }
                if (UserAccount.getInstance().getCompany() == null) {
                    ToastUtils.showToast("未找到公司信息，请联系客服");
                    return;
                }
                if (UserAccount.getInstance().getCompany().getId() == 0) {
                    ToastUtils.showToast("未找到公司信息，请联系客服");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                // "id" is present only when editing an existing address.
                if (address != null) {
                    map.put("id", address.getId() + "");
                }
                // Any type text other than Cheng's explanation, including empty text, is sent as
                // Bang's type.
                if (tvAddressType.getText().toString().trim().equals(AddressType.Cheng.getExplan())) {
                    map.put("sourceType", AddressType.Cheng.getType() + "");
                } else {
                    map.put("sourceType", AddressType.Bang.getType() + "");
                }
                map.put("auName", etName.getText().toString().trim());
                map.put("phone", MyTextUtil.deleteSpaceAndLine(etPhone.getText().toString().trim()));
                map.put("typeSign", "5");
                map.put("factoryType", "" + state);
                map.put("detailedAddress", etDetail.getText().toString().trim().trim());
                map.put("companyId", UserAccount.getInstance().getCompany().getId() + "");
                map.put("radius", etRadius.getText().toString().trim());
                // Coordinates are sent only when a map point was chosen.
                if (chooseAddress != null) {
                    map.put("latitude", chooseAddress.getLatLng().latitude + "");
                    map.put("longitude", chooseAddress.getLatLng().longitude + "");
                }
                // New address: the dialog picks are written first and a map point then overwrites
                // all four region keys. If neither source is set, no region keys are sent. Edit: a
                // map point replaces everything. Otherwise each of province, city and country
                // falls back separately to the stored address when not re-picked, and areaCode is
                // sent only when a district was picked again.
                if (address == null) {
                    if (addTipProvince != null) {
                        map.put("province", addTipProvince.getName());
                        map.put("city", addTipCity.getName());
                        map.put("country", addTipDistrict.getName());
                        map.put("areaCode", addTipDistrict.getCode());
                    }
                    if (chooseAddress != null) {
                        map.put("province", chooseAddress.getProvince());
                        map.put("city", chooseAddress.getCity());
                        map.put("country", chooseAddress.getDistrict());
                        map.put("areaCode", chooseAddress.getAreaCode());
                    }
                    startLoadingStatus("正在添加地址...");
                } else {
                    if (chooseAddress != null) {
                        map.put("province", chooseAddress.getProvince());
                        map.put("city", chooseAddress.getCity());
                        map.put("country", chooseAddress.getDistrict());
                        map.put("areaCode", chooseAddress.getAreaCode());
                    } else {
                        if (addTipProvince == null) {
                            map.put("province", address.getProvince());
                        } else {
                            map.put("province", addTipProvince.getName());
                        }
                        if (addTipCity == null) {
                            map.put("city", address.getCity());
                        } else {
                            map.put("city", addTipCity.getName());
                        }
                        if (addTipDistrict == null) {
                            map.put("country", address.getCountry());
                        } else {
                            map.put("country", addTipDistrict.getName());
                            map.put("areaCode", addTipDistrict.getCode());
                        }
                    }
                    startLoadingStatus("正在更新地址...");
                }
                Xutils.PostAndHeader("https://server.example/web/v1/zx/address/addOrUpdateAddress",
                        LybUrl.header(), map, new MyCallBack<JSONObject>() {

                    @Override
                    public void onSuccess(JSONObject object) {
                        super.onSuccess(object);
                        stopLoadingStatus();
                        try {
                            // Only code 0 counts as success. The screen then finishes with
                            // RESULT_OK and an intent holding an empty extras bundle. Any other
                            // code shows the server's "msg" as a toast.
                            if (object.getInt("code") == 0) {
                                Intent data = new Intent();
                                Bundle extras = new Bundle();
                                data.putExtras(extras);
                                setResult(Activity.RESULT_OK, data);
                                AddressEditerActivity.this.finish();
                            } else {
                                ToastUtils.showToast(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast(R.string.json_exception);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // The loading state is stopped before the base class handles the error, so
                        // the loading indicator is dismissed however the base reports the failure.
                        stopLoadingStatus();
                        super.onError(ex, isOnCallback);
                    }
                });
            }
        });
        etName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etName.setCursorVisible(true);
            }
        });
        etPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPhone.setCursorVisible(true);
            }
        });
        etCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the region dialog chain: the presenter answers through
                // onSuccessGetProvince.
                presenter.getPrevice(UserAccount.getInstance().getUser().getToken());
            }
        });
    }

    /**
     * The explanation dialog comes first, and only confirming it requests READ_CONTACTS. On a
     * grant the flag is stored so later taps skip the dialog, and the contact picker opens. A
     * denial only shows a toast, and the cancel callback does nothing.
     */
    private void getMsgFromCom() {
        DialogUtils.tipMsgDoubleChoose(AddressEditerActivity.this,
                "        为了您能从通讯录快速添加姓名，手机号码，请您授权打开读取通讯录权限\n", new DialogUtils.doSomething() {
                    @Override
                    public void todo() {
                        rxPermissions.request(Manifest.permission.READ_CONTACTS)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        if (aBoolean) {
                                            SPUtils.put(AddressEditerActivity.this, AddressEditerActivity.class.getName(), true);
                                            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
                                        } else {
                                            ToastUtils.showToast("拒绝将影响您的使用");
                                        }
                                    }
                                });
                    }
                }, new DialogUtils.Cancle() {
                    @Override
                    public void Cancle() {

                    }
                });
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }

    @Override
    public void showErr() {

    }

    public void getData() {
        address = (LybAddress) getIntent().getSerializableExtra("address");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back marks the result as cancelled, then the default handling closes the screen,
        // matching the back icon's behaviour.
        if (keyCode == event.KEYCODE_BACK) {
            setResult(Activity.RESULT_CANCELED);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * In edit mode the form is filled from address. The city field shows province, city and
     * country joined without separators. The radius is shown only when positive, so 0 leaves the
     * hint visible. A source type other than Bang displays Cheng.
     */
    public void showContent() {
        if (address == null) {
            status = NEW_ADDRESS;
        } else {
            status = EDIT_ADDRESS;
            etCity.setText(address.getProvince() + address.getCity() + address.getCountry());
            etDetail.setText(address.getDetailedAddress());
            etName.setText(address.getAuName());
            etPhone.setText(address.getPhone());
            etTown.setText(address.getTown());
            if (address.getRadius() > 0) {
                etRadius.setText(address.getRadius() + "");
            }
            if (address.getSourceType() == AddressType.Bang.getType()) {
                tvAddressType.setText(AddressType.Bang.getExplan());
            } else {
                tvAddressType.setText(AddressType.Cheng.getExplan());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every RESULT_OK is handled as a contact pick, whatever requestCode is; any other result
        // code shows the "no contact" toast.
        if (resultCode == Activity.RESULT_OK) {
            ContentResolver contentResolver = getContentResolver();
            Cursor cursor = managedQuery(data.getData(), null, null, null, null);
            // The first row of the picked contact supplies its _ID, which selects that contact's
            // rows in the phone table, and its display name.
            cursor.moveToFirst();
            //获取联系人的ID
            String contactsId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            //获取联系人的电话号码
            Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = " + contactsId, null, null);
            //获取联系人的Name
            username = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            usernumber = null;
            //循环遍历手机号码
            while (phone.moveToNext()) {
                usernumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            phone.close();
            etName.setText(username.trim());
            if (usernumber != null) {
                // Example: "+86 138 0000 0000" loses the "+86" prefix, then all spaces, giving
                // "13800000000", which passes the 11-character check on save.
                if (usernumber.startsWith("+86")) {
                    usernumber = usernumber.replace("+86", "");
                }
                etPhone.setText(usernumber.replace(" ", ""));
            }
        } else {
            ToastUtils.showToast("没有获取通讯录联系人...");
        }
    }

    @Override
    protected AddressEditerPresenter createPresenter() {
        return new AddressEditerPresenter(this);
    }


    /**
     * Completing a pick through the dialogs drops any earlier map choice, so it cannot override
     * the new region on save.
     */
    @Override
    public void onSuccessGetProvince(List<AddTip> list) {
        // Picking a province stores it and asks the presenter for that province's cities, whose
        // reply arrives in onSuccessGetCities.
        pDialog = new SelectAddressViewDialog(this, list, new SelectAddressViewDialog.SelectAddressTextView() {
            @Override
            public void BackAddress(AddTip prevince) {
                presenter.getCity(UserAccount.getInstance().getUser().getToken(), prevince.getCode());
                addTipProvince = prevince;
            }
        }, "全国");
        pDialog.show();
    }

    @Override
    public void onSuccessGetCities(List<AddTip> list) {
        // The dialog is titled with the stored province name, so addTipProvince must already be
        // set by the province dialog. Picking a city requests its districts.
        cDialog = new SelectAddressViewDialog(this, list, new SelectAddressViewDialog.SelectAddressTextView() {
            @Override
            public void BackAddress(AddTip city) {
                presenter.getArae(UserAccount.getInstance().getUser().getToken(), city.getCode());
                addTipCity = city;
            }
        }, addTipProvince.getName());
        cDialog.show();
    }


    @Override
    public void onSuccessGetAreas(List<AddTip> list) {
        // The dialog is titled with addTipCity's name. Picking a district ends the chain: all
        // three dialogs are dismissed and the city field shows province, city and district joined.
        aDialog = new SelectAddressViewDialog(this, list, new SelectAddressViewDialog.SelectAddressTextView() {
            @Override
            public void BackAddress(AddTip district) {
                addTipDistrict = district;
                chooseAddress = null;
                pDialog.dismiss();
                cDialog.dismiss();
                aDialog.dismiss();
                etCity.setText(addTipProvince.getName() + addTipCity.getName() + addTipDistrict.getName());
            }
        }, addTipCity.getName());
        aDialog.show();
    }

    /**
     * A map point arrives here. If it has no province, province and city are taken from the dialog
     * picks, else from the address being edited, else left empty.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void EventBus(ChooseAddress chooseAddress) {
        this.chooseAddress = chooseAddress;
        if (this.chooseAddress.getProvince() == null) {
            // Each field falls back separately: dialog pick, else the edited address, else an
            // empty string.
            this.chooseAddress.setProvince(addTipProvince != null ? addTipProvince.getName() : address != null ? address.getProvince() : "");
            this.chooseAddress.setCity(addTipCity != null ? addTipCity.getName() : address != null ? address.getCity() : "");
        }
        // Avoids showing the names twice. Example: province "A", city "B" and district "AB C"
        // contain "AB", so the field shows "AB C"; a district "C" would show "ABC".
        if (chooseAddress.getDistrict().contains(chooseAddress.getProvince() + chooseAddress.getCity())) {
            etCity.setText(chooseAddress.getDistrict());
        } else {
            etCity.setText(chooseAddress.getProvince() + chooseAddress.getCity() + chooseAddress.getDistrict());
        }
        etDetail.setText(chooseAddress.getDetail());
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void EventBus(String event) {
        // Only strings containing GetPointActivity's class name are handled. The name is removed
        // and the rest becomes the detail text, so "<class name>xyz" sets "xyz".
        if (event.contains(GetPointActivity.class.getName())) {
            etDetail.setText(event.replace(GetPointActivity.class.getName(), ""));
        }
    }

    /**
     * Shared by the map-point button and the detail field. A region must be chosen first, because
     * its text is passed to GetPointActivity as the data string. Without fine location permission,
     * a dialog offers to open the app's settings instead.
     */
    private void onViewClicked() {
        if (TextUtils.isEmpty(etCity.getText().toString().trim())) {
            ToastUtils.showToast("请选择省市区后，再操作");
            return;
        }
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // The tag is this activity's class name, the same name the String
                            // EventBus handler looks for in incoming events.
                            IntentBuilder.launch(new IntentBuilder.Builder(GetPointActivity.class)
                                    .setContext(AddressEditerActivity.this)
                                    .setTag(GetPointActivity.class.getName())
                                    .setDataStr(etCity.getText().toString().trim()));
                        } else {
                            new SYDialog.Builder(AddressEditerActivity.this)
                                    .setDialogView(R.layout.dialog_sydialog)
                                    .setTitle("提示")
                                    .setContent("为了更好为您服务，需要您位置信息权限")
                                    .setPositiveButton(new IDialog.OnClickListener() {
                                        @Override
                                        public void onClick(IDialog dialog) {
                                            PermissionsUtils.intentAppSetting(AddressEditerActivity.this);
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeButton(new IDialog.OnClickListener() {
                                        @Override
                                        public void onClick(IDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    }
                });
    }

}
