/*
 * Shows where a vehicle is. The vehicle comes from the "vehicle" extra; its plate is displayed and
 * sent to the presenter. The reply in onSuccessVechicleLocation stores the coordinates, shows the
 * address and places a marker on the AMap map. The MapView is driven through onCreate, onResume,
 * onPause and onDestroy alongside the activity, and the call button opens a dial dialog for the
 * bound driver.
 */
package com.talvelio.owner.ui.vehicle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.LybLocation;
import com.talvelio.owner.beans.lyb.VehicleAndDriver;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.DriverNowLocationView;
import com.talvelio.owner.mvp.presenter.DriverNowLocationPressent;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.views.DailControlCenterDialog;

public class DriverNowLocationActivity extends BaseMvpActivity<DriverNowLocationPressent> implements DriverNowLocationView {
    TextView tvVehNum;
    TextView tvDriverName;
    TextView tvDriverAddress;
    ImageButton ibCallPhone;
    MapView mvLocation;
    ImageButton ibFinish;
    TextView tvTitle;
    ImageView ivBack;
    AMap aMap;
    VehicleAndDriver vehicle;

    private MarkerOptions markerOption;
    /**
     * x holds longitude and y latitude once a location arrives; initData builds LatLng(y, x) from
     * them.
     */
    double x = 34.379595;

    double y = 109.067586;
    DailControlCenterDialog centerDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_driver_now_location;
    }

    @Override
    protected DriverNowLocationPressent createPresenter() {
        return new DriverNowLocationPressent(this);
    }

    /**
     * mv_location is looked up here directly, and the map gets onCreate with the saved state
     * before getMap is called on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        mvLocation = findViewById(R.id.mv_location);
        vehicle = (VehicleAndDriver) extras.getSerializable("vehicle");
        // On a missing vehicle the screen finishes, but the map is still created below, so the
        // MapView calls in onResume, onPause and onDestroy have a created map to act on.
        if (MyTextUtil.isNullOrEmpty(vehicle)) {
            finish();
            ToastUtils.showToast("获取车辆信息失败");
        } else {
            // A vehicle without a driver shows a placeholder name; its location is still requested
            // by plate number.
            if (vehicle.getDriver() == null) {
                tvDriverName.setText("暂未绑定司机");
            } else {
                tvDriverName.setText(vehicle.getDriver().getAuName());
            }
            startLoadingStatus("正在获取车辆位置,请您稍后");
            tvVehNum.setText(vehicle.getVehicle().getNumber());
            presenter.getVechicleLocation(vehicle.getVehicle().getNumber());
        }
        mvLocation.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mvLocation.getMap();
        }
    }

    @Override
    protected void initEventAndData() {
        setToolBar(tvTitle, "查看位置", ivBack);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_call_phone:
                // Dialing needs a bound driver's phone; otherwise only a toast is shown.
                if(vehicle.getDriver() != null){
                    centerDialog = new DailControlCenterDialog(this,"呼叫",vehicle.getDriver().getPhone(),"取消","呼叫");
                    centerDialog.show();
                }else{
                    ToastUtils.showToast("该车辆没有绑定随车手机号");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adds a draggable marker at (y, x) from the latest reply. Two camera changes follow back to
     * back: an animated move to zoom 18 with tilt 30 via changeCamera, then an immediate move to
     * zoom 13 on the same point.
     */
    private void initData() {
        markerOption = new MarkerOptions().anchor(1f, 1f);// 创建标注点
        LatLng latLng = new LatLng(y, x);
        markerOption.position(latLng);// 设置标注点位置
        markerOption. draggable(true);// 设置标注点可拖拽
        View view = LayoutInflater.from(this).inflate(R.layout.maker, (ViewGroup) tvDriverName.getParent(), false);// 根据布局文件生成视图对象
        markerOption.icon(BitmapDescriptorFactory.fromView(view));// 设置Marker对象显示的图片
        marker2 = aMap.addMarker(markerOption);// 向地图添加Marker标注点

        marker2.showInfoWindow();// 默认显示信息窗口

        changeCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(latLng, 18, 0, 30)), null);// 将地图移动到设定的视角
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13)); // 设置地图的中心点以及缩放级别。


    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvLocation.onDestroy();

    }

    /**
     * Animates over a fixed 1000 ms; callback may be null, as initData passes it.
     */
    private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        aMap.animateCamera(update, 1000, callback);
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void showErr() {

    }

    @Override
    public void retry() {

    }

    @Override
    public void showError(String errMsg) {
        super.showError(errMsg);
    }
    /**
     * The map resumes and pauses together with the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mvLocation.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        mvLocation.onPause();
    }

    private Marker marker2;

    /**
     * Coordinates arrive as strings: longitude goes into x and the dimensions field into y. A
     * non-numeric string makes parseDouble throw before the address, loading state or marker is
     * updated.
     */
    @Override
    public void onSuccessVechicleLocation(LybLocation location) {
        x = Double.parseDouble(location.getLongitude());
        y = Double.parseDouble(location.getDimensions());
        tvDriverAddress.setText(location.getDetail());
        stopLoadingStatus();
        initData();
    }
}
