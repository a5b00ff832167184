/*
 * Takes the template id, template text, position, phone string and template field list from
 * MassSMSActivity, shows the template text, and shows one input row per field through
 * SmsOkAdapter. Each field descriptor is text of the form "key,value;key,value". Keys go into
 * keyList as row labels, and values go into vaList as the names under which typed text is sent.
 * Tapping the template text reopens SmsDialog, which rebuilds both lists and the adapter. On
 * confirm, setsubm gathers the non-empty row texts plus "id", removes duplicate phone numbers and
 * posts everything to URL_SMS_SEND. getData and showContent read the bundle, intent and views set
 * up by setContentView and findViews, so those two must run first.
 */
package com.talvelio.owner.ui.sms;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvelio.owner.R;
import com.talvelio.owner.app.KamoInterface;
import com.talvelio.owner.beans.Contact;
import com.talvelio.owner.dialog.MyDialogOkAndCancel;
import com.talvelio.owner.ui.newbase.BaseActivity;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.log.Rlog;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.SmsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MassSMSOKActivity extends BaseActivity implements View.OnClickListener {

    private Intent intent;
    private ImageView iv_bk;

    private ListView lv;
    private TextView bt_ok_context, bt_ok_title;

    private Button bt_ok_activity_button;

    private Bundle bundle;

    private String buPhone;

    private String content;

    private Context mContext;

    private SmsOkAdapter adapter;

    private boolean flag;

    private List<Contact> selectPhone = new ArrayList<Contact>();


    @Override
    public void setContentView() {
        // The bundle and intent are captured here because getData and showContent read the extras
        // from them.
        setContentView(R.layout.activity_btok_sms_);
        mContext = this;
        bundle = getIntent().getExtras();
        intent = getIntent();
    }

    @Override
    public void findViews() {
        iv_bk = (ImageView) findViewById(R.id.iv_back);
        iv_bk.setOnClickListener(this);

        bt_ok_context = (TextView) findViewById(R.id.bt_ok_context);
        bt_ok_context.setOnClickListener(this);
        bt_ok_title = (TextView) findViewById(R.id.bt_ok_title);

        bt_ok_activity_button = (Button) findViewById(R.id.bt_ok_activity_button);
        bt_ok_activity_button.setOnClickListener(this);

        lv = (ListView) findViewById(R.id.sms_ok_listView);
    }

    String idkey;
    String phone;

    @Override
    public void getData() {
        // Starts as the template id passed in; picking another template in the dialog replaces it,
        // and setsubm sends it under "id".
        idkey = bundle.getString("id");
        // The logged-in user's own number, sent as the "phone" parameter.
        phone = UserAccount.getInstance().getUser().getPhone();

        if (bundle.getString("phone") != null) {

            if (selectPhone.size() != 0) {
                bt_ok_title.setText("短信群发（" + selectPhone.size() + "）");
            } else {
                bt_ok_title.setText("短信群发");
            }
            // Comma-separated recipient numbers that setsubm later splits.
            buPhone = bundle.getString("phone");
            Rlog.d("MassSMSOKACTIVITY_phone==", buPhone);
        } else {
            bt_ok_title.setText("短信群发");
            ToastUtils.showToast("您没有选择联系人...");
        }

        if (bundle.getString("context") != null) {
            content = bundle.getString("context");
            bt_ok_context.setText(content);
        } else {
            bt_ok_context.setText("亲，您没有选择模板，请点击这里。");
        }
        // Bundle.getInt returns 0 when "position" is absent.
        mPosition = bundle.getInt("position");

    }

    @Override
    public void showContent() {
        listList = intent.getStringArrayListExtra("list");
        // After the loop keyString holds the list entry whose index equals mPosition.
        for (int i = 0; i < listList.size(); i++) {
            if (i == mPosition) {
                keyString = listList.get(i);
            }
        }
        // Example: "Name,n1;Date,d1" gives keyList ["Name","Date"] and vaList ["n1","d1"]; every
        // segment needs at least two comma-separated parts, and the inner loop only repeats the
        // same assignment.
        name = keyString.split(";");
        for (int i = 0; i < name.length; i++) {
            nameStrings = name[i].split(",");
            for (int j = 0; j < nameStrings.length; j++) {
                key = nameStrings[0];
                value = nameStrings[1];
                map.put(key, value);
            }
            keyList.add(key);
            vaList.add(value);
        }
        getAdapter(mContext, keyList);
    }

    /**
     * Parsing state shared by showContent and the template dialog callback; keyList and vaList
     * stay index-aligned.
     */
    List<String> cls = new ArrayList<String>();
    String keyString;
    String[] name;
    String[] nameStrings;
    List<String> keyList = new ArrayList<String>();
    Map<String, String> map = new HashMap<String, String>();
    List<String> vaList = new ArrayList<String>();

    /**
     * Always builds a new SmsOkAdapter over keyList, whatever arguments are passed, so the rows
     * mirror keyList.
     */
    public void getAdapter(Context context, List<String> list) {
        adapter = new SmsOkAdapter(mContext, keyList);
        lv.setAdapter(adapter);
    }


    private ArrayList<String> listList;

    private int mPosition;
    String key = null;
    String value = null;
    /**
     * Payload of typed field texts, reused for every send and cleared at its start.
     */
    Map<String, String> hMap = new HashMap<String, String>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_ok_context:
                new SmsDialog(this, MassSMSOKActivityDialog).dialog();
                break;
            case R.id.bt_ok_activity_button:
                MyDialogOkAndCancel dialog = new MyDialogOkAndCancel(this,
                        "提示", "您确定要给选择的联系人发送短信吗？", "取消", "确定发送",
                        new MyDialogOkAndCancel.DialogClickListener() {
                            @Override
                            public void onOKClick() {
                                ToastUtils.showToast("正在提交短信，请勿重复提交！");
                                setsubm();
                            }
                        });
                dialog.show();
                break;
        }
    }

    private void setsubm() {
        // Clearing first keeps field texts from an earlier attempt or template out of this
        // request.
        hMap.clear();
        // Field i is paired with vaList entry i. The adapter keeps the text typed at each
        // position, so rows scrolled off the screen are read too.
        for (int i = 0; i < vaList.size(); i++) {
            String text = adapter.getText(i);
            // Empty rows are left out, so with texts "Tom" and "" only the first vaList name is
            // sent.
            if (!text.equals("")) {
                hMap.put(vaList.get(i), text);
            }
        }
        // "id" is added after the fields, so a field whose vaList name is "id" is overwritten by
        // the template id.
        hMap.put("id", idkey);
        String str = JSON.toJSONString(hMap, true);
        // String.split drops trailing empty parts: "111,222," gives ["111","222"], while an empty
        // buPhone gives [""].
        String phones[] = buPhone.split(",");

        //第一步，创建一个list
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < phones.length; i++) {
            list.add(phones[i]);
        }
        //第二步，调用程序过滤list中相同的元素
        int i, j;
        // Keeps the first occurrence of each number: ["1","2","1"] becomes ["1","2"]. j counts
        // down, so a removal never shifts an index still to be checked.
        for (i = 0; i < list.size(); i++) {
            for (j = list.size() - 1; j > i; j--) {
                if (list.get(i).equals(list.get(j))) {
                    list.remove(j);
                }
            }
        }
        Map<String, String> map = new HashMap<String, String>();

        map.put("map", str);
        map.put("phone", phone);
        map.put("toSendPhoneList", JSON.toJSONString(list, true));

        // Both callbacks below stop this loading state.
        startLoadingStatus("发送短信中...");
        Xutils.Post(KamoInterface.URL_SMS_SEND, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                stopLoadingStatus();
                try {
                    int code = jsonObject.getInt("code");
                    // Only code 0 closes the screen; any other code shows the server's "msg" and
                    // leaves the inputs in place for another try.
                    if (code == 0) {
                        ToastUtils.showToast("短信发送成功！");
                        finish();
                    } else {
                        ToastUtils.showToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showToast(R.string.json_exception);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                stopLoadingStatus();
                super.onError(throwable, b);
            }
        });

    }


    /**
     * Rebuilds the field rows for the template picked in the dialog, parsing its addlist entry the
     * same way showContent does.
     */
    private SmsDialog.SmsDialogClick MassSMSOKActivityDialog = new SmsDialog.SmsDialogClick()

    {
        @Override
        public void btOkClick(DialogInterface dialog, int which, List<String> addlist,List<String> comlist, List<String> comId) {

            idkey = comId.get(which);

            // removeAll with the list itself empties it, so the rows of the old template are
            // dropped before the new ones are parsed.
            keyList.removeAll(keyList);
            vaList.removeAll(vaList);
            content = comlist.get(which);
            bt_ok_context.setText(content);
            for (int i = 0; i < addlist.size(); i++) {
                if (i == which) {
                    keyString = addlist.get(i);
                }
            }
            name = keyString.split(";");
            for (int i = 0; i < name.length; i++) {
                nameStrings = name[i].split(",");
                for (int j = 0; j < nameStrings.length; j++) {
                    key = nameStrings[0];
                    value = nameStrings[1];
                    map.put(key, value);
                }
                keyList.add(key);
                vaList.add(value);
            }
            // getAdapter installs a new adapter, so the notifyDataSetChanged that follows runs on
            // that new adapter.
            getAdapter(mContext, keyList);
            adapter.notifyDataSetChanged();
            dialog.dismiss();

        }

        @Override
        public void btCancelClick() {

        }
    };


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch-down outside the focused EditText the keyboard is hidden, and the event is
        // then dispatched normally so it still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Reached for non-down events the window did not consume.
        return onTouchEvent(ev);
    }

    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Example: an EditText at (100,200) sized 300x50 keeps the keyboard for a touch at
        // (150,220) and hides it for one at (50,220); touches exactly on the edge count as
        // outside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // A null focus or a focused view that is not an EditText never hides the keyboard.
        return false;
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }
}
