/*
 * Shows a settlement voucher for a payment order, lets the user fold or unfold a list of drivers,
 * and saves the voucher as a JPEG image. initEventAndData reads one intent extra keyed by this
 * class's name, which is either an order number string or a serialized FastPayItem or
 * GoodsPayList, and asks the presenter for the settlement under the resulting key. The presenter
 * answers through showToSureMsg, which fills the amounts and picks the header by settlement type;
 * for type 2 with no inline driver list it requests the list, which arrives in getNameAndPhone.
 * Saving snapshots ll_bg into two directories and then, on a worker thread, into the camera folder
 * with a media scan.
 */
package com.talvelio.owner.ui.paymoneydriver;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.beans.FastPayItem;
import com.talvelio.owner.beans.GoodsPayList;
import com.talvelio.owner.mvp.model.NamePhone;
import com.talvelio.owner.mvp.model.ToSureMsg;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.ApplyToDriverView;
import com.talvelio.owner.mvp.presenter.ApplyToDriverPresenter;
import com.talvelio.owner.utils.DateUtils;
import com.talvelio.owner.utils.ImageUtils;
import com.talvelio.owner.utils.toast.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ApplyToDriverActivity extends BaseMvpActivity<ApplyToDriverPresenter> implements ApplyToDriverView {
    TextView tvTitle;
    ImageView ivBack;
    TextView tv_veh_num;//车牌号
    TextView tv_cy_num;//出运单
    TextView tv_dun;//吨
    TextView tv_cy_money;//出运金额
    TextView tv_ld_num;//落地单数
    TextView tv_ld_money;//落地金额
    TextView tv_sun;//总金额
    TextView tv_time;
    LinearLayout ll_driver;
    LinearLayout ll_bg;
    TextView tv_header;
    TextView tv_look_driver;
    LinearLayout ll_ld;//落地
    LinearLayout ll_cy;//出运
    View v_down;
    /**
     * Set only when the extra is a plain string; the other two entry paths take their key from the
     * object instead.
     */
    String orderPayNo;
    /**
     * Holds the last settlement shown, assigned in showToSureMsg before its type switch.
     */
    ToSureMsg toSureMsg;
    FastPayItem fastPayItem;

    @Override
    protected int getLayout() {
        return R.layout.activity_apply_to_driver;
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(tvTitle, "对账凭证", ivBack);
        // The string check runs first, so a String extra never reaches the instanceof branches. If
        // the extra matches none of the three forms, no request is made and only the timestamp
        // below gets filled.
        if(getIntent().getStringExtra(ApplyToDriverActivity.class.getName())!=null){
            orderPayNo = getIntent().getStringExtra(ApplyToDriverActivity.class.getName());
            presenter.getSettlement(orderPayNo);
        }else if((getIntent().getSerializableExtra(ApplyToDriverActivity.class.getName())) instanceof FastPayItem){
           fastPayItem = (FastPayItem) getIntent().getSerializableExtra(ApplyToDriverActivity.class.getName());
           if(fastPayItem!=null){
               presenter.getSettlement(fastPayItem.getQueryKey());
           }
        }else if((getIntent().getSerializableExtra(ApplyToDriverActivity.class.getName())) instanceof GoodsPayList){
            GoodsPayList goodsPayList = (GoodsPayList) getIntent().getSerializableExtra(ApplyToDriverActivity.class.getName());
            if(goodsPayList!=null){
                presenter.getSettlement(goodsPayList.getQueryKey());
            }
        }

        // The time shown is when this screen opened, not a time taken from the settlement data.
        long curTime = System.currentTimeMillis();
        Date date = new Date(curTime);
        String dateTime = DateUtils.dateToString(date, DateUtils.FORMAT_yyyy_MM_dd_HH_mm_ss);
        tv_time.setText(dateTime);
    }

    @Override
    protected ApplyToDriverPresenter createPresenter() {
        return new ApplyToDriverPresenter(this);
    }

    @Override
    public void retry() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_look_driver:
                // Toggles the driver list and swaps the arrow icon to match. A list that is
                // INVISIBLE matches neither branch and is left unchanged.
                if (ll_driver.getVisibility() == View.VISIBLE) {
                    ll_driver.setVisibility(View.GONE);
                    v_down.setBackground(getDrawable(R.mipmap.arrow_fold));
                } else if (ll_driver.getVisibility() == View.GONE) {
                    ll_driver.setVisibility(View.VISIBLE);
                    v_down.setBackground(getDrawable(R.mipmap.arrow_fold1));
                }
                break;
            case R.id.tv_save:
                savePhoto();
                break;
        }
    }

    /***
     * 保存图片到指定路径
     */
    private void savePhoto() {
        // The voucher image is whatever ll_bg currently draws, including the driver list when it
        // is unfolded. If no drawing cache can be built, nothing is saved and no message appears.
        ll_bg.setDrawingCacheEnabled(true);
        ll_bg.buildDrawingCache();
        Bitmap cache = ll_bg.getDrawingCache();
        Bitmap bitmap = cache != null ? Bitmap.createBitmap(cache) : null;
        if (bitmap != null) {
            try {
                // Each call reads the clock again, so the two file names can differ by a
                // millisecond. Only failures here show the failure toast; insertIntoPhotos reports
                // its own errors from its thread.
                ImageUtils.saveBitmapWithName(Environment.getExternalStorageDirectory().getPath(), "/Ctt" + System.currentTimeMillis() + ".jpg", bitmap);
                ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, "/Ctt" + System.currentTimeMillis() + ".jpg", bitmap);
                insertIntoPhotos(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast("保存失败");
            }
        }
    }

    /**
     * 保存图片到本地系统批量插入到系统相册
     */
    private void insertIntoPhotos(final Bitmap bmp) {
        // Compression and file writing run off the UI thread; the success toast is posted back
        // with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileOutputStream outputStream = null;
                File file = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera");
                Log.i("saveImage", "" + file);
                if (!file.exists()) {
                    file.mkdirs();
                }
                long curTime = System.currentTimeMillis();
                Date date = new Date(curTime);
                // Names have second resolution, for example 20240101_120000.jpg, so two saves in
                // the same second write to the same file, and FileOutputStream replaces its
                // contents.
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String dateTime = format.format(date);

                String fileName = dateTime + ".jpg";

                File f = new File(file, fileName);
                try {
                    outputStream = new FileOutputStream(f);
                    // Quality 100 is the highest JPEG setting, trading file size for the sharpest
                    // text in the voucher.
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    Log.i("saveImage", "保存成功" + f.getAbsolutePath());

                    // Asks the media scanner to index the new file so it shows up in the gallery
                    // without a rescan.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(f));
                    sendBroadcast(intent);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast("保存成功,请查看相册");

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("saveImage", "保存失败");
                } finally {
                    // Runs whether or not the write failed. The null check covers a stream that
                    // could not be opened.
                    try {
                        if (outputStream != null) {
                            outputStream.flush();
                            outputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    public void showToSureMsg(ToSureMsg toSureMsg) {
        // Each section is made visible only when its count is positive; otherwise it keeps its
        // visibility from the layout. The texts below are set either way.
        if (toSureMsg.getCyCount() > 0) {
            ll_cy.setVisibility(View.VISIBLE);
        }
        if (toSureMsg.getLdCount() > 0) {
            ll_ld.setVisibility(View.VISIBLE);
        }
        tv_cy_num.setText(toSureMsg.getCyCount() + "单");
        tv_dun.setText(toSureMsg.getCyTon() + "吨");
        tv_cy_money.setText(toSureMsg.getCyMoney() + "元");
        tv_ld_num.setText(toSureMsg.getLdCount() + "单");
        tv_ld_money.setText(toSureMsg.getLdMoney() + "元");
        tv_sun.setText("待结算金额：" + toSureMsg.getPayTotal() + "元");

        this.toSureMsg = toSureMsg;
        // Type 1 is a fleet leader and 3 a broker: both hide the driver toggle and show the user
        // name. Type 2 shows the vehicle and its drivers. Any other value leaves the header and
        // first line as they were.
        switch (this.toSureMsg.getType()) {
            case 1://车队长
                tv_look_driver.setVisibility(View.GONE);
                v_down.setVisibility(View.GONE);
                tv_header.setText("畅途通车队长结算凭证");
                tv_veh_num.setText("车队长-----" + toSureMsg.getUserName());
                break;
            case 2:
                tv_header.setText("畅途通结算凭证");
                tv_veh_num.setText(toSureMsg.getVehicle());
                // Drivers are numbered from 1 in list order, so two entries give rows labelled
                // driver 1 and driver 2. Rows are appended, so a second callback adds a second
                // set.
                if (this.toSureMsg.getDriverList() != null) {
                    int count = 0;
                    for (ToSureMsg.DriverList driverList : this.toSureMsg.getDriverList()) {
                        count++;
                        View view = LayoutInflater.from(this).inflate(R.layout.item_apply_driver, null);
                        ((TextView) view.findViewById(R.id.tv_des)).setText("司机" + count);
                        ((TextView) view.findViewById(R.id.tv_nmae)).setText(driverList.getName() + "-" + driverList.getPhone());
                        ll_driver.addView(view);
                    }
                } else {
                    // With no inline list, the drivers are fetched by query key and come back
                    // through getNameAndPhone.
                    presenter.getDriverList(toSureMsg.getQueryKey());
                }
                break;
            case 3://经纪人
                tv_look_driver.setVisibility(View.GONE);
                v_down.setVisibility(View.GONE);
                tv_header.setText("畅途通经纪人结算凭证");
                tv_veh_num.setText("经纪人-----" + toSureMsg.getUserName());
                break;
        }
    }

    @Override
    public void getNameAndPhone(List<NamePhone> namePhones) {
        LinearLayout.LayoutParams textviewParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textviewParams1.weight = 1;
        // All drivers go into one TextView, one per line. For two entries the text is driver 1,
        // name, phone on the first line and driver 2 on the second. An empty list still adds an
        // empty view.
        TextView textView = new TextView(this);
        textView.setTextSize(14);
        int count = 0;
        String str = "";
        textView.setTextColor(getResources().getColor(R.color.color1686DC));
        for (NamePhone namePhone : namePhones) {
            count++;
            str = str + "司机" + count + "-----" + namePhone.getDriverName() + "-----" + namePhone.getDriverPhone() + "\n";
        }
        textView.setText(str);
        ll_driver.addView(textView);
    }
}
