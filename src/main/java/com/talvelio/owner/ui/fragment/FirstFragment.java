/*
 * Drives a screen with a company title, an advert banner, two swipeable header pages, order and
 * goods counters, and pull-to-refresh. initEventAndData wires the views bound by
 * FirstFragment$$ViewBinder and fires the first presenter requests. onStart, pull-to-refresh and
 * the login event fire those requests again, and the presenter answers through the
 * MessageActivityView callbacks that fill the banner and the counters. The pop-up advert and the
 * unsettled-order reminder show at most once per day, tracked by a day number saved through
 * SPUtils. Push tags and a local receiver are registered here and unregistered in onDestroyView,
 * and row clicks become EventBus tag strings.
 */
package com.talvelio.owner.ui.fragment;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;
import addstation.kamo56.com.commondialog.sydialoglib.manager.DialogWrapper;
import addstation.kamo56.com.commondialog.sydialoglib.manager.SYDialogsManager;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.talvelio.owner.R;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.beans.BannerData;
import com.talvelio.owner.beans.BannerDetail;
import com.talvelio.owner.beans.ItemSum;
import com.talvelio.owner.dialog.DialogUtils;
import com.talvelio.owner.mvp.mybase.BaseFragment;
import com.talvelio.owner.mvp.myview.MessageActivityView;
import com.talvelio.owner.mvp.presenter.MessageActivityPresenter;
import com.talvelio.owner.service.AdvertisDownloadService;
import com.talvelio.owner.service.JgReceiver;
import com.talvelio.owner.ui.login.MyLoginActivity;
import com.talvelio.owner.ui.main.GlideImageLoader;
import com.talvelio.owner.ui.main.MyFragmentPagerAdapter;
import com.talvelio.owner.ui.message.MessageActivity;
import com.talvelio.owner.ui.tvprice.AdvertisementActivity;
import com.talvelio.owner.ui.usercenter.AuctioMallActivity;
import com.talvelio.owner.ui.usercenter.ImageViewBigActivity;
import com.talvelio.owner.ui.usercenter.UserAgreementActivity;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.SPUtils;
import com.talvelio.owner.utils.TlNotificationUtils;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.update.AppDownLoad;
import com.talvelio.owner.views.KamoAdvertDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FirstFragment extends BaseFragment<MessageActivityPresenter> implements MessageActivityView {


    Banner banner;
    TextView tvTitle;
    ImageView iv_msg;
    View v1;
    View v2;
    ViewPager vp_head;
    TextView tv_run;
    TextView tv_pay;
    TextView tv_no_open;
    TextView tv_opening;
    TextView tv_goods_run;
    TextView tv_goods_complete;

    SmartRefreshLayout smartRefresh;
    /**
     * Holds Head1Fragment and Head2Fragment as pages 0 and 1 of vp_head; those indexes match v1
     * and v2 in onPageSelected.
     */
    private final List<Fragment> fragmentsList = new ArrayList<>(2);

    /**
     * Starts true and is set false the first time the pop-up advert is shown, and nothing here
     * sets it back. A fragment instance therefore shows that dialog at most once, however many
     * download events arrive.
     */
    private boolean Advertising = true;
    /**
     * This is the list last handed to banner.setImages, and the banner click handler indexes it by
     * position. It must be replaced together with the banner images so that a position points to
     * the advert that was tapped.
     */
    List<BannerDetail> bannerDetails;
    @Override
    protected void initEventAndData() {
        // The title is only replaced when both the company and its AuName are non-empty; otherwise
        // the layout's own text stays.
        if (!MyTextUtil.isNullOrEmpty(UserAccount.getInstance().getCompany())&&!MyTextUtil.isNullOrEmpty(UserAccount.getInstance().getCompany().getAuName())){
            tvTitle.setText(UserAccount.getInstance().getCompany().getAuName());
        }
        AppDownLoad appDownLoad = new AppDownLoad(getActivity());
        getActivity().startService(new Intent(getActivity(), AdvertisDownloadService.class));
        GlideImageLoader imageLoader = new GlideImageLoader();
        banner.setImageLoader(imageLoader);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position comes from the banner and indexes bannerDetails, which onSuccessGetAde
                // sets together with the images.
                setAdvJump(getActivity(),bannerDetails.get(position));
            }
        });
        //注册推送
        registerMessageReceiver();
        fragmentsList.add(new Head1Fragment());
        fragmentsList.add(new Head2Fragment());
        vp_head.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentsList));
        vp_head.setCurrentItem(0);   //设置ViewPager的默认页面为第一个Fragment，索引值为0
        vp_head.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both backgrounds are reset first so that only the selected page's view is
                // highlighted. A position other than 0 or 1 leaves both reset.
                v1.setBackground(getResources().getDrawable(R.drawable.shape_eeeeee_tip));
                v2.setBackground(getResources().getDrawable(R.drawable.shape_eeeeee_tip));
                switch (position) {
                    case 0:
                        v1.setBackground(getResources().getDrawable(R.drawable.shape_yellow_tip));
                        break;
                    case 1:
                        v2.setBackground(getResources().getDrawable(R.drawable.shape_yellow_tip));
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The 500 ms delay keeps the refresh header visible briefly. finishRefresh is
                // called right after the requests are issued, not when their answers arrive, so
                // the counters may update after the header closes.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.getSumOrder();
                        presenter.getSumGoods();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    }
                }, 500);
            }
        });
        // Only pull-down refresh is used; the load-more footer is disabled.
        smartRefresh.setEnableLoadMore(false);
        // The presenter answers through onSuccessGetAde, onSuccessGetOneAde, onOrderSum and
        // onGoodsSum below, because createPresenter passes this fragment as its view.
        presenter.getAdvertise(4,1);
        presenter.getAdvertise(1,2);
        presenter.getSumOrder();
        presenter.getSumGoods();

        showNotice();

    }

    /**
     * Acts only on the exact string MyLoginActivity.class.getName(), which reloads all data and the
     * title after a login, and on "弹屏广告下载成功", which shows the pop-up advert just downloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus1(String tag) {
        if (tag.equals(MyLoginActivity.class.getName())){
            presenter.getAdvertise(4,1);
            presenter.getAdvertise(1,2);
            presenter.getSumOrder();
            presenter.getSumGoods();

            if (!MyTextUtil.isNullOrEmpty(UserAccount.getInstance().getCompany())&&!MyTextUtil.isNullOrEmpty(UserAccount.getInstance().getCompany().getAuName())){
                tvTitle.setText(UserAccount.getInstance().getCompany().getAuName());
            }
        }else if (tag.equals("弹屏广告下载成功")){
            // Reads the downloaded pop-up image from LybApp.IMAGE_CACHE_DIR joined with
            // LybApp.second by a slash.
            getPlayAdvertising(new File(LybApp.IMAGE_CACHE_DIR + "/" + LybApp.second));
        }
    }


    /**
     * The dialog is queued only when notification permission is off. SYDialogsManager.requestShow
     * decides when it appears. The positive button opens the permission settings, and both buttons
     * dismiss it.
     */
    private void showNotice() {
        if(!TlNotificationUtils.isPermissionOpenNotification(getActivity())){
            SYDialog.Builder builder = new SYDialog.Builder(getContext())
                    .setDialogView(R.layout.dialog_sydialog)
                    .setTitle("提示")
                    .setContent("为了更好为您服务，需要您打开并允许通知权限")
                    .setPositiveButton(new IDialog.OnClickListener() {
                        @Override
                        public void onClick(IDialog dialog) {
                            TlNotificationUtils.openPermissionSetting(getContext());
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(new IDialog.OnClickListener() {
                        @Override
                        public void onClick(IDialog dialog) {
                            dialog.dismiss();
                        }
                    });
            SYDialogsManager.getInstance().requestShow(new DialogWrapper(builder));
        }

    }



    /**
     * The message icon opens MessageActivity. Each of the six rows posts its own tag string on the
     * default EventBus. EventBus1 in this class does not react to these tags, so whatever happens
     * next is up to other subscribers.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_msg:
                startActivity(new Intent(getContext(),MessageActivity.class));
                break;

            case R.id.ll_goods_complete:
                EventBus.getDefault().post("跳转货单已完成");
                break;
            case R.id.ll_goods_ing:
                EventBus.getDefault().post("跳转货单进行中");
                break;
            case R.id.ll_no_open:
                EventBus.getDefault().post("跳转订单未开票");
                break;
            case R.id.ll_opening:
                EventBus.getDefault().post("跳转订单开票中");
                break;
            case R.id.ll_pay:
                EventBus.getDefault().post("跳转订单结算");
                break;
            case R.id.ll_run:
                EventBus.getDefault().post("跳转订单进行中");
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_first;
    }


    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }

    @Override
    protected MessageActivityPresenter createPresenter() {
        return new MessageActivityPresenter(this);
    }

    @Override
    public void onSuccessGetAde(List<BannerDetail> bannerDetails) {
        // A null or empty list leaves the banner, its visibility and bannerDetails as they were.
        if (bannerDetails==null||bannerDetails.size()==0){
            return;
        }
        banner.setVisibility(View.VISIBLE);
        this.bannerDetails = bannerDetails;
        banner.setImages(bannerDetails);
        banner.start();
    }

    @Override
    public void onSuccessGetOneAde(BannerDetail oneAde) {
        if (oneAde==null){
            return;
        }
        // Shows the advert at most once per day number, the epoch milliseconds divided by oneDay.
        // When the read gives 0 (the default passed in), the advert is shown at once. Example:
        // stored 2 and now 259,200,000 ms gives day 3, so the advert shows and 3 is stored. A
        // later call that also gives 3 shows nothing.
        Long lastShownDay  = (Long) SPUtils.get(getContext(),"PASS_DAY_TIME_ADV", 0L);
        if (lastShownDay!=null&&lastShownDay!=0){
            Long tippedDay = System.currentTimeMillis()/oneDay;
            if (tippedDay>lastShownDay){
                DialogUtils.adv(getActivity(),oneAde);
                SPUtils.put(getContext(),"PASS_DAY_TIME_ADV", tippedDay);
            }
        }else {
            DialogUtils.adv(getActivity(),oneAde);
            Long tippedDay = System.currentTimeMillis()/oneDay;
            SPUtils.put(getContext(),"PASS_DAY_TIME_ADV", tippedDay);
        }
    }

    @Override
    public void onSuccessGetNum(int num1, int num2) {

    }

    @Override
    public void onOrderSum(List<ItemSum> itemSums) {

        // State codes map to counters: RUN (9) → tv_run, PAY (6) → tv_pay, NO_OPEN (0) →
        // tv_no_open, OPENING (1) → tv_opening. Other states are ignored, and a counter missing
        // from the list keeps its previous text.
        for (int i = 0; i < itemSums.size(); i++) {
            if (itemSums.get(i).getState()==ItemSum.RUN){
                tv_run.setText(itemSums.get(i).getCount());
            }else if(itemSums.get(i).getState()==ItemSum.PAY){
                tv_pay.setText(itemSums.get(i).getCount());
            }else if(itemSums.get(i).getState()==ItemSum.NO_OPEN){
                tv_no_open.setText(itemSums.get(i).getCount());
            }else if(itemSums.get(i).getState()==ItemSum.OPENING){
                tv_opening.setText(itemSums.get(i).getCount());
            }
        }
    }

    @Override
    public void onGoodsSum(List<ItemSum> itemSums) {
        // State GOODS_RUN (2) → tv_goods_run, GOODS_COMPLETE (4) → tv_goods_complete; other states
        // are ignored.
        for (int i = 0; i < itemSums.size(); i++) {
            if (itemSums.get(i).getState()==ItemSum.GOODS_RUN){
                tv_goods_run.setText(itemSums.get(i).getCount());
            }else if(itemSums.get(i).getState()==ItemSum.GOODS_COMPLETE){
                tv_goods_complete.setText(itemSums.get(i).getCount());
            }
        }
    }

    /**
     * Runs on every start, so returning to this fragment re-checks the reminder and reloads the
     * adverts and both counters.
     */
    @Override
    public void onStart() {
        super.onStart();
        judeTip();
        presenter.getAdvertise(4,1);
        presenter.getAdvertise(1,2);
        presenter.getSumOrder();
        presenter.getSumGoods();
    }
    /**
     * 1000 × 60 × 60 × 24 = 86,400,000 ms per day. The L suffix makes the product a long. Dividing
     * epoch milliseconds by it gives a whole day number that changes at UTC midnight, not local
     * midnight.
     */
    long oneDay = 1000 * 60 * 60 * 24L;

    /**
     * The reminder is considered only when the user's remind map exists and its remind value is
     * exactly 1. It then follows the same once-per-day rule as the pop-up advert, but under the
     * "PASS_DAY_TIME" key, which tip() itself updates.
     */
    private void judeTip() {
        if (UserAccount.getInstance().getUser().getRemindMap()==null){
            return;
        }
        if (UserAccount.getInstance().getUser().getRemindMap().getRemind()!=1){
            return;
        }
        Long lastShownDay = (Long)SPUtils.get(getActivity(),"PASS_DAY_TIME", 0L);
        if (lastShownDay!=null&&lastShownDay!=0){
            Long tippedDay = System.currentTimeMillis()/oneDay;
            if (tippedDay>lastShownDay){
                tip();
            }
        }else {
            tip();
        }
    }


    /**
     * jumpType 1 opens publicizePic as a large image. jumpType 2 passes publicizePic to
     * UserAgreementActivity under that activity's simple class name. Any other jumpType does
     * nothing. The method is static, so it needs the activity passed in rather than this fragment.
     */
    public static void setAdvJump(Activity activity, BannerDetail mBanner) {
        int jumpType = mBanner.getJumpType();
        if(jumpType == 1){
            ImageViewBigActivity.bigNetUrlImage(activity,mBanner.getPublicizePic());
        }else if(jumpType == 2){
            Intent mingXi = new Intent();
            mingXi.putExtra(UserAgreementActivity.class.getSimpleName(), mBanner.getPublicizePic());
            mingXi.setClass(activity, UserAgreementActivity.class);
            activity.startActivity(mingXi);
        }
    }


    /**
     * Builds the message from the remind map's order count and total amount, shows it, then saves
     * today's day number. The save is what stops judeTip from showing it again until the day
     * number grows.
     */
    private void tip() {
        String s = "您有"+UserAccount.getInstance().getUser().getRemindMap().getOwnerQuotaSum()+"笔订单,合计金额"+
                UserAccount.getInstance().getUser().getRemindMap().getOwnerQuota()+"元未结算，请尽快前往货单列表页面结算。";
        DialogUtils.tipMsg(getActivity(),s);
        Long tippedDay = System.currentTimeMillis()/oneDay;
        SPUtils.put(getContext(),"PASS_DAY_TIME", tippedDay);
    }

    private JgReceiver mMessageReceiver;

    /**
     * Starts the push SDK and tags this device so pushes can target it. The five tags are the
     * customId, the tenantId, each of those joined to the user's role by an underscore, and the
     * user id as text. For example, customId C1 with role 2 adds "C1_2". The HashSet drops any
     * duplicate values before setTags sends them.
     */
    public void registerMessageReceiver() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(getContext());
        Set<String> set = new HashSet<>();
        set.add(UserAccount.getInstance().getCompany().getCustomId());
        set.add(UserAccount.getInstance().getCompany().getTenantId());
        set.add(UserAccount.getInstance().getCompany().getCustomId() + "_" + UserAccount.getInstance().getUser().getRole());
        set.add(UserAccount.getInstance().getCompany().getTenantId() + "_" + UserAccount.getInstance().getUser().getRole());
        set.add(UserAccount.getInstance().getUserId() + "");
        JPushInterface.setTags(LybApp.getKamoApp(),1, set);
        // Any earlier receiver is unregistered before a new one replaces it, so repeated calls
        // leave only one JgReceiver registered.
        if (mMessageReceiver != null) {
            LocalBroadcastManager.getInstance(LybApp.getKamoApp()).unregisterReceiver(mMessageReceiver);
        }
        mMessageReceiver = new JgReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        LocalBroadcastManager.getInstance(LybApp.getKamoApp()).registerReceiver(mMessageReceiver, filter);
        // A stored true is the do-not-disturb box (SettingActivity, PersonCenterFragment): push stays stopped.
        boolean pushStopped = (boolean) SPUtils.get(LybApp.lybApp, "CAN_RECEIVE_MSG", false);
        if (pushStopped){
            JPushInterface.stopPush(LybApp.getKamoApp());
        }else {
            JPushInterface.resumePush(LybApp.getKamoApp());
        }
    }

    /**
     * Unregistering and nulling the receiver here pairs with registerMessageReceiver, so a
     * recreated view registers a fresh one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMessageReceiver != null) {
            LocalBroadcastManager.getInstance(LybApp.getKamoApp()).unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
    }

    /**
     * A missing file is caught and logged, and nothing is shown. The stream is closed in the
     * finally block even if decoding throws. When decodeStream returns null, no dialog appears.
     */
    private void getPlayAdvertising(File file) {
        try {
            FileInputStream in = new FileInputStream(file);
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bitmap != null && Advertising) {
                Advertising = false;
                KamoAdvertDialog kamoAdvertDialog = new KamoAdvertDialog(getActivity(), bitmap, new KamoAdvertDialog.KamoAdvertDialogCallBack() {
                    @Override
                    public void click() {
                        PlayAdvertisingClick();
                    }
                });
                kamoAdvertDialog.show();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * When LybApp.second_href is non-empty, opens AdvertisementActivity with a serialized
     * BannerData carrying that URL, keyed by the activity's simple class name. Otherwise it opens
     * AuctioMallActivity with no extras.
     */
    public void PlayAdvertisingClick() {
        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        if (!MyTextUtil.isNullOrEmpty(LybApp.second_href)) {//有活动中心的地址
            BannerData bannerData = new BannerData();
            bannerData.setTitle("活动中心");
            bannerData.setHrefUrl(LybApp.second_href);
            intent.setClass(getActivity(), AdvertisementActivity.class);
            mBundle.putSerializable(AdvertisementActivity.class.getSimpleName(), bannerData);
            intent.putExtras(mBundle);

        } else {//直接跳转竞拍商城
            intent.setClass(getActivity(), AuctioMallActivity.class);
        }
        startActivity(intent);
    }
}
