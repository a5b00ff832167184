/*
 * Fetches SMS templates from the server and lets the user pick one from an AlertDialog list.
 * dialog() posts the request behind a progress bar; on success each template's msg, value and id
 * go into three parallel lists, and showTemplateDialog lists the msg texts with single selection.
 * OK passes the dialog, the selected index and all three lists to the SmsDialogClick callback,
 * then closes; Cancel notifies the callback and closes.
 */
package com.talvelio.owner.views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.talvelio.owner.R;
import com.talvelio.owner.app.KamoInterface;
import com.talvelio.owner.ui.sms.SmsDialogAdapter;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实现短信模板的弹出框
 */
public class SmsDialog {
    private Context mContext;
    private SmsDialogAdapter dialogadapter;
    /**
     * Template texts shown in the list; index i here matches index i in valuelist and idlist.
     */
    private List<String> mlist = new ArrayList<>();
    /**
     * Index of the last tapped row; it stays 0 if OK is pressed without a tap.
     */
    private int mPosition;
    /**
     * Template ids kept as strings, so an id of 7 is stored as "7".
     */
    private List<String> idlist = new ArrayList<>();
    private List<String> valuelist = new ArrayList<>();
    private ListView dialogListView;
    private Button bt_ok;
    private Button bt_cancel;
    protected MyProgressBar myProgressBar;
    private SmsDialogClick smsdialogClick;

    public interface SmsDialogClick {
        /**
         * Receives the shown dialog, the selected index and the three parallel lists, so the
         * receiver looks up the chosen template itself.
         */
        void btOkClick(DialogInterface dialog, int mPosition, List<String> valuelist, List<String> mlist, List<String> idlist);

        void btCancelClick();
    }

    /**
     * 构造方法
     *
     * @param mContext
     * @param smsdialogClick 回调方法
     */
    public SmsDialog(Context mContext, SmsDialogClick smsdialogClick) {
        this.mContext = mContext;
        this.smsdialogClick = smsdialogClick;

    }

    /**
     * 对话框实现
     */

    public void dialog() {
        //网络请求
        HashMap<String, String> map = new HashMap<>();
        // The progress bar is shown before the request and stopped in both the success and the
        // error callback.
        startLoadingStatus("正在加载中...");
        // Posts an empty parameter map; parsed templates are appended to the existing lists.
        Xutils.Post(KamoInterface.URL_SMS_MODEL, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                try {
                    int code = result.getInt("code");
                    // Only code 0 fills the lists and opens the picker; any other code shows the
                    // server's msg text instead.
                    if (code == 0) {
                        JSONArray array = result.getJSONArray("object");
                        for (int i = 0; i < array.length(); i++) {
                            String msg = (String) array.getJSONObject(i).get("msg");
                            mlist.add(msg);
                            String value = (String) array.getJSONObject(i).get("value");
                            valuelist.add(value);
                            int id = array.getJSONObject(i).getInt("id");
                            idlist.add(id + "");
                        }
                        showTemplateDialog();
                    } else {
                        ToastUtils.showToast(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A malformed response shows a generic error toast and no dialog; rows added
                    // before the failure stay in the lists.
                    ToastUtils.showToast(R.string.json_exception);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network error the progress bar is closed and no template dialog opens.
                stopLoadingStatus();
                super.onError(ex, isOnCallback);
            }
        });
    }

    private void showTemplateDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sms_dialog_template, null);
        bt_ok = (Button) view.findViewById(R.id.bt_ok);
        bt_cancel = (Button) view.findViewById(R.id.bt_cancel);
        dialogListView = (ListView) view.findViewById(R.id.sms_dialog_template_listView);
        dialogadapter = new SmsDialogAdapter(mContext, mlist);//实例化适配器
        dialogListView.setAdapter(dialogadapter);


        dialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPosition = position;
                // Relies on each row view carrying a SmsDialogAdapter.ViewHolder as its tag.
                SmsDialogAdapter.ViewHolder holder = (SmsDialogAdapter.ViewHolder) view.getTag();
                holder.checkBox.toggle();
                // Rewrites the adapter's shared selection map so only the tapped index is true,
                // then refreshes so every row's checkbox matches, which keeps the list to a single
                // selection.
                if (mlist != null) {
                    for (int i = 0; i < mlist.size(); i++) {
                        if (i == mPosition) {
                            SmsDialogAdapter.getIsSelected().put(i, true);
                        } else {
                            SmsDialogAdapter.getIsSelected().put(i, false);
                        }
                        dialogadapter.notifyDataSetChanged();
                    }
                }
            }
        });
        final Dialog dialog = new AlertDialog.Builder(mContext)
                .setView(view)
                .create();
        // Button listeners are attached once the dialog is shown and use the DialogInterface
        // passed to onShow, which is what the OK callback receives.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                bt_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        smsdialogClick.btOkClick(dialog, mPosition, valuelist, mlist, idlist);
                        dialog.dismiss();
                    }
                });
                bt_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        smsdialogClick.btCancelClick();
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Dismisses any earlier progress bar first so only one is on screen; the new one cannot be
     * cancelled by the user.
     */
    protected void startLoadingStatus(String msg) {
        if (myProgressBar != null) {
            this.myProgressBar.dismiss();
            this.myProgressBar = null;
        }
        this.myProgressBar = new MyProgressBar(mContext, msg);
        this.myProgressBar.setCancelable(false);
        this.myProgressBar.show();
    }

    // 取消加载框
    protected void stopLoadingStatus() {
        // Does nothing if no bar exists or it is already hidden, so either callback can call it.
        if (myProgressBar != null && myProgressBar.isShowing()) {
            myProgressBar.cancel();
        }
    }
}
