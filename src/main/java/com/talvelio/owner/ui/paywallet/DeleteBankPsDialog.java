/*
 * Shows a borderless password dialog used to unbind a card, and hands the typed password to a
 * DeleteBankCilck callback as soon as six characters are entered. Tapping the outer linearLayout
 * dismisses the dialog without calling back. BankCardListActivity opens it from its delete action
 * and decides in the callback whether to unbind.
 */
package com.talvelio.owner.ui.paywallet;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talvelio.owner.R;

public class DeleteBankPsDialog extends Dialog implements View.OnClickListener {
    private Activity mActivity;
    private View view;
    private EditText at_password;
    private LinearLayout linearLayout;

    private DeleteBankCilck deleteBankCilck;

    public DeleteBankPsDialog(Activity m,DeleteBankCilck deleteBanks)
    {
        super(m);
        mActivity=m;
        deleteBankCilck=deleteBanks;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background leaves only the inflated layout visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        view =getLayoutInflater().inflate(R.layout.delete_bank_dialog,null);
        setContentView(view);
        setVeiw();
    }

    private void setVeiw()
    {
        at_password=(EditText)findViewById(R.id.at_et_password);
        linearLayout=(LinearLayout)findViewById(R.id.linearLayout);
        linearLayout.setOnClickListener(this);

        at_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires when the text reaches exactly six characters. The dialog is dismissed
                // first, then the trimmed text, for example "123456", is passed to the callback.
                if(s.length()==6)
                {
                    String password=s.toString().trim();
                    DeleteBankPsDialog.this.dismiss();
                    deleteBankCilck.deleteBank(password);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the outer container closes the dialog, and the callback is not invoked on this
        // path.
        if(v.getId()==R.id.linearLayout)
        {
            DeleteBankPsDialog.this.dismiss();
        }
    }

    public interface DeleteBankCilck
    {
        void deleteBank(String password);
    }
}
