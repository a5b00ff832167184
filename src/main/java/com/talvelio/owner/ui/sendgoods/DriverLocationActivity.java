/*
 * Shows the recorded track of one order's driver on an AMap map, with a short list of sampled
 * locations and an order summary panel. initEventAndData reads the order number from the intent
 * and then sends two requests: getData fetches the location list and getOrderInfo fetches the
 * order detail. The location callback adds markers and fills trackPoints, draws the polyline from
 * it and builds the list, while the detail callback fills the panel. getData starts a loading
 * state that the camera listener, setAdapter or an error branch ends. The activity's lifecycle
 * calls are passed on to the map view.
 */
package com.talvelio.owner.ui.sendgoods;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.talvelio.eenum.GoodsUnitEnum;
import com.talvelio.owner.R;
import com.talvelio.owner.R.id;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.lyb.LybLocation;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.beans.lyb.OrderAllMsg;
import com.talvelio.owner.mvp.mybase.MyBaseActivity;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.adapter.CommonAdapter;
import com.talvelio.owner.utils.adapter.ViewHolder;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.wildma.idcardcamera.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverLocationActivity extends MyBaseActivity {
    MapView mapView;
    TextView tvTitle;
    ImageView ivBack;
    TextView tvRight;
    TextView tvCarnumAndDriver;
    TextView tvGoodsNumber;
    TextView tvDesTime;
    TextView tvCreateTime;
    LinearLayout llOrder;
    Bundle bundle;
    /**
     * Order number read from the launching intent. It is added to the order-detail URL and sent as
     * the orderNo field of the location request, so both requests depend on init having run first.
     */
    String orderId;
    String drivename;
    ListView listView;
    /**
     * Valid coordinates collected by the location callback and passed to drawHistoryTrack. It is
     * cleared at the start of each non-empty successful response, so a retry starts a new list
     * rather than adding to the old one.
     */
    private List<LatLng> trackPoints = new ArrayList<>();
    private MyAdapter myAdapter;
    /**
     * Map controller taken from mapView once in onCreate. Every marker, camera move and polyline
     * goes through it, and onDestroy clears it.
     */
    AMap aMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_location);
        ButterKnife.bind(this);
        setToolBar(tvTitle, "司机轨迹", ivBack);

        // The map view is looked up here rather than through the binder, and it receives onCreate
        // with the saved state before getMap is called.
        mapView = (MapView) findViewById(id.GdMapView);
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                stopLoadingStatus();
            }
        });
    }

    @Override
    public View getReplaceView() {
        return mapView;
    }

    @Override
    public void retry() {
        this.getData();
        this.getOrderInfo();
    }

    @Override
    protected void initEventAndData() {
        this.init();
        this.getData();
        this.getOrderInfo();
    }

    /**
     * Fetches the order detail and fills the summary panel with vehicle and driver, load amount
     * and creation time.
     */
    private void getOrderInfo() {
        Map<String, String> maps = new HashMap<>();
        Xutils.GetAndHeader(LybUrl.URL_ORDER_DETAIL + "/" + orderId, LybUrl.header(), maps, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                stopLoadingStatus();
                try {
                    // A code of 0 means success. Any other code shows the server message and hides
                    // the panel.
                    if (jsonObject.getInt("code") == 0) {
                        OrderAllMsg order = GsonBeanFactory.getBean(jsonObject.getString("data"), OrderAllMsg.class);
                        LybOrder lybOrder = order.getOrder();
                        llOrder.setVisibility(View.VISIBLE);
                        Drawable drawable = getResources().getDrawable(R.drawable.icon_map_person);
                        // A compound drawable needs its bounds set before setCompoundDrawables, or
                        // it is not drawn. The 18 dp size is converted to pixels for the current
                        // screen.
                        drawable.setBounds(0, 0, ScreenUtils.dp2px(mContext, 18), ScreenUtils.dp2px(mContext, 18));
                        tvCarnumAndDriver.setCompoundDrawables(drawable, null, null, null);
                        tvCarnumAndDriver.setText(lybOrder.getVehicle() + "    " + lybOrder.getDriverName());
                        String type = order.getGoods().getType();
                        // For these four goods types the load line is hidden. For any other type
                        // it shows the loading number followed by the unit name looked up from the
                        // goods unit code.
                        if (type.equals("零担") || type.equals("单车") || type.equals(getString(R.string.ji_zhuang_xiang)) ||
                                type.equals(getString(R.string.sao_mao_qiang_dao))) {
                            tvGoodsNumber.setVisibility(View.GONE);
                        } else {
                            tvGoodsNumber.setVisibility(View.VISIBLE);
                            String unitName = GoodsUnitEnum.getUnitName(order.getGoodsUnit());
                            tvGoodsNumber.setText("载货量：" + lybOrder.getLoadingNumber() + unitName);
                        }
                        Drawable drawableGoodsNum = getResources().getDrawable(R.drawable.icon_map_vechile);
                        drawableGoodsNum.setBounds(0, 0, ScreenUtils.dp2px(mContext, 18), ScreenUtils.dp2px(mContext, 18));
                        tvGoodsNumber.setCompoundDrawables(drawableGoodsNum, null, null, null);
                        tvCreateTime.setText(lybOrder.getCreated());
                        Drawable drawableTime = getResources().getDrawable(R.drawable.icon_map_time);
                        drawableTime.setBounds(0, 0, ScreenUtils.dp2px(mContext, 18), ScreenUtils.dp2px(mContext, 18));
                        tvDesTime.setCompoundDrawables(drawableTime, null, null, null);
                        // The time label is replaced for this one type only. Other types keep the
                        // text from the layout.
                        if (type.equals("单车")) {
                            tvDesTime.setText("认领时间");
                        }
                    } else {
                        ToastUtils.showToast(jsonObject.getString("msg"));
                        llOrder.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    ToastUtils.showToast(R.string.json_exception);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                stopLoadingStatus();
                finish();

            }
        });
    }

    /**
     * Without extras the screen shows a toast and finishes. Otherwise orderId and drivename are
     * read from the extras keys of the same names.
     */
    protected void init() {
        bundle = this.getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
            drivename = bundle.getString("drivename");
        } else {
            ToastUtils.showToast("订单数据异常，请联系客服处理。");
            finish();
        }

    }

    protected void getData() {
        // Starts the loading state. It is ended by the camera listener, by setAdapter, or by the
        // JSON error branch below.
        startLoadingStatus("获取轨迹中");
        Map<String, String> maps = new HashMap<>();
        maps.put("orderNo", orderId);
        Xutils.PostAndHeader(LybUrl.URL_GET_LOCTIONS_LIST, LybUrl.header(), maps, new MyCallBack<JSONObject>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                showEmptyView();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                try {
                    if (jsonObject.getInt("code") == 0) {
                        // Parses the data array into location beans. A null or empty result goes
                        // to the branch that hides the list and shows the empty view.
                        List<LybLocation> lybLocations = GsonBeanFactory.getBeanList(jsonObject.getJSONArray("data").toString(), LybLocation.class);
                        if (lybLocations != null && lybLocations.size() != 0) {
                            trackPoints.clear();
                            for (LybLocation lybLoc : lybLocations) {
                                // Copies each entry's creation time into its time field before the
                                // list is used further.
                                lybLoc.setTime(lybLoc.getCreated());
                            }

                            // A single point with both coordinates gets only the car marker.
                            // trackPoints stays empty in this case. Otherwise it is filtered below.
                            if (lybLocations.size() == 1 && !MyTextUtil.isNullOrEmpty(lybLocations.get(0).getLongitude()) && !MyTextUtil.isNullOrEmpty(lybLocations.get(0).getDimensions())) {
                                LatLng sourceLatLng = new LatLng(Double.valueOf(lybLocations.get(0).getDimensions()), Double.valueOf(lybLocations.get(0).getLongitude()));
                                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(sourceLatLng, 13));
                                String detail = lybLocations.get(0).getDetail() + "\n" + lybLocations.get(0).getCreated();
                                aMap.addMarker(new MarkerOptions().position(sourceLatLng).title(detail).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_che)));
                            } else {
                                // A single entry that lacks a coordinate also ends up here and is
                                // removed, which leaves an empty list. Each kept entry becomes a
                                // LatLng, with latitude taken from getDimensions, and gets one
                                // marker: the start icon at index 0, the car icon at the last
                                // index and the waypoint icon in between. For example, three valid
                                // entries give start, waypoint and car markers, plus three track
                                // points.
                                for (int i = 0; i < lybLocations.size(); i++) {
                                    if (MyTextUtil.isNullOrEmpty(lybLocations.get(i).getLongitude()) || MyTextUtil.isNullOrEmpty(lybLocations.get(i).getDimensions())) {
                                        lybLocations.remove(lybLocations.get(i));
                                        // the next entry has moved into this index
                                        i--;
                                        continue;
                                    }
                                    CoordinateConverter converter = new CoordinateConverter(DriverLocationActivity.this);
                                    converter.from(CoordinateConverter.CoordType.GOOGLE);
                                    LatLng sourceLatLng = new LatLng(Double.valueOf(lybLocations.get(i).getDimensions()), Double.valueOf(lybLocations.get(i).getLongitude()));
                                    DPoint destPoint = new DPoint();
                                    destPoint.setLongitude(Double.valueOf(lybLocations.get(i).getLongitude()));
                                    destPoint.setLatitude(Double.valueOf(lybLocations.get(i).getDimensions()));
                                    // A conversion failure is only logged, and the point is still
                                    // marked and kept.
                                    try {
                                        // 设置待转换的坐标点
                                        converter.coord(destPoint);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The camera recentres at zoom 13 on each kept point, so the
                                    // view ends on the last one.
                                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(sourceLatLng, 13));
                                    String detail = lybLocations.get(i).getDetail() + "\n" + lybLocations.get(i).getCreated();
                                    if (i == lybLocations.size() - 1) {
                                        aMap.addMarker(new MarkerOptions().position(sourceLatLng).title(detail).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_che)));
                                    } else {
                                        if (i == 0) {
                                            aMap.addMarker(new MarkerOptions().position(sourceLatLng).title(detail).icon(BitmapDescriptorFactory.fromResource(R.drawable.driver_loc_stater)));
                                        } else {
                                            aMap.addMarker(new MarkerOptions().position(sourceLatLng).title(detail).icon(BitmapDescriptorFactory.fromResource(R.drawable.driver_loc_xy)));
                                        }
                                    }
                                    trackPoints.add(sourceLatLng);
                                }

                            }
                            // Draws whatever trackPoints holds, which is empty in the single-point
                            // case, and then builds the list from the filtered entries.
                            drawHistoryTrack(trackPoints);
                            setAdapter(lybLocations);
                        } else {
                            ToastUtils.showToast("无法查询该司机位置，请检查司机是否授权定位。");
                            listView.setVisibility(View.GONE);
                            mapView.setVisibility(View.VISIBLE);
                            showEmptyView();
                        }
                    } else {
                        // A server message containing this text is replaced by a fixed toast. Any
                        // other message is shown as sent.
                        if (jsonObject.getString("msg").contains("ID不存在")) {
                            ToastUtils.showToast("没有该车辆的轨迹信息");
                        } else {
                            ToastUtils.showToast(jsonObject.getString("msg"));
                        }
                        listView.setVisibility(View.GONE);
                        mapView.setVisibility(View.VISIBLE);
                        showEmptyView();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listView.setVisibility(View.GONE);
                    mapView.setVisibility(View.VISIBLE);
                    stopLoadingStatus();
                    ToastUtils.showToast(R.string.json_exception);
                    showEmptyView();

                }
            }
        });
    }


    /**
     * Adds the points in list order as one polyline 5 pixels wide in a fixed colour. With zero or
     * one point there is no segment to draw.
     */
    public void drawHistoryTrack(List<LatLng> points) {
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (int i = 0; i < points.size(); i++) {
            boundsBuilder.include(points.get(i));
        }

        // 绘制轨迹
        aMap.addPolyline(new PolylineOptions()
                .addAll(points)
                .width(5).color(Color.parseColor("#22b7d7")));
    }

    /**
     * Lists of ten or fewer entries are shown whole. Longer lists are sampled with a step of size
     * divided by ten (integer division): indices 0 to 8 times the step, plus the last entry. For
     * 25 entries the step is 2, which gives indices 0, 2, …, 16 and 24, ten rows in all.
     */
    private void setAdapter(List<LybLocation> locationList) {
        List<LybLocation> lybLocationsShow = new ArrayList<>();

        if (locationList.size() > 10) {
            int step = locationList.size() / 10;
            for (int i = 0; i < 9; i++) {
                lybLocationsShow.add(locationList.get(i * step));
            }
            lybLocationsShow.add(locationList.get(locationList.size() - 1));
        } else {
            lybLocationsShow.addAll(locationList);
        }
        myAdapter = new MyAdapter(this, lybLocationsShow, R.layout.driver_location_item) {
            @Override
            public void convert(ViewHolder holder, LybLocation lybLocation) {
                // Joins province, city, country and detail with no separators. The time shown
                // comes from getGtm, not from the time field set earlier.
                holder.setText(id.locationAddress, lybLocation.getProvince() + lybLocation.getCity() + lybLocation.getCountry() + lybLocation.getDetail());
                holder.setText(id.locationTime, lybLocation.getGtm());
            }
        };
        listView.setAdapter(myAdapter);
        // An empty sampled list hides the list view. The map is made visible in every case, and
        // the loading state ends here.
        if (lybLocationsShow.size() <= 0) {
            listView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
        }
        mapView.setVisibility(View.VISIBLE);
        stopLoadingStatus();

    }

    /**
     * Abstract so that the anonymous subclass in setAdapter supplies the row binding. getView only
     * calls the CommonAdapter implementation.
     */
    private abstract class MyAdapter extends CommonAdapter<LybLocation> {
        public MyAdapter(Context context, List<LybLocation> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Markers and polylines are cleared from aMap before the map view is destroyed. Both
        // objects are checked for null first.
        super.onDestroy();
        if (aMap != null) {
            aMap.clear();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_driver_location;
    }
}
