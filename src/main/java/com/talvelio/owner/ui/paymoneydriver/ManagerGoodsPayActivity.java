/*
 * Shows the per-goods payment rows carried in the FastPayItem from the launching intent, and lets
 * the user settle one row with the broker named in that item. Tapping a row opens
 * NewOrderListActivity for that row's query key. The submit button confirms through a dialog,
 * stores the row index in submitIndex and asks the presenter to submit. The presenter's submit
 * callback then removes that row, redraws the list and posts an EventBus event. The other row
 * buttons open ApplyToDriverActivity with the row or copy its goods number.
 */
package com.talvelio.owner.ui.paymoneydriver;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvelio.eenum.GoodsUnitEnum;
import com.talvelio.owner.R;
import com.talvelio.owner.beans.FastPayItem;
import com.talvelio.owner.beans.GoodsPayList;
import com.talvelio.owner.dialog.DialogUtils;
import com.talvelio.owner.mvp.model.NamePhone;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.PayByCarListView;
import com.talvelio.owner.mvp.presenter.PayByCarListPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 结算给经纪人
 */
public class ManagerGoodsPayActivity extends BaseMvpActivity<PayByCarListPresenter> implements PayByCarListView {

    RecyclerView   rlList;
    TextView       tvTitle;
    ImageView      ivBack;

    MyAdapter       adapter;
    FastPayItem     fastPayItem;
    List<GoodsPayList> goodsPayLists;

    /**
     * Row index of the pending submission: it stays -1 until a submit button is tapped, and
     * submit() reads it to know which row to drop. A later tap on another row replaces it.
     */
    int submitIndex = -1;
    @Override
    protected void initEventAndData() {
        setToolBar(tvTitle,"结算给经纪人",ivBack);

        // The caller must put a FastPayItem under this class's name as the key. Without it
        // fastPayItem is null and the next line dereferences it.
        fastPayItem = (FastPayItem) getIntent().getSerializableExtra(ManagerGoodsPayActivity.class.getName());
        goodsPayLists = fastPayItem.getGoodsPayList();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlList.setLayoutManager(manager);
        // The adapter is given the same list object, so removing from goodsPayLists in submit()
        // and then calling notifyDataSetChanged changes the visible rows.
        adapter = new MyAdapter(goodsPayLists);
        rlList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // TYPE is a static field set before the activity starts, not an intent extra.
                NewOrderListActivity.TYPE = 1;
                intent.putExtra(NewOrderListActivity.class.getName(),goodsPayLists.get(position).getQueryKey());
                intent.setClass(ManagerGoodsPayActivity.this,NewOrderListActivity.class);
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                switch (view.getId()) {
                    case R.id.tv_submit://提交
                        // Saved before the dialog opens so that submit() can find this row when
                        // the presenter reports success.
                        submitIndex = position;
                        DialogUtils.tipMsgDoubleChoose(ManagerGoodsPayActivity.this, "当前经纪人帐号，是否确认结算\n" + fastPayItem.getManagerName() + "-" + fastPayItem.getManagerPhone(), new DialogUtils.doSomething() {
                            @Override
                            public void todo() {
                                // The loading state starts only after the user confirms, and
                                // submit() stops it.
                                startLoadingStatus("");
                                presenter.submitPay(goodsPayLists.get(position).getQueryKey());
                            }
                        });
                        break;
                    case R.id.tv_to_book:
                        intent.putExtra(ApplyToDriverActivity.class.getName(), goodsPayLists.get(position));
                        intent.setClass(ManagerGoodsPayActivity.this, ApplyToDriverActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.tv_copy_goodno:
                        DialogUtils.copy(ManagerGoodsPayActivity.this, goodsPayLists.get(position).getGoodsNo());
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_manager_goods_pay;
    }

    @Override
    protected PayByCarListPresenter createPresenter() {
        return new PayByCarListPresenter(this);
    }

    @Override
    public void retry() {

    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void getFastPay(List<FastPayItem> fastPayItems) {
        // This only redraws the list. The passed items are ignored, because the rows come from
        // goodsPayLists.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getNameAndPhone(List<NamePhone> namePhones) {

    }

    @Override
    public void submit() {
        stopLoadingStatus();
        // Removes by the index saved in the submit click handler. Because this list is the
        // adapter's data, the removal and the redraw stay in step.
        goodsPayLists.remove(submitIndex);
        adapter.notifyDataSetChanged();
        // Posts this class's name as a plain String event on the default bus.
        EventBus.getDefault().post(ManagerGoodsPayActivity.class.getName());
    }

    private class MyAdapter extends BaseQuickAdapter<GoodsPayList, BaseViewHolder> {

        public MyAdapter(List<GoodsPayList> datas) {
            super(R.layout.item_pay_by_manager_goods, datas);
        }

        @Override
        public int getItemViewType(int position) {

            return position;
        }

        @Override
        protected void convert(BaseViewHolder holder, GoodsPayList goodsPayList) {
            // Registering these three child ids sends their clicks to the activity's
            // OnItemChildClickListener, which switches on the same ids.
            holder.addOnClickListener(R.id.tv_to_book);
            holder.addOnClickListener(R.id.tv_submit);
            holder.addOnClickListener(R.id.tv_copy_goodno);

            // The unit code is mapped to a display name. For example, price 120 is shown as
            // "120元/" followed by that unit name.
            String unitName = GoodsUnitEnum.getUnitName(goodsPayList.getGoodsUnit());
            holder.setText(R.id.tv_price, goodsPayList.getPrice()+"元/"+unitName);
            holder.setText(R.id.tv_goods_number,goodsPayList.getGoodsNo());
            holder.setText(R.id.tv_send,goodsPayList.getFromAddress());
            holder.setText(R.id.tv_end,goodsPayList.getTargetAddress());
            holder.setText(R.id.tv_run_money,goodsPayList.getPayFreight()+"元");
            holder.setText(R.id.tv_server_money,goodsPayList.getPayTax() + "元");
            holder.setText(R.id.tv_sum_money,goodsPayList.getPayTotal()+"元");

        }
    }
}
