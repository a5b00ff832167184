/*
 * Lets the user propose a different freight price for one route. findViews reads the TvPrice route
 * from the intent extras. getData then shows the route's origin and destination, or closes the
 * screen if the route is missing. save posts the route together with the typed price and the
 * logged-in user's phone, and returns RESULT_OK to the caller when the response code is zero. The
 * generated ViewBinder fills the view fields during ButterKnife.bind, and onDestroy clears them
 * again.
 */
package com.talvelio.owner.ui.tvprice;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvelio.owner.R;
import com.talvelio.owner.R.id;
import com.talvelio.owner.beans.TvPrice;
import com.talvelio.owner.ui.newbase.BaseActivity;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FreightCorrectActivity extends BaseActivity {

    TextView fromAddress;
    TextView targetAddress;
    EditText freightEd;

    Bundle bundle;

    TvPrice tvPrice;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_freight_correct);
        // Must come after setContentView so that the binder can find the layout's views.
        ButterKnife.bind(this);
    }

    @Override
    public void findViews() {
        bundle = getIntent().getExtras();
        if (bundle != null){
            tvPrice = (TvPrice) bundle.getSerializable("Data");
        }
    }

    @Override
    public void showContent() {

    }

    @Override
    public void getData() {
        // Relies on findViews having already read tvPrice. Each address is the three getter
        // strings joined with no separator.
        if (tvPrice != null){
            fromAddress.setText(tvPrice.getFromProvince()+tvPrice.getFromCity()+tvPrice.getFromCountry());
            targetAddress.setText(tvPrice.getTargetProvince()+tvPrice.getTargetCity()+tvPrice.getTargetCountry());
        }else {
            ToastUtils.showToast("数据异常，请重新操作...");
            finish();
        }
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void retry() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case id.iv_back:
                finish();
                break;
            case id.save:
                save();
                break;
        }
    }

    public void save(){
        // Rejects input that is blank after trimming or that equals the hint text; for example,
        // input of only spaces trims to an empty string and shows the prompt instead of sending.
        if (MyTextUtil.isNullOrEmpty(freightEd.getText().toString().trim()) || freightEd.getText().toString().trim().equals(freightEd.getHint().toString().trim())){
            ToastUtils.showToast("请输入您认为合适的运价");
            return;
        }
        Map<String,String> params = new HashMap<>();
        params.put("fromProvince",tvPrice.getFromProvince());
        params.put("fromCity",tvPrice.getFromCity());
        params.put("fromCountry",tvPrice.getFromCountry());
        params.put("targetProvince",tvPrice.getTargetProvince());
        params.put("targetCity",tvPrice.getTargetCity());
        params.put("targetCountry",tvPrice.getTargetCountry());
        // The price is sent as the trimmed text, with no numeric check.
        params.put("price",freightEd.getText().toString().trim());
        params.put("phone", UserAccount.getInstance().getUser().getPhone());
        // The loading state started here is stopped in both onSuccess and onError.
        startLoadingStatus("正在修改...");
        Xutils.Post("https://api.freight.example/service/correctFreight", params, new MyCallBack<JSONObject>(){
            @Override
            public void onSuccess(JSONObject info) {
                super.onSuccess(info);
                stopLoadingStatus();
                try {
                    int code = info.getInt("code");
                    // Only code 0 counts as success; any other code shows the server's msg and
                    // keeps the screen open for another try.
                    if (code == 0){
                        ToastUtils.showToast("运费纠正意见提交成功");
                        setResult(RESULT_OK);
                        finish();
                    }else {
                        ToastUtils.showToast(info.getString("msg"));
                    }
                }catch (Exception e){
                    ToastUtils.showToast(R.string.json_exception);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                stopLoadingStatus();
            }
        });
    }
}
