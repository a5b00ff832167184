/*
 * Shows a paged list of loading records fetched from the analysis endpoint, with optional start
 * and end date filters chosen through picker dialogs. Every fetch goes through connextToInternet,
 * which sends the page number and, once any filter has been picked, the non-empty date labels. Its
 * callback either replaces the list (page 1) or appends to it. The shared page field holds the
 * next page to request: callers pass page++, so the request uses the current value and leaves page
 * one ahead. Pull-to-refresh, retry and every filter pick restart at page 1, while load-more
 * continues from page.
 */
package com.talvelio.owner.ui.analysis;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.lyb.LybGood;
import com.talvelio.owner.ui.newbase.BaseActivity;
import com.talvelio.owner.utils.DateUtils;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.log.Rlog;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.PickerViewSelect;
import com.talvelio.owner.views.RefreshListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalysisActivity extends BaseActivity implements View.OnClickListener, RefreshListView.IXListViewListener {
    private TextView analysis_category_picker, analysis_customer_picker,analysis_place_picker;//分类
    private TextView analysis_company;//公司名称

    private TextView analysis_start_date;//统计时间
    private TextView analysis_end_date;//统计时间
    /**
     * Rows currently shown. A first-page reply replaces this with a new list and builds the
     * adapter over it, and later pages append to that same list, so the adapter sees the appended
     * rows.
     */
    private List<LybGood> analysises = new ArrayList<>();
    private ListView analysis_list;
    private AnalysisAdapter analysisAdapter;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout ll_analysis_start_date;
    private LinearLayout ll_analysis_end_date;
    private Context mContext;
    /**
     * Start and end date parts, filled from today's date in setContentView and overwritten by the
     * date pickers.
     */
    private int mstartYear = 0;
    private int mstartMonth = 0;
    private int mstartDay = 0;
    private int mendYear = 0;
    private int mendMonth = 0;
    private int mendDay = 0;
    /**
     * Next page number to request, starting at 1. Example: the first load sends 1 and leaves 2,
     * and a load-more sends 2 and leaves 3. A page that comes back empty sets it back to that
     * page's number, so the next load-more asks for it again.
     */
    private int page = 1;
    //记录当前时间
    Calendar startDate, endDate;
    private TextView analysis_total;
    /**
     * While true, requests carry no fromTime or targetTime. Any category or date pick sets it to
     * false for the rest of the activity's life.
     */
    private boolean isDefault = true;

    @Override
    public void setContentView() {
        setBlueTopBar();
        setContentView(R.layout.activity_analysis);
        mContext = this;

        // Splits today into year, month and day. The "MM" pattern yields a 1-based month, e.g. 7
        // for July.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat formatYear = new SimpleDateFormat("yyyy");
        SimpleDateFormat formatMonth = new SimpleDateFormat("MM");
        SimpleDateFormat formatDay = new SimpleDateFormat("dd");
        mendYear = Integer.parseInt(formatYear.format(date));
        mendMonth = Integer.parseInt(formatMonth.format(date));
        mendDay = Integer.parseInt(formatDay.format(date));
        mstartYear = mendYear;
        mstartMonth = mendMonth - 1;
        mstartDay = mendDay;
        // In the code shown, these Calendars are only read as the initial selections of the two
        // date pickers.
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        startDate.set(mstartYear, mstartMonth, mstartDay);
        // Calendar months are 0-based, so the 1-based mendMonth is reduced by one here.
        endDate.set(mendYear, mendMonth - 1, mendDay);
    }

    @Override
    public void findViews() {
        analysis_company = (TextView) findViewById(R.id.analysis_company);
        analysis_company.setVisibility(View.GONE);
        analysis_category_picker = (TextView) findViewById(R.id.analysis_category_picker);
        analysis_customer_picker = (TextView) findViewById(R.id.analysis_customer_picker);
        analysis_end_date = (TextView) findViewById(R.id.analysis_end_date);
        analysis_list = (ListView) findViewById(R.id.analysis_list);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh);
        analysis_start_date = (TextView) findViewById(R.id.analysis_start_date);
        ll_analysis_start_date = (LinearLayout) findViewById(R.id.ll_analysis_start_date);
        ll_analysis_end_date = (LinearLayout) findViewById(R.id.ll_analysis_end_date);
        analysis_total = (TextView) findViewById(R.id.analysis_total);

        ll_analysis_start_date.setOnClickListener(this);
        ll_analysis_end_date.setOnClickListener(this);
        analysis_category_picker.setOnClickListener(this);
        analysis_customer_picker.setOnClickListener(this);
        analysis_end_date.setOnClickListener(this);
        analysis_start_date.setOnClickListener(this);

        // Both refresh layout callbacks wait 500 ms, send the request and then end the refresh or
        // load-more animation at once. The network reply arrives later and updates the list by
        // itself.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Restarts paging: page 1 is sent and page becomes 2. setNoMoreData(false)
                        // clears any end-of-data state left on the footer by earlier loads.
                        page = 1;
                        connextToInternet(page++);
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    }
                }, 500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Sends the current page and advances it, so consecutive load-mores walk
                        // through 2, 3, 4 and so on.
                        connextToInternet(page++);
                        refreshLayout.finishLoadMore();
                    }
                }, 500);
            }
        });

        // Attaches an adapter over the still-empty list, so the ListView has an adapter before the
        // first response arrives.
        refreshList(analysises);
        // The date labels start empty and hidden. An empty label is skipped when the request is
        // built, so no date filter is sent until one is picked.
        analysis_start_date.setText("");
        analysis_end_date.setText("");
        analysis_start_date.setVisibility(View.GONE);
        analysis_end_date.setVisibility(View.GONE);

        analysis_place_picker = (TextView) findViewById(R.id.analysis_place_picker);
        analysis_place_picker.setOnClickListener(this);


        findViewById(R.id.activity_user_center_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Initial load: page 1 is requested and page becomes 2. Both callbacks in
        // connextToInternet stop the loading state.
        startLoadingStatus("加载数据中", true);
        connextToInternet(page++);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.analysis_category_picker:
                pickupCategory();

                break;
            case R.id.analysis_customer_picker:
                // The customer and place pickers only show a toast; they leave the query and the
                // list unchanged.
                ToastUtils.showToast("暂未开通");

                break;
            case R.id.analysis_start_date:
            case R.id.ll_analysis_start_date:
                pickupStartDate();
                break;
            case R.id.analysis_end_date:
            case R.id.ll_analysis_end_date:
                pickupEndDate();
                break;
            case R.id.analysis_place_picker://地区
                ToastUtils.showToast("暂未开通");

                break;
        }
    }

    private void pickupCategory() {
        // Options come from the category1 string array. A pick sets this label and reloads from
        // page 1 with date filters enabled. connextToInternet reads only the two date labels, not
        // this one.
        PickerViewSelect.OptionsGoodsType(this, "", false, Arrays.asList(getResources().getStringArray(R.array.category1)), new PickerViewSelect.PickerViewTypeListener() {
            @Override
            public void ReturuString(String string) {
                // An empty picker result is displayed as "异常".
                analysis_category_picker.setText(MyTextUtil.isNullOrEmpty(string) ? "异常" : string);
                isDefault = false;
                page=1;
                getAnalysises();
            }
        });

    }

    private void pickupStartDate() {
        PickerViewSelect.OptionsTime(this, "开始时间", startDate, false, new PickerViewSelect.PrckerViewTimeListener() {
            @Override
            public void ReturuTime(Date date) {
                // connextToInternet sends this yyyy-MM-dd label text itself as fromTime.
                analysis_start_date.setText(DateUtils.dateToString(date, DateUtils.FORMAT_yyyy_MM_dd));
                mstartDay = date.getDay();
                mstartMonth = date.getMonth();
                mstartYear = date.getYear();
                page = 1;
                isDefault = false;
                analysis_start_date.setVisibility(View.VISIBLE);
                getAnalysises();
            }
        });


    }

    private void pickupEndDate() {
        PickerViewSelect.OptionsTime(this, "结束时间", endDate, false, new PickerViewSelect.PrckerViewTimeListener() {
            @Override
            public void ReturuTime(Date date) {
                // This label text is what connextToInternet sends as targetTime.
                analysis_end_date.setText(DateUtils.dateToString(date, DateUtils.FORMAT_yyyy_MM_dd));
                mendDay = date.getDay();
                mendMonth = date.getMonth();
                mendYear = date.getYear();
                page = 1;
                isDefault = false;
                getAnalysises();
                analysis_end_date.setVisibility(View.VISIBLE);
            }
        });


    }

    /**
     * Requests the current page and advances it. Callers set page to 1 first when they want to
     * reload from the start.
     */
    private void getAnalysises() {
        connextToInternet(page++);
    }

    /**
     * Builds the query from type 1, the given page and, when isDefault is false, the non-empty
     * date labels, then issues a GET with the LybUrl header. mpage is final, so the callback can
     * tell a first page from a later one even if page has changed meanwhile.
     */
    private void connextToInternet(final int mpage) {
        Map<String, String> data = new HashMap<>();
        data.put("type", "1");
        data.put("page", mpage + "");
        if (!isDefault) {
            if (!MyTextUtil.isNullOrEmpty(analysis_start_date.getText().toString())) {
                data.put("fromTime", analysis_start_date.getText().toString());
            }
            if (!MyTextUtil.isNullOrEmpty(analysis_end_date.getText().toString())) {
                data.put("targetTime", analysis_end_date.getText().toString());
            }
        }

        Xutils.GetAndHeader(LybUrl.URL_ANALYSIS, LybUrl.header(), data, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                Rlog.d("-------", result.toString());
                try {
                    List<LybGood> list = new ArrayList<>();
                    // A non-zero code shows the server's msg and resets page to 1.
                    if (result.getInt("code") == 0) {

                        // A null data object on the first page shows the empty view and disables
                        // load-more, which stays off until a later reply reaches the code below.
                        if (result.isNull("data") && mpage == 1) {
                            showEmptyView();
                            refreshLayout.setEnableLoadMore(false);
                            return;
                        }
                        showRealView();
                        refreshLayout.setEnableLoadMore(true);
                        // Rows are read from data.iPage.records. A missing key throws
                        // JSONException, which is handled below by resetting page to 1.
                        list = GsonBeanFactory.getBeanList(result.getJSONObject("data")
                                .getJSONObject("iPage").getJSONArray("records").toString(), LybGood.class);
                        // First page: an empty result installs a fresh empty adapter and leaves
                        // page at 1, so the next load-more asks for page 1 again. Otherwise the
                        // rows replace analysises and a new adapter is built over it.
                        if (mpage == 1) {
                            if (list.size() == 0) {
                                page = mpage;
                                refreshList(new ArrayList());
                                return;
                            }
                            analysises = new ArrayList<>();
                            analysises.addAll(list);
                            refreshList(analysises);
                            analysisAdapter.notifyDataSetChanged();
                        } else {
                            // Later page with no rows: page goes back to the requested number. For
                            // example, a load-more for page 3 that returns nothing leaves page at
                            // 3, so the next load-more retries 3 instead of skipping to 4.
                            if (list.size() == 0) {
                                page = mpage;
                                refreshList(analysises);
                                ToastUtils.showToast("没有更多数据了...");
                                return;
                            }else {
                                // Appending is enough because the current adapter has held this
                                // same list since the last first-page load.
                                analysises.addAll(list);
                                analysisAdapter.notifyDataSetChanged();
                            }
                        }

                        if (analysises == null || analysises.size() == 0) {
                            showEmptyView();
                        } else {
                            showRealView();
                        }
                        // Totals come from data.vehicleCount and data.loadNumber. Both
                        // empty-result branches return earlier, so in those cases the previous
                        // total stays on screen.
                        analysis_total.setText("共计：" + result.getJSONObject("data").getString("vehicleCount") + "辆    已装货：" + result.getJSONObject("data").getString("loadNumber") + "吨");
                    } else {
                        page = 1;
                        ToastUtils.showToast(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    page = 1;
                    e.printStackTrace();
                    ToastUtils.showToast(R.string.json_exception);
                }

            }

            @Override
            public void onError(Throwable ex, boolean b) {
                super.onError(ex, b);
                stopLoadingStatus();
                // On error, the loading indicator stops and page is reset to 1 depending on
                // isNullOrEmpty's result for the list view. No toast or empty view is shown.
                if (!MyTextUtil.isNullOrEmpty(analysis_list)) {
                    page = 1;
                }
            }
        });

    }

    /**
     * Builds a new adapter on each call, capturing the company label and the total label's text as
     * they are at that moment; the adapter passes these to the detail screen as the left and right
     * extras. On a first-page load this runs before that reply's totals are written.
     */
    private void refreshList(List<?> feedInfos) {
        analysisAdapter = new AnalysisAdapter(mContext, feedInfos, analysis_company.getText().toString(), analysis_total.getText().toString());
        analysis_list.setAdapter(analysisAdapter);
    }

    @Override
    public void onRefresh() {
        // RefreshListView callback path. It handles page the same way as the SmartRefreshLayout
        // listeners but has no 500 ms delay.
        page = 1;
        connextToInternet(page++);
    }

    @Override
    public void onLoadMore() {
        connextToInternet(page++);
    }

    @Override
    public View getReplaceView() {
        return analysis_list;
    }

    @Override
    public void retry() {
        // Retry restarts from page 1, like pull-to-refresh.
        page = 1;
        connextToInternet(page++);
    }

    @Override
    public void getData() {

    }

    @Override
    public void showContent() {

    }
}
