/*
 * Screen for entering or viewing invoice billing details (company title, tax number, address,
 * phone, bank and account) and posting them to the server. If the starting intent carries a
 * serialized LybTaxBill under "TaxBill", findViews fills the form from it, and save later adds
 * that bill's id to the request. save checks the logged-in company and every field, builds string
 * parameters, and on a zero response code posts the class name over EventBus and closes. The view
 * fields are bound by ButterKnife in setContentView and released in onDestroy.
 */
package com.talvelio.owner.ui.taxbill;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvelio.owner.R;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.lyb.LybTaxBill;
import com.talvelio.owner.ui.newbase.BaseActivity;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddTaxBillActivity extends BaseActivity {
    EditText company;
    EditText bankEin;
    EditText address;
    EditText phone;
    EditText bankName;
    EditText bankNumber;
    Button save;
    Bundle bundle;
    LybTaxBill taxBill;
    TextView tvTitle;
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_add_tax_bill);
        // Binding must follow setContentView because the binder looks views up in the inflated
        // layout, and the toolbar call next needs the bound tvTitle and ivBack.
        ButterKnife.bind(this);
        setToolBar(tvTitle,"添加开票信息",ivBack);
        setWhiteTopBar();
    }

    @Override
    public void findViews() {
        bundle = getIntent().getExtras();
        if (null != bundle) {
            taxBill = (LybTaxBill) bundle.getSerializable("TaxBill");
            // The detail title is set whenever extras exist, whether or not a bill was found under
            // the key.
            setToolBar(tvTitle,"发票详情",ivBack);
        }
        // Each widget is filled from the bean getter whose value save later sends under the
        // matching parameter name.
        if (!MyTextUtil.isNullOrEmpty(taxBill)) {
            company.setText(taxBill.getTitle());
            bankEin.setText(taxBill.getTaxNo());
            address.setText(taxBill.getAddress());
            phone.setText(taxBill.getPhone());
            bankName.setText(taxBill.getBank());
            bankNumber.setText(taxBill.getBankCard());
        }
    }

    @Override
    public void getData() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void retry() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy nulls the view fields so the finished activity keeps no
        // references to its views.
        ButterKnife.unbind(this);
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    public void onViewClicked(View view) {
        // Both bound clickables share this handler; the switch tells them apart by view id and
        // ignores any other id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.save:
                save();
                break;
        }
    }

    public void save() {
        // A missing company and a company id of 0 both stop here with the same toast, before any
        // field is checked, because the request carries the company id.
        if (null == UserAccount.getInstance().getCompany()) {
            ToastUtils.showToast("未找到公司信息，请联系客服");
            return;
        }
        if (UserAccount.getInstance().getCompany().getId() == 0) {
            ToastUtils.showToast("未找到公司信息，请联系客服");
            return;
        }
        // isFilled returns true when the field is filled, so the negation catches an empty field.
        // The checks run in form order, and only the first empty field is reported.
        if (!isFilled(company)) {
            ToastUtils.showToast("请输入单位名称");
            return;
        }
        if (!isFilled(bankEin)) {
            ToastUtils.showToast("请输入单位税号");
            return;
        }
        if (!isFilled(address)) {
            ToastUtils.showToast("请输入单位地址");
            return;
        }
        if (!isFilled(phone)) {
            ToastUtils.showToast("请输入电话号码");
            return;
        }
        if (!isFilled(bankName)) {
            ToastUtils.showToast("请输入开户行");
            return;
        }
        if (!isFilled(bankNumber)) {
            ToastUtils.showToast("请输入账号");
            return;
        }

        Map<String, String> params = new HashMap<>();
        // The id goes into the request only when a bill was passed in; a new entry posts without
        // it.
        if (taxBill != null) {
            params.put("id", taxBill.getId() + "");
        }
        // Numeric ids are turned into strings by concatenating with "" because the parameter map
        // holds only strings.
        params.put("handleId", "" + UserAccount.getInstance().getUser().getId());
        params.put("companyId", "" + UserAccount.getInstance().getCompany().getId());
        params.put("typeSign", "5");
        // Values are read through getText, trimmed in the same way as the emptiness check in
        // isFilled.
        params.put("title", getText(company));
        params.put("taxNo", getText(bankEin));
        params.put("address", getText(address));
        params.put("phone", getText(phone));
        params.put("bank", getText(bankName));
        params.put("bankCard", getText(bankNumber));
        // The loading indicator started here is stopped on both the success and the error path.
        startLoadingStatus("保存数据中...");
        Xutils.PostAndHeader(LybUrl.URL_ADD_INVOICE, LybUrl.header(), params, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                AddTaxBillActivity.this.stopLoadingStatus();
                try {
                    int code = result.getInt("code");
                    // Only a code of 0 counts as success; any other code shows the server's msg
                    // text and leaves the form open.
                    if (code == 0) {
                        ToastUtils.showToast("保存成功...");
                        // Posting the class name as a plain string lets subscribers tell that this
                        // screen has saved.
                        EventBus.getDefault().post(AddTaxBillActivity.class.getName());
                        AddTaxBillActivity.this.finish();
                    } else {
                        ToastUtils.showToast(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A reply without code, or without msg on a failure, ends up here and shows a
                    // generic JSON error toast.
                    ToastUtils.showToast(R.string.json_exception);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                AddTaxBillActivity.this.stopLoadingStatus();
                super.onError(ex, isOnCallback);
            }
        });

    }

    public String getText(EditText e) {
        // For example "  Acme  " becomes "Acme".
        return e.getText().toString().trim();
    }


    /** Returns true when the field has text that differs from its hint. */
    public boolean isFilled(EditText ed) {
        // Trimming applies only to the emptiness test; the hint comparison uses the raw text, so
        // with hint "Company" the text "Company" returns false while " Company" returns true.
        return !MyTextUtil.isNullOrEmpty(ed.getText().toString().trim()) && !ed.getText().toString().equals(ed.getHint().toString());
    }
}
