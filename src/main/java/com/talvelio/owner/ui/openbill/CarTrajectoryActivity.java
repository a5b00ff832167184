/*
 * Shows an order's recorded vehicle track on an AMap map. initEventAndData reads the order from
 * the intent and asks the presenter for its location points. onSuccessGetPoint turns the valid
 * points into markers and collects them in trackPoints. drawHistoryTrack then fits the camera to
 * those points and draws a line through them. The MapView is forwarded the create, resume, pause
 * and destroy callbacks.
 */
package com.talvelio.owner.ui.openbill;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.LybLocation;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.CarTrajectoryView;
import com.talvelio.owner.mvp.presenter.CarTrajectoryPresener;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CarTrajectoryActivity extends BaseMvpActivity<CarTrajectoryPresener> implements CarTrajectoryView {

    TextView tvTitle;
    ImageView ivBack;
    TextView tvRight;
    MapView mapView;

    LybOrder order;
    AMap aMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is used right after super.onCreate, so the views must already be bound by then.
        // The map's own onCreate needs the saved state.
        mapView.onCreate(savedInstanceState);

        if (aMap == null) {
            aMap = mapView.getMap();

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
        // The map is destroyed before super.onDestroy, while the view is still bound.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }

    @Override
    protected void initEventAndData() {
        // Without an order under InputMsgOrderActivity's key there is nothing to query, so the
        // screen closes.
        order = (LybOrder) getIntent().getSerializableExtra(InputMsgOrderActivity.TAG);
        if (null == order) {
            ToastUtils.showToast("数据错误");
            finish();
            return;
        }
        setToolBar(tvTitle, "轨迹", ivBack);
        // The points come back through onSuccessGetPoint.
        presenter.getListPoint(order.getPreOrderNo());
    }

    @Override
    protected CarTrajectoryPresener createPresenter() {
        return new CarTrajectoryPresener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_car_trajectory;
    }

    @Override
    public void onSuccessGetPoint(List<LybLocation> data) {

        // A null or empty response returns before anything is cleared, so markers and lines
        // already on the map stay.
        if (data == null || data.size() == 0) {
            return;
        }
        trackPoints.clear();
        for (LybLocation loc : data
                ) {
            // Copies created into time for every entry, valid or not, before filtering.
            loc.setTime(loc.getCreated());
        }

        for (int j = 0; j < data.size(); j++) {
            // An entry needs both a longitude and the latitude held in getDimensions.
            // Double.valueOf throws on non-numeric text, and nothing here catches it.
            if (!MyTextUtil.isNullOrEmpty(data.get(j).getLongitude()) && !MyTextUtil.isNullOrEmpty(data.get(j).getDimensions())) {
                CoordinateConverter converter = new CoordinateConverter(this);
                // 待转换坐标类型
                converter.from(CoordinateConverter.CoordType.GOOGLE);
                LatLng latLngGps = new LatLng(Double.valueOf(data.get(j).getDimensions()), Double.valueOf(data.get(j).getLongitude()));

                DPoint srcLatLng = new DPoint();
                srcLatLng.setLatitude(Double.valueOf(data.get(j).getDimensions()));//转换的纬度
                srcLatLng.setLongitude(Double.valueOf(data.get(j).getLongitude()));//转换的经度

                try {
                    converter.coord(srcLatLng);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The camera follows each point as it is added. drawHistoryTrack later moves it to
                // show the whole track.
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLngGps));
                // The marker title is the point's detail text, a newline, then its created value.
                String msgcontent = "";
                msgcontent += data.get(j).getDetail() + "\n";
                msgcontent += data.get(j).getCreated();
                // 显示小车图标 终点
                if (j == data.size() - 1) {
                    // 往地图上添加marker
                    aMap.addMarker(new MarkerOptions()
                            .position(latLngGps)
                            .title(msgcontent)
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.map_che)));
                } else if (j == 0) {
                    // Reached only when j is not the last index, so a lone valid point shows the
                    // car icon instead. With three valid points the icons run start, waypoint,
                    // car.
                    aMap.addMarker(new MarkerOptions()
                            .position(latLngGps)
                            .title(msgcontent)
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.driver_loc_stater)));
                } else {
                    aMap.addMarker(new MarkerOptions()
                            .position(latLngGps)
                            .title(msgcontent)
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.driver_loc_xy)));
                }
                try {
                    trackPoints.add(latLngGps);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Entries are removed from the list passed in, so the caller's list changes too.
                data.remove(data.get(j));
                // 删除后下一个元素前移，需重新检查当前下标
                j--;
            }

        }

        // 设置历史轨迹到当前界面
        drawHistoryTrack(trackPoints);


    }

    // 历史轨迹
    private List<LatLng> trackPoints = new ArrayList<>();


    /**
     * 设置历史轨迹到当前界面
     */
    public void drawHistoryTrack(List<LatLng> historyTrackeList) {
        // An empty list has no bounds to fit, so nothing is drawn.
        if (historyTrackeList.isEmpty()) {
            return;
        }
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        for (int i = 0; i < historyTrackeList.size(); i++) {
            b.include(historyTrackeList.get(i));
        }
        LatLngBounds bounds = b.build();
        // Fits the camera to the smallest box holding every point, with 15 pixels of padding.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 15));
        // Each call adds another 5-pixel line. Earlier lines stay on the map.
        aMap.addPolyline(new PolylineOptions()
                .addAll(historyTrackeList).width(5.0f)
                .color(Color.parseColor("#22b7d7")));

    }

}
