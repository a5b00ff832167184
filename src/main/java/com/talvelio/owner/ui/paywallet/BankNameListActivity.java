/*
 * Loads the supported bank names from the bundled bank_list.json asset and shows them as a plain
 * text list. getData reads the asset through a package context for this same app and parses its
 * support_bank array into the shared list of strings. showContent then binds that list with an
 * anonymous MyAdapter that sets each row's text. A read or parse failure is only logged, which
 * leaves the list empty or partly filled.
 */
package com.talvelio.owner.ui.paywallet;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.talvelio.owner.R;
import com.talvelio.owner.ui.newbase.BaseActivity;
import com.talvelio.owner.utils.adapter.CommonAdapter;
import com.talvelio.owner.utils.adapter.ViewHolder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankNameListActivity extends BaseActivity {

    private ImageView iv_back;
    private ListView listView;
    private MyAdapter adapter;
    /**
     * Filled by getData and read by showContent, so getData has to run first for any rows to
     * appear.
     */
    private List<String> list=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_bank_name_list);
    }
    @Override
    public void findViews() {
        iv_back=(ImageView)findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView=(ListView)findViewById(R.id.bank_name_listView);

    }

    @Override
    public void getData() {
        String packageName=this.getPackageName();
        try {
            // A context for this app's own package, taken only to reach its AssetManager.
            AssetManager assetManager=createPackageContext(packageName,Context.CONTEXT_IGNORE_SECURITY).getAssets();
            try {
                InputStream is=assetManager.open("bank_list.json");
                // available() sizes the buffer to hold the whole asset, which is then decoded as
                // UTF-8 text.
                int lenght=is.available();
                byte[] buffer=new byte[lenght];
                is.read(buffer);
                String result=new String(buffer,"utf-8");
                is.close();
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    // Expects a top-level object whose support_bank key holds an array. If that
                    // key is missing, JSONException is thrown and nothing is added.
                    JSONArray jsonArray=jsonObject.getJSONArray("support_bank");
                    for (int i=0;i<jsonArray.length();i++)
                    {
                        // Arrays.asList on a single element gives a one-item list, so entry i is
                        // converted with toString() and inserted at index i, which keeps the JSON
                        // order. For example, ["A","B"] becomes the list [A, B].
                        List<Object> arrayList = Arrays.asList(jsonArray.get(i));
                        for (int x=0;x<arrayList.size();x++)
                        {
                            String bankStr=arrayList.get(x).toString();
                            list.add(i,bankStr);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }



    }

    @Override
    public void showContent() {
            adapter=new MyAdapter(BankNameListActivity.this,list,R.layout.bank_name_item) {
                @Override
                public void convert(ViewHolder holder, Object item) {
                    // Each row shows the item's toString(), matching the strings that getData
                    // added.
                    holder.setText(R.id.textView,item.toString());

                }
            };
            listView.setAdapter(adapter);
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }
    /**
     * Abstract so that the anonymous subclass in showContent can supply convert. getView only
     * defers to CommonAdapter.
     */
    public abstract class MyAdapter extends CommonAdapter{
        public MyAdapter(Context context, List mData, int layoutId) {
            super(context, mData, layoutId);
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }
    }
}
