/*
 * Shows one invoice title, passed in under the "TaxBill" extra, as read-only form fields.
 */
package com.talvelio.owner.ui.taxbill;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.LybTaxBill;
import com.talvelio.owner.ui.newbase.BaseActivity;
import com.talvelio.owner.utils.MyTextUtil;

public class TaxDetailActivity extends BaseActivity {


    LybTaxBill taxBill;
    EditText company;
    EditText bankEin;
    EditText address;
    EditText phone;
    EditText bankName;
    EditText bankNumber;
    TextView tvTitle;
    ImageView ivBack;

    /**
     * ButterKnife.bind must follow setContentView and come before setToolBar, since tvTitle and
     * ivBack stay null until bound.
     */
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_tax_detail);
        ButterKnife.bind(this);
        //初始化 标题栏
        setToolBar(tvTitle, "发票详情", ivBack);
        setWhiteTopBar();
    }

    @Override
    public void showContent() {

    }

    @Override
    public void findViews() {


        // When there are no extras or no bill, or MyTextUtil reports the bill empty, the fields
        // keep the layout's default text and stay editable.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            taxBill = (LybTaxBill) bundle.getSerializable("TaxBill");
        }

        if (!MyTextUtil.isNullOrEmpty(taxBill)) {
            company.setText(taxBill.getTitle());
            // Each field is filled and then disabled, so the screen is view only.
            company.setEnabled(false);

            bankEin.setText(taxBill.getTaxNo());
            bankEin.setEnabled(false);

            address.setText(taxBill.getAddress());
            address.setEnabled(false);

            phone.setText(taxBill.getPhone());
            phone.setEnabled(false);

            bankName.setText(taxBill.getBank());
            bankName.setEnabled(false);

            bankNumber.setText(taxBill.getBankCard());
            bankNumber.setEnabled(false);

        }

    }

    @Override
    public void getData() {

    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }

    /**
     * Holds the launching intent's extras, read in findViews.
     */
    Bundle bundle;


}
