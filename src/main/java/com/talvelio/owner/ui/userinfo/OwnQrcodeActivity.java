/*
 * Shows a QR code image fetched from the server, either for the LybGood passed in the intent under
 * "ERWEIMA" or, when none is passed, for the signed-in user. getData sends a GET request carrying
 * an id and a type flag; on success it stores the returned image URL in codeUrl and loads it into
 * ivCreareOr. onStart makes the image view square once it has been laid out and loads the stored
 * URL again. The image therefore appears whether the response or the layout comes first.
 */
package com.talvelio.owner.ui.userinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvelio.owner.R;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.lyb.LybGood;
import com.talvelio.owner.ui.newbase.NewBaseActivity;
import com.talvelio.owner.utils.ImageLoader;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OwnQrcodeActivity extends NewBaseActivity {


    ImageView ivCreareOr;
    ImageView ivBack;
    private LybGood order;
    LinearLayout ll_er;
    String codeUrl;
    String getCodeUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


    }


    @Override
    protected void getData() {
        // A missing extra yields null, which selects the user branch. Type "2" marks the id as a
        // LybGood id and type "1" as a user id.
        order = (LybGood) getIntent().getSerializableExtra("ERWEIMA");
        Map map = new HashMap();
        if (!MyTextUtil.isNullOrEmpty(order)) {
            map.put("id", order.getId() + "");
            map.put("type", "2");
        } else {
            map.put("id", UserAccount.getInstance().getUser().getId() + "");
            map.put("type", "1");
        }

        Xutils.GetAndHeader(LybUrl.URL_GET_QRCODE, LybUrl.header(), map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                try {
                    // Only code 0 counts as success, with data holding the image URL; any other
                    // code shows the server's msg as a toast. A key missing from the response ends
                    // in the catch, which only prints the stack trace.
                    if (jsonObject.getInt("code") == 0) {
                        codeUrl = jsonObject.getString("data");
                        if (!MyTextUtil.isNullOrEmpty(codeUrl)) {
                            ImageLoader.loadRoundCornerNetPath(OwnQrcodeActivity.this, codeUrl, ivCreareOr, 1);
                        }
                    } else {
                        ToastUtils.showToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                ToastUtils.showToast(throwable.getMessage());
            }

        });


    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_own_qrcode;
    }

    @Override
    protected void init() {

    }

    @Override
    public View getReplaceView() {
        return null;
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // make the QR code image square once its width is known
        ivCreareOr.post(new Runnable() {
            @Override
            public void run() {
                int width = ivCreareOr.getWidth();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivCreareOr.getLayoutParams();
                layoutParams.height = ivCreareOr.getWidth();
                ivCreareOr.setLayoutParams(layoutParams);
                // codeUrl is still null if the response has not arrived yet; in that case the
                // success callback loads the image later.
                if (!MyTextUtil.isNullOrEmpty(codeUrl) && !MyTextUtil.isNullOrEmpty(codeUrl)) {
                    ImageLoader.loadRoundCornerNetPath(OwnQrcodeActivity.this, codeUrl, ivCreareOr, 1);
                }
            }
        });
    }


    @Override
    public void retry() {

    }
}
