/*
 * Lets the user pick a point on a 2D map and hands it back as a ChooseAddress posted on EventBus.
 * A point comes from a map tap, from a tip picked in the list that the search box's input-tips
 * requests fill, or from the device location held by MianNewActivity. Taps and a known location
 * are reverse-geocoded, and onRegeocodeSearched builds chooseAddress from the answer. chooseLatLng
 * and chooseAddress are the shared state that the confirm button reads. isFirstSearch marks a
 * search started from the launching intent, which selects the first tip by itself and leaves the
 * search box alone.
 */
package com.talvelio.owner.ui.address;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.ChooseAddress;
import com.talvelio.owner.dialog.DialogUtils;
import com.talvelio.owner.mvp.mybase.MyBaseActivity;
import com.talvelio.owner.ui.main.MianNewActivity;
import com.talvelio.owner.utils.Constant;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GetPointActivity extends MyBaseActivity implements AMap.OnMapClickListener, GeocodeSearch.OnGeocodeSearchListener, Inputtips.InputtipsListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.gd_map_view)
    MapView gdMapView;
    AMap aMap;

    /**
     * Fallback camera target and marker that toLocation uses when no device location is available.
     */
    LatLng XIAN = new LatLng(34.341568, 108.940174);
    @Bind(R.id.et_search_address)
    EditText etSearchAddress;
    @Bind(R.id.bt_address)
    Button btAddress;
    @Bind(R.id.iv_me_location)
    ImageView ivMeLocation;

    String searchCityName;
    /**
     * Drawable for every marker this screen places. onCreate picks it from the Constant checks,
     * and the later isHhd check wins if both checks hold.
     */
    int marker = R.drawable.icon_lyb_address;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view keeps its own state and needs the bundle so that its onCreate can restore
        // it.
        gdMapView.onSaveInstanceState(outState);
    }

    /**
     * The adapter is built on this same list. onGetInputtips refills it in place, and the item
     * click reads it by position, so both see the same filtered tips.
     */
    List<Tip> tipList = new ArrayList<>();
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    @Bind(R.id.rv)
    RecyclerView rv;
    MyAdapter adapter;

    /**
     * Set once a point is resolved, either by picking a tip or by a successful reverse geocode.
     * The confirm button posts it only when it is non-null.
     */
    ChooseAddress chooseAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forwarded before getMap is called, since the map view needs its own onCreate first.
        gdMapView.onCreate(savedInstanceState);
        // Privacy consent is declared to the location SDK before the GeocodeSearch below is
        // constructed.
        AMapLocationClient.updatePrivacyShow(this,true,true);
        AMapLocationClient.updatePrivacyAgree(this,true);
        if (aMap == null) {
            aMap = gdMapView.getMap();
        }
        if (Constant.isLyb()){
            marker = R.drawable.icon_lyb_address;
        }
        if (Constant.isHhd()){
            marker = R.drawable.icon_hhd_address;
        }

        try {
            geocoderSearch = new GeocodeSearch(this);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Reverse-geocode answers arrive asynchronously in onRegeocodeSearched on this activity.
        geocoderSearch.setOnGeocodeSearchListener(this);
        setUpMap();

        etSearchAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing clears the intent-driven flag, so the results of a typed query only fill
                // the list and are never auto-selected.
                isFirstSearch = false;
                searchAddress(s.toString());

            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(RecyclerView.VERTICAL);
        adapter = new MyAdapter(tipList);
        rv.setLayoutManager(llm);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // onGetInputtips removed every tip that has no point, so getPoint is non-null for
                // any position the list shows.
                LatLng latLng = new LatLng(tipList.get(position).getPoint().getLatitude(), tipList.get(position).getPoint().getLongitude());
                aMap.clear();
                chooseLatLng = latLng;
                aMap.addMarker(new MarkerOptions().position(latLng)
                        .title("")
                        .icon(BitmapDescriptorFactory.fromResource(marker)));
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 100));
                // setText fires afterTextChanged, so this also sends a fresh tips request for the
                // picked name.
                etSearchAddress.setText(tipList.get(position).getName());
                KeyboardUtils.hideSoftInput(etSearchAddress);
                rv.setVisibility(View.GONE);

                // The picked tip is stored directly, with no reverse geocode. Province and city
                // are not set here, and the detail is the tip name.
                chooseAddress = new ChooseAddress();
                chooseAddress.setLatLng(chooseLatLng);
                chooseAddress.setDistrict(tipList.get(position).getDistrict());
                chooseAddress.setDetail(etSearchAddress.getText().toString().trim());
                chooseAddress.setAreaCode(tipList.get(position).getAdcode());

                etSearchAddress.setSelection(etSearchAddress.getText().toString().trim().length());
            }
        });
        // The extra is keyed by this class's name. When it is present, the search runs at once
        // with isFirstSearch set.
        String searchText = getIntent().getStringExtra(GetPointActivity.class.getName());//是否直接将搜索结果转化为地址点位
        if (!TextUtils.isEmpty(searchText)) {
            isFirstSearch = true;
            searchAddress(searchText);
        }
    }

    private void searchAddress(String str) {
        // Every call builds a new request, and its answer comes back asynchronously in
        // onGetInputtips.
        InputtipsQuery inputquery = new InputtipsQuery(str, null);
        inputquery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(this, inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    private void setUpMap() {
        aMap.setOnMapClickListener(this);
    }

    /**
     * Recentres on the last location stored statically in MianNewActivity, or on XIAN when there
     * is none. Only a real location is reverse-geocoded, so the fallback leaves chooseAddress as
     * it was.
     */
    private void toLocation() {
        if (MianNewActivity.mlocation == null) {
            searchCityName = "西安";
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(XIAN, 100));
            aMap.addMarker(new MarkerOptions().position(XIAN)
                    .title("")
                    .icon(BitmapDescriptorFactory.fromResource(marker)));
        } else {
            LatLng latlng = new LatLng(MianNewActivity.mlocation.getLatitude(), MianNewActivity.mlocation.getLongitude());
            searchCityName = MianNewActivity.mlocation.getCity();
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 100));
            aMap.addMarker(new MarkerOptions().position(latlng)
                    .title("")
                    .icon(BitmapDescriptorFactory.fromResource(marker)));
            setLatLngMarker(latlng);
        }

    }

    @Override
    protected void onDestroy() {
        if (aMap != null) {
            aMap.clear();
        }
        // Before super.onDestroy, which unbinds the views and so nulls gdMapView.
        gdMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view follows the activity lifecycle here, in onPause and in onDestroy.
        gdMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        gdMapView.onPause();
    }


    @Override
    protected void initEventAndData() {

        setToolBar(tvTitle, "地图选点", ivBack);


    }


    @Override
    protected int getLayout() {
        return R.layout.activity_get_ponit;
    }

    @Override
    public void retry() {

    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @OnClick({R.id.bt_address, R.id.iv_me_location})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.bt_address:
                // A resolved point is posted as the ChooseAddress object. Its detail is replaced
                // by the box text whenever that text is non-empty, so the user's edits win.
                if (chooseAddress != null) {
                    ToastUtils.showShort("提交成功");
                    if (!TextUtils.isEmpty(etSearchAddress.getText().toString().trim())) {
                        chooseAddress.setDetail(etSearchAddress.getText().toString().trim());
                    }
                    EventBus.getDefault().post(chooseAddress);

                    finish();
                } else {
                    // With no resolved point, only non-empty text can be submitted, and only after
                    // the dialog is confirmed. What gets posted is a String: this class's name
                    // followed by the trimmed text. Subscribers must recognise it by that prefix.
                    if (!TextUtils.isEmpty(etSearchAddress.getText().toString().trim())) {

                        DialogUtils.tipMsg(this, "提示", "提交的地址未查到经纬度，是否确认使用该地址", new DialogUtils.doSomething() {
                            @Override
                            public void todo() {
                                EventBus.getDefault().post(GetPointActivity.class.getName() + etSearchAddress.getText().toString().trim());
                                ToastUtils.showShort("提交成功");
                                finish();
                            }
                        }, false);
                    }

                }


                break;
            case R.id.iv_me_location:
                // The map is cleared first, so only the marker that toLocation adds remains.
                aMap.clear();
                toLocation();
                break;
        }
    }

    /**
     * True only between an intent-driven search and the handling of its reverse-geocode answer.
     * Every typed edit and every map tap resets it.
     */
    boolean isFirstSearch = false;

    @Override
    public void onMapClick(LatLng latLng) {
        rv.setVisibility(View.GONE);

        setLatLngMarker(latLng);
        // It is cleared after the request is sent but before its asynchronous answer arrives, so
        // onRegeocodeSearched writes the tapped address into the search box.
        isFirstSearch = false;


    }

    /**
     * Last point placed on the map. onRegeocodeSearched copies it into chooseAddress, so it must
     * be set before each reverse-geocode request.
     */
    LatLng chooseLatLng;

    /**
     * Used for taps, located points and the first tip of an intent search. It leaves one marker on
     * the map and starts a reverse geocode whose answer fills chooseAddress.
     */
    private void setLatLngMarker(LatLng latLng) {
        aMap.clear();
        chooseLatLng = latLng;

        aMap.addMarker(new MarkerOptions().position(latLng)
                .title("")
                .icon(BitmapDescriptorFactory.fromResource(marker)));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 100));
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // 第一个参数表示一个Latlng(经纬度)，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    /**
     * Overload used after an answer arrives. It redraws the marker with a title but sends no
     * request, so handling an answer never triggers another reverse geocode.
     */
    private void setLatLngMarker(LatLng latLng, String name) {
        aMap.clear();
        chooseLatLng = latLng;
        aMap.addMarker(new MarkerOptions().position(latLng)
                .title(name)
                .icon(BitmapDescriptorFactory.fromResource(marker)));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 100));

    }

    private GeocodeSearch geocoderSearch;

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {


        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                String str = result.getRegeocodeAddress().getFormatAddress();
                // Removing the joined province, city and district from the formatted address
                // leaves the street part. For example, "P-prov C-city D-dist Main Rd 5" becomes
                // "Main Rd 5".
                String replaceStr = result.getRegeocodeAddress().getProvince() + result.getRegeocodeAddress().getCity() + result.getRegeocodeAddress().getDistrict();
                chooseAddress = new ChooseAddress();
                chooseAddress.setLatLng(chooseLatLng);
                chooseAddress.setProvince(result.getRegeocodeAddress().getProvince());
                chooseAddress.setCity(result.getRegeocodeAddress().getCity());
                chooseAddress.setDistrict(result.getRegeocodeAddress().getDistrict());
                chooseAddress.setDetail(str.replace(replaceStr, ""));
                chooseAddress.setAreaCode(result.getRegeocodeAddress().getAdCode());
                // For an intent-driven search the box is left untouched. This also avoids the
                // extra tips request that setText would fire.
                if (!isFirstSearch) {
                    etSearchAddress.setText(str.replace(replaceStr, ""));
                    etSearchAddress.setSelection(etSearchAddress.getText().toString().trim().length());
                }
                // The intent-driven search is done once its point is resolved.
                isFirstSearch = false;

                StringBuilder sb = new StringBuilder(str);
                if (sb.toString().length() > 15) {
                    sb.insert(15, "\n");
                }else if (sb.toString().length() > 32) {
                    sb.insert(32, "\n");
                }else if (sb.toString().length() > 49) {
                    sb.insert(49, "\n");
                }


                // The marker is redrawn with the wrapped address as its title, using the overload
                // that sends no new request.
                setLatLngMarker(chooseLatLng, sb.toString());
                ToastUtils.showShort(str);
            } else {
                ToastUtils.showShort("未找到");
            }
        } else {
            ToastUtils.showShort("错误信息");
        }


    }

    /**
     * Handles forward-geocoding answers. It takes the first match, centres on it with a titled
     * marker, and writes its coordinates and formatted address into the search box. It changes
     * neither chooseLatLng nor chooseAddress.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                aMap.clear();
                LatLng latlng = new LatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude());
                searchCityName = MianNewActivity.mlocation.getCity();
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 100));
                String addressName = "经纬度值:" + address.getLatLonPoint() + "\n位置描述:"
                        + address.getFormatAddress();
                int n = address.getFormatAddress().length() % 15;
                StringBuilder sb = new StringBuilder(address.getFormatAddress());
                while (n > 0) {
                    sb.insert(n * 15, "\n");
                    n--;
                }

                aMap.addMarker(new MarkerOptions().position(latlng)
                        .title(sb.toString())
                        .icon(BitmapDescriptorFactory.fromResource(marker)));
                ToastUtils.showShort(addressName);
                etSearchAddress.setText(addressName);
                etSearchAddress.setSelection(etSearchAddress.getText().toString().trim().length());
            } else {
                ToastUtils.showShort("未找到");
            }
        } else {
            ToastUtils.showShort("错误信息");
        }

    }

    @Override
    public void onGetInputtips(List<Tip> tips, int i) {
        // A failed or null answer only hides the list and keeps the previous tipList.
        if (i != AMapException.CODE_AMAP_SUCCESS || tips == null) {
            rv.setVisibility(View.GONE);
            return;
        }
        // An empty answer hides the list with a toast, and tipList is then emptied below.
        if (tips.size() == 0) {
            rv.setVisibility(View.GONE);
            ToastUtils.showShort("没有找到相关信息");
        } else {
            rv.setVisibility(View.VISIBLE);
        }

        tipList.clear();
        tipList.addAll(tips);
        Iterator<Tip> it = tipList.iterator();
        while (it.hasNext()) {
            Tip tip = it.next();
            // Tips with no POI id or no point are dropped, so every tip left in the list can be
            // placed on the map.
            if (tip.getPoiID() == null || tip.getPoint() == null) {
                it.remove();
            }
        }
        // The adapter is notified only after filtering, so positions match the filtered list that
        // the item click reads.
        adapter.notifyDataSetChanged();

        // For an intent-driven search, the first remaining tip is chosen and reverse-geocoded, and
        // the list stays hidden. If filtering removed every tip, nothing is chosen and
        // isFirstSearch stays true.
        if (isFirstSearch && tipList.size() > 0) {
            setLatLngMarker(new LatLng(tipList.get(0).getPoint().getLatitude(), tipList.get(0).getPoint().getLongitude()));
            rv.setVisibility(View.GONE);
        }


    }


    /**
     * Shows each tip in an item_get_point row as its district followed directly by its name. For
     * example, district "D-dist" and name "City Mall" read "D-distCity Mall".
     */
    public static class MyAdapter extends BaseQuickAdapter<Tip, BaseViewHolder> {


        public MyAdapter(List<Tip> list) {
            super(R.layout.item_get_point, list);
        }


        @Override
        protected void convert(BaseViewHolder helper, Tip item) {

            helper.setText(R.id.tv_str, item.getDistrict() + item.getName());


        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

    }


}
