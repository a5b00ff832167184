/*
 * Shows a paged list of freight prices, filtered by origin county and by destination province,
 * city and county. findViews reads the selectable places from a local cache, enables
 * pull-to-refresh and load-more, and starts the loading animation. getData posts the current page
 * and filters, then either builds a new adapter or appends rows to list. A filter change, refresh
 * or successful correction clears list, sets page to 1 and fetches again. Load-more raises page
 * first, and getData lowers it again when a later page is empty or fails.
 */
package com.talvelio.owner.ui.tvprice;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvelio.owner.R;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.beans.BannerData;
import com.talvelio.owner.beans.TvPrice;
import com.talvelio.owner.service.GetTvPriceAddressService;
import com.talvelio.owner.ui.newbase.BaseActivity;
import com.talvelio.owner.utils.ACache;
import com.talvelio.owner.utils.DateUtils;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.adapter.CommonAdapter;
import com.talvelio.owner.utils.adapter.ViewHolder;
import com.talvelio.owner.utils.log.Rlog;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.RefreshListView;
import com.talvelio.owner.views.SelectTvPriceAddressViewDialog;
import com.talvelio.owner.views.SelectTypeViewDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TvPriceActivity extends BaseActivity implements RefreshListView.IXListViewListener {

    /**
     * Filled by the ViewBinder and set to null again in onDestroy, so callbacks that run after
     * destroy find them null.
     */
    TextView textFrom;
    TextView textTarget;
    RefreshListView listView;
    LinearLayout nullDataBg;
    TextView nullBgContext;
    ImageView ivLoading;
    TextView tvLoading;
    RelativeLayout rlLoading;
    private AnimationDrawable mAnimation;
    /**
     * Only changed in place and never reassigned; each adapter built in setMyAdapter is created
     * over this list.
     */
    List<TvPrice> list = new ArrayList<>();//运价数据
    /**
     * Set to null when the cache has no usable data, and onViewClicked then refuses to open the
     * origin dialog. When filled, its first entry is 全部.
     */
    List<String> fromAddressList = new ArrayList<>();//初始化数据发货地址
    /**
     * Gets one entry per province from the cached targetAddress map, or becomes null when that
     * data is missing. Neither list is cleared before it is filled.
     */
    List<Map.Entry<String, Object>> ProvinceList = new ArrayList<>();//初始化省份地址数据
    /**
     * One flat list holding the city entries of every province together.
     */
    List<Map.Entry<String, Object>> CityList = new ArrayList<>();//市和县地址数据
    /**
     * Page number of the next request. It starts at 1 and is put back by one when a fetch returns
     * no rows or a later page fails.
     */
    int page = 1;
    MyAdapter myAdapter;

    Bundle bundle;
    Intent intent;
    /**
     * Null or empty means no filter, and getData then sends an empty string. The three target
     * fields follow the same rule.
     */
    String fromAddress;
    String targetProvince;
    String targetCity;
    String targetCountry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_tv_price);
        ButterKnife.bind(this);
    }

    @Override
    public void findViews() {//初始化view,设置监听器等操作
        // Runs before the service is started, so it reads whatever the cache held already; with
        // nothing cached both lists become null.
        initAddress();
        // refreshes the cached places initAddress reads, for the next open
        startService(new Intent(this, GetTvPriceAddressService.class));
        //设置页面刷新，加载更多
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        // The loading image's background has to be an AnimationDrawable, otherwise this cast
        // throws.
        mAnimation = (AnimationDrawable) ivLoading.getBackground();
        // Posted so start runs after the view is attached; starting an AnimationDrawable during
        // setup can have no visible effect.
        ivLoading.post(new Runnable() {
            @Override
            public void run() {
                mAnimation.start();
            }
        });
    }

    private void initAddress() {
        // Expects a cached object with code, msg, and an object holding a sendAddress array and a
        // targetAddress map. A missing object key throws JSONException, which is only printed, so
        // both lists keep their initial empty state.
        JSONObject jsonObject = ACache.get(LybApp.getKamoApp()).getAsJSONObject("PriceAllAddress");
        try {
            if (jsonObject == null || jsonObject.getJSONObject("object").toString() == null) {
                fromAddressList = null;
                ProvinceList = null;
            } else {
                // A non-zero code shows the cached msg and leaves both lists empty.
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    String arrayString = jsonObject.getJSONObject("object").getJSONArray("sendAddress")
                            .toString();
                    if (arrayString == null || arrayString.length() == 0){
                        fromAddressList = null;
                    } else {
                        //去掉首尾的中括号
                        String substring;
                        // Strips the brackets from the serialised array. Example: ["A","B"]
                        // becomes "A","B", which splits into "A" and "B"; the quotes are then
                        // removed, giving A and B.
                        substring = arrayString.trim().substring(1,arrayString.length() - 1);
                        fromAddressList.clear();
                        String[] strings = substring.split(",");
                        for (int i = 0; i < strings.length; i++) {
                            fromAddressList.add(strings[i].replaceAll("\"", ""));
                        }
                        // Put first so the dialog offers a choice that removes the origin filter;
                        // getFromAddress turns it back into null.
                        fromAddressList.add(0,"全部");
                    }
                    String json = jsonObject.getJSONObject("object").getJSONObject("targetAddress").toString();
                    if (json == null || json.length() == 0) {
                        ProvinceList = null;
                    } else {
                        Gson gson = new Gson();
                        // Each province value is turned back into a string and parsed again as a
                        // map. Its entries all go into the single CityList, so two provinces
                        // sharing a city name give two entries.
                        Map<String, Object> maps = gson.fromJson(json, new HashMap<String, Object>().getClass());
                        for (Map.Entry<String, Object> entryR : maps.entrySet()) {
                            Rlog.d("KeyProvince = " + entryR.getKey() + ", ValueProvince = " + entryR.getValue());
                            ProvinceList.add(entryR);
                            Map<String, Object> maps2 = gson.fromJson(String.valueOf(entryR.getValue()), new HashMap<String, Object>().getClass());
                            for (Map.Entry<String, Object> entryR2 : maps2.entrySet()) {
                                Rlog.d("===KeyCity = " + entryR2.getKey() + ", ===ValueCity = " + entryR2.getValue());
                                CityList.add(entryR2);
                            }
                        }
                    }
                } else {
                    ToastUtils.showToast(jsonObject.getString("msg"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getData() {//网络请求数据
        Map<String, String> params = new HashMap<>();
        // page is sent as it stands: onLoadMore has already raised it, and the reset paths set it
        // to 1 before calling here.
        params.put("page", String.valueOf(page));
        params.put("fromCountry", MyTextUtil.isNullOrEmpty(fromAddress) ? "" : fromAddress);//发货地，县
        params.put("targetProvince", MyTextUtil.isNullOrEmpty(targetProvince) ? "" : targetProvince);//目的地，省
        params.put("targetCity", MyTextUtil.isNullOrEmpty(targetCity) ? "" : targetCity);//目的地，市
        params.put("targetCountry", MyTextUtil.isNullOrEmpty(targetCountry) ? "" : targetCountry);//目的地，县
        rlLoading.setVisibility(View.VISIBLE);
        Xutils.Post("https://freight-server.example/service/getFreight", params, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                // listView and rlLoading are null once onDestroy has unbound the views, and a
                // reply arriving then is ignored.
                if (MyTextUtil.isNullOrEmpty(listView) || MyTextUtil.isNullOrEmpty(rlLoading))
                    return;
                rlLoading.setVisibility(View.GONE);
                // Both indicators are stopped whichever gesture began the request, because getData
                // does not record which one it was.
                listView.stopLoadMore();
                listView.stopRefresh();
                try {
                    int code = result.getInt("code");
                    if (code == 0) {
                        String freightJson = result.getJSONObject("object").getJSONArray("freight").toString();
                        final List<TvPrice> pageRows = GsonBeanFactory.getBeanList(freightJson, TvPrice.class);
                        // An empty page shows either the empty state or the list on page 1, or a
                        // no-more-data toast on a later page, and page goes back by one. Example:
                        // load-more raises page from 2 to 3, page 3 is empty, so page returns to
                        // 2. On page 1 the counter drops to 0, and the next load-more asks for
                        // page 1.
                        if (pageRows == null || pageRows.size() == 0) {
                            if (page == 1) {
                                // On the reset paths list was cleared before this request, so
                                // notifying clears the shown rows before the empty-state check.
                                if (myAdapter != null) {
                                    myAdapter.notifyDataSetChanged();
                                    if (list == null || list.size() == 0) {
                                        //显示空页面
                                        listView.setVisibility(View.GONE);
                                        nullDataBg.setVisibility(View.VISIBLE);
                                        nullBgContext.setText("抱歉，没有您要查询地址运价！");
                                    } else {
                                        listView.setVisibility(View.VISIBLE);
                                        nullDataBg.setVisibility(View.GONE);
                                    }
                                }else {
                                    setMyAdapter();
                                }
                            } else {
                                ToastUtils.showToast("没有更多数据了...");
                            }
                            page -= 1;
                        } else {
                            // Rows are appended to whatever list holds. Page 1, or a missing
                            // adapter, builds a new one that also updates the empty state and
                            // refresh time; later pages only notify. Example: 20 rows plus a page
                            // of 10 gives 30.
                            list.addAll(pageRows);
                            if (page == 1 || myAdapter == null) {
                                setMyAdapter();
                            } else {
                                myAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // A server error keeps the shown rows; on a later page it undoes the
                        // load-more increment, while page 1 stays at 1.
                        ToastUtils.showToast(result.getString("msg"));
                        if (page > 1) page -= 1;
                    }
                } catch (Exception e) {
                    // A parse failure shows a toast and leaves page and the rows as they are.
                    ToastUtils.showToast(R.string.json_exception);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Giving back the increment makes the next load-more ask for the same page again.
                if (page > 1) page -= 1;
                if (!MyTextUtil.isNullOrEmpty(rlLoading))
                    rlLoading.setVisibility(View.GONE);
                if (!MyTextUtil.isNullOrEmpty(listView)){
                    listView.stopLoadMore();
                    listView.stopRefresh();
                }
            }
        });
    }

    /**
     * Shows the empty state or the list depending on list, stamps the refresh time, and sets a new
     * adapter whose row binding is defined here.
     */
    private void setMyAdapter() {
        if (list == null || list.size() == 0) {
            //显示空页面
            listView.setVisibility(View.GONE);
            nullDataBg.setVisibility(View.VISIBLE);
            nullBgContext.setText("抱歉，没有您要查询地址运价！");
        } else {
            listView.setVisibility(View.VISIBLE);
            nullDataBg.setVisibility(View.GONE);
        }
        // Formats the device's current time as hours, minutes and seconds, e.g. 14:05:09.
        listView.setRefreshTime(new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date()));
        myAdapter = new MyAdapter(TvPriceActivity.this, list, R.layout.tv_price_item) {
            @Override
            public void convert(final ViewHolder holder, final TvPrice item) {
                // The parts are joined with no separator, so province A, city B and county C show
                // as ABC.
                holder.setText(R.id.fromAddress, item.getFromProvince() + item.getFromCity() + item.getFromCountry());
                holder.setText(R.id.targetAddress, item.getTargetProvince() + item.getTargetCity() + item.getTargetCountry());
                holder.setText(R.id.time, DateUtils.longToMinutes(item.getModified()));
                holder.setText(R.id.price, String.valueOf(item.getPrice()));
                // Listeners are set again on every convert call, so a recycled row view acts on
                // the item it currently shows.
                holder.setOnClickListener(R.id.FreightMovements, new View.OnClickListener() {//运费走势
                    @Override
                    public void onClick(View v) {
                        // intent and bundle are activity fields replaced on each click; only the
                        // values built here are used.
                        intent = new Intent();
                        bundle = new Bundle();
                        BannerData data = new BannerData();
                        data.setTitle("运费走势");
                        // The trend page's address carries this record's id and is passed to
                        // AdvertisementActivity under the key AdvertisementActivity.
                        data.setHrefUrl(LybUrl.toHost("https://freight-server.example/analysis/analysisRoadMapPic?id=" + item.getId()));
                        bundle.putSerializable("AdvertisementActivity", data);
                        intent.putExtras(bundle);
                        intent.setClass(TvPriceActivity.this, AdvertisementActivity.class);
                        startActivity(intent);
                    }
                });
                holder.setOnClickListener(R.id.FreightCorrect, new View.OnClickListener() {//价格纠错
                    @Override
                    public void onClick(View v) {
                        intent = new Intent();
                        bundle = new Bundle();
                        intent.setClass(TvPriceActivity.this, FreightCorrectActivity.class);
                        // Passes the whole record under Data; onActivityResult does not check
                        // request code 1000.
                        bundle.putSerializable("Data", item);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 1000);
                    }
                });
            }

        };
        listView.setAdapter(myAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whatever the request code, drops the loaded pages and reloads from page
        // 1.
        if (resultCode == RESULT_OK) {
            list.clear();
            page = 1;
            getData();
        }
    }

    public void onViewClicked(View view) {
        // Handles the three ids that the ViewBinder wires to this method.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fromLayout:
                // A null list means the cache held no usable places; an empty one means
                // initAddress did not fill it.
                if (fromAddressList == null || fromAddressList.size() == 0) {
                    ToastUtils.showToast("抱歉，暂时没有可选择的发货地！");
                }else getFromAddress();
                break;
            case R.id.targetLayout:
                if (ProvinceList == null || ProvinceList.size() == 0) {
                    ToastUtils.showToast("抱歉，暂时没有可选择的目的地！");
                } else getTargetAddress();
                break;
            default:
                break;
        }
    }

    private void getFromAddress() {
        SelectTypeViewDialog dialog = new SelectTypeViewDialog(this, fromAddressList, new SelectTypeViewDialog.SelectTypeTextView() {
            @Override
            public void BackType(String typeName) {
                // Both 请选择 and 全部 clear the filter and restore the default label.
                if (typeName.equals("请选择") || typeName.equals("全部")){
                    textFrom.setText("发货地");
                    fromAddress = null;
                }else {
                    textFrom.setText(typeName);
                    fromAddress = typeName;
                }
                // Any pick, even the same one again, clears list and restarts at page 1, because
                // getData appends.
                list.clear();
                page = 1;
                getData();
            }
        });
        dialog.show();
    }

    private void getTargetAddress() {
        // CityList is passed as one flat list next to the provinces.
        SelectTvPriceAddressViewDialog dialog = new SelectTvPriceAddressViewDialog(this, ProvinceList,CityList, new SelectTvPriceAddressViewDialog.SelectTvPriceAddressTextView() {
            @Override
            public void BackAddress(String province, String city,String country) {
                // An empty part keeps the earlier value for that level, except that a new province
                // clears city and county. The label ends up showing
                // the most specific non-empty part.
                if (!MyTextUtil.isNullOrEmpty(province)) {
                    textTarget.setText(province);
                    targetProvince = province;//目的地，省
                    targetCity = null;
                    targetCountry = null;
                }
                if (!MyTextUtil.isNullOrEmpty(city)){
                    textTarget.setText(city);
                    targetCity = city;//目的地，市
                }
                if (!MyTextUtil.isNullOrEmpty(country)){
                    textTarget.setText(country);
                    targetCountry = country;//目的地，县
                }
                // Reloads even when all three parts are empty and the filter is unchanged.
                list.clear();
                page = 1;
                getData();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the view fields to null, which the checks in getData's callbacks test
        // for.
        ButterKnife.unbind(this);
    }

    @Override
    public void retry() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void onRefresh() {
        // Cleared first because getData appends; without this the new page 1 would follow the old
        // rows.
        list.clear();
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request, and getData lowers it again when a later page is empty or
        // fails.
        page += 1;
        getData();
    }

    /**
     * Abstract, so each use has to supply convert, which setMyAdapter does with an anonymous
     * subclass; getView only delegates to CommonAdapter.
     */
    private abstract class MyAdapter extends CommonAdapter<TvPrice> {

        public MyAdapter(Context mContext, List<TvPrice> mDatas, int mLayoutId) {
            super(mContext, mDatas, mLayoutId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }
    }

}
