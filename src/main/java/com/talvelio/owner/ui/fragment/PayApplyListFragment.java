/*
 * Shows a paged list of pay application headers that all share one review or payment state, given
 * to newInstance, and lets the user cancel, resubmit, inspect or pay them. initEventAndData reads
 * the state, wires the adapter and the refresh controls, and asks the presenter for page 1. The
 * presenter answers through getPayHeader, getPayHeaderNum and payOrderList. The page counter and
 * the chosen header are shared between the row buttons, the pay dialog and those callbacks. A
 * successful payment, the submit callback and the matching bus event each reload page 1, which
 * also re-requests the header counts that are posted on the event bus.
 */
package com.talvelio.owner.ui.fragment;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvelio.owner.R;
import com.talvelio.owner.dialog.DialogUtils;
import com.talvelio.owner.dialog.MyDialogOkAndCancel;
import com.talvelio.owner.mvp.model.HeaderCount;
import com.talvelio.owner.mvp.model.PayHeader;
import com.talvelio.owner.mvp.mybase.BaseFragment;
import com.talvelio.owner.mvp.myview.PayApplyListView;
import com.talvelio.owner.mvp.presenter.PayApplyListPressenter;
import com.talvelio.owner.ui.paymoneydriver.ApplyToDriverActivity;
import com.talvelio.owner.ui.paymoneydriver.NewOrderListActivity;
import com.talvelio.owner.ui.paywallet.PasswordSetting;
import com.talvelio.owner.utils.Constant;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayApplyListFragment extends BaseFragment<PayApplyListPressenter> implements PayApplyListView {

    /**
     * State codes for the list. The adapter's switch maps each code to a badge, a text and the
     * visible buttons, and the same value is sent to the presenter as the query type.
     */
    public final static int CHECKING = 0;// 审核ing
    public final static int PASSED = 1;// 审核通过
    public final static int PASS_FAIL = 2;//未通过
    public final static int CANCLE_APPLY = 3;//取消申请
    public final static int PAY_SUCCESS = 4;//支付成功
    public final static int PAY_FAIL = 5;//支付失败;


    /**
     * Bundle key under which newInstance stores the state code and initEventAndData reads it back.
     */
    private static String mParam1 = "mParam1";
    RecyclerView rl_pay_apply;
    SmartRefreshLayout smartRefresh;
    /**
     * Stays -111 when no arguments were given. That value matches no case of the adapter's switch,
     * so rows then show only the shared fields and the two navigation links.
     */
    int type = -111;
    /**
     * 1-based page of the latest request. getPayHeader compares it with 1 to decide between
     * replacing and appending, so it must be set before each presenter call.
     */
    int page = 1;
    /**
     * Backing list given to the adapter. It is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    List<PayHeader> payHeader = new ArrayList<>();
    Adapter adapter;
    /**
     * Header the user last acted on from a row. The pay dialog's confirm button reads it to build
     * the payment request. It stays null until some row's cancel, pay or abnormal-order button is
     * clicked.
     */
    PayHeader choosePayHeader;

    /**
     * The state code travels in the arguments bundle rather than a field, so it is still available
     * when the system recreates the fragment.
     */
    public static PayApplyListFragment newInstance(int type) {
        PayApplyListFragment fragment = new PayApplyListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(mParam1, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void retry() {
    }

    @Override
    public View getReplaceView() {
        // Returns the list view to the base class as its view to replace.
        return rl_pay_apply;
    }

    @Override
    protected void initEventAndData() {
        // Without arguments, type keeps its -111 default.
        if (getArguments() != null) {
            type = getArguments().getInt(mParam1);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(OrientationHelper.VERTICAL);
        rl_pay_apply.setLayoutManager(manager);
        adapter = new Adapter(payHeader);
        rl_pay_apply.setAdapter(adapter);

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The request is delayed by 500 ms, and the indicator is closed right after the
                // request is dispatched, not when the data returns. Load-more works the same way.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Pull-to-refresh restarts at page 1 and re-enables load-more in case it
                        // had been marked as having no more data.
                        page = 1;
                        presenter.payHeader(type, page);
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    }

                }, 500);
            }
        });
        //上拉加载更多
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The page is advanced before the request and is not rolled back when an
                        // empty page comes back. So after page 3 returns nothing, the next pull
                        // asks for page 4.
                        page++;
                        presenter.payHeader(type, page);
                        refreshLayout.finishLoadMore();

                    }

                }, 500);
            }
        });
        // Set explicitly so the first response replaces the list and triggers the count request.
        page = 1;
        presenter.payHeader(type, page);
    }

    /**
     * Receives String events posted on the default bus, on the posting thread. Only the one
     * matching literal reloads page 1; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void EventBus(String refresh) {
        if (refresh.equals("移除异常成功")) {
            page = 1;
            presenter.payHeader(type, page);
        }
    }

    @Override
    protected PayApplyListPressenter createPresenter() {
        return new PayApplyListPressenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_apply_list;
    }

    @Override
    public void getPayHeader(List<PayHeader> list) {
        // An empty response only shows a toast; the list is still updated below. An empty first
        // page clears the list, and an empty later page leaves it as it was.
        if (list.size() == 0) {
            ToastUtils.showToast("没有数据了");
        }
        // Page 1 replaces the whole list and also asks for the per-state counts; later pages
        // append. Example: page 1 with 10 items followed by page 2 with 4 leaves 14 rows.
        if (page == 1) {
            presenter.payHeaderCount();
            payHeader.clear();
            payHeader.addAll(list);

        } else {
            payHeader.addAll(list);
        }
        adapter.notifyDataSetChanged();

        // The empty view is chosen from the accumulated list, not the latest response, so an empty
        // page 3 keeps the rows already shown.
        if (payHeader.size() == 0) {
            showEmptyView();
        } else {
            showRealView();
        }
    }

    @Override
    public void submit() {
        // Reloading from page 1 drops any appended pages and refreshes the counts.
        page = 1;
        presenter.payHeader(type, page);
    }

    @Override
    public void getPayHeaderNum(HeaderCount count) {
        // The counts are not shown here. They are broadcast on the default bus to any subscriber
        // that takes HeaderCount.
        EventBus.getDefault().post(count);
    }

    @Override
    public void payOrderList() {
        // Ends the loading state started by the dialog's confirm button, then shows the success
        // tip and reloads from page 1.
        stopLoadingStatus();
        DialogUtils.doSuccessTip(getActivity(), "结算成功。", "交易记录可以查看详细信息");
        page = 1;
        presenter.payHeader(type, page);
    }

    /**
     * Binds one row per PayHeader. The badge and buttons depend on the fragment's type, not on a
     * field of the item, so every row in one list gets the same set of actions.
     */
    class Adapter extends BaseQuickAdapter<PayHeader, BaseViewHolder> {
        public Adapter(List<PayHeader> data) {
            super(R.layout.item_pay_apply, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, final PayHeader item) {
            // Values are shown as returned, with a unit suffix added by string concatenation; no
            // formatting or rounding happens here.
            holder.setText(R.id.tv_time, item.getUpdateDate());
            holder.setText(R.id.tv_number, item.getTotalCount() + "单");
            holder.setText(R.id.tv_money, item.getWaitMoney() + "元");//支付金额
            holder.setText(R.id.tv_fu_wu, item.getServingMoney() + "元");//手续费
            holder.setText(R.id.tv_sum, item.getAllMoney() + "元");//总计


            holder.getView(R.id.tv_see).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The extra is keyed by the target activity's class name and carries the
                    // header's order pay number.
                    intent.putExtra(ApplyToDriverActivity.class.getName(), item.getOrderPayNo());
                    intent.setClass(getContext(), ApplyToDriverActivity.class);
                    v.getContext().startActivity(intent);
                }
            });

            holder.getView(R.id.tv_parent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // A static field on NewOrderListActivity is set before launch: 3 here and 2 in
                    // the abnormal-order button. The batch number goes in the extra keyed by the
                    // class name.
                    NewOrderListActivity.TYPE = 3;
                    intent.putExtra(NewOrderListActivity.class.getName(), item.getBatchNo());
                    intent.setClass(getContext(), NewOrderListActivity.class);
                    startActivity(intent);
                }
            });
            // Row views are recycled, so each case sets the visibility of all three buttons
            // explicitly to override whatever a previous row left.
            switch (type) {
                case CHECKING:////审核ing
                    holder.getView(R.id.tv_state_str).setBackground(getResources().getDrawable(R.drawable.shape_ff4d14));
                    holder.setText(R.id.tv_state_str, "审核中");

                    holder.getView(R.id.iv_update).setVisibility(View.GONE);
                    holder.getView(R.id.tv_cannel_apply).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_pay).setVisibility(View.GONE);
                    // Records the item before calling the presenter, so choosePayHeader points at
                    // the header being cancelled. The numeric id is turned into a string by
                    // concatenation.
                    holder.getView(R.id.tv_cannel_apply).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            choosePayHeader = item;
                            presenter.cancelPayOrderList(item.getId() + "");
                        }
                    });
                    break;
                case PASSED:// 审核通过
                    holder.setText(R.id.tv_state_str, "已通过");
                    holder.getView(R.id.tv_state_str).setBackground(getResources().getDrawable(R.drawable.shape_25d253));

                    holder.getView(R.id.iv_update).setVisibility(View.GONE);
                    holder.getView(R.id.tv_cannel_apply).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_pay).setVisibility(View.VISIBLE);
                    // Only passed applications get a pay action. The click stores the item for the
                    // dialog's confirm button, then runs the password checks in pay().
                    holder.getView(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            choosePayHeader = item;

                            pay();
                        }
                    });
                    holder.getView(R.id.tv_cannel_apply).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            choosePayHeader = item;
                            presenter.cancelPayOrderList(item.getId() + "");
                        }
                    });
                    break;
                case PASS_FAIL://未通过
                    holder.getView(R.id.tv_state_str).setBackground(getResources().getDrawable(R.drawable.shape_ff4d4f));
                    holder.setText(R.id.tv_state_str, "未通过");


                    holder.getView(R.id.iv_update).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_cannel_apply).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_pay).setVisibility(View.VISIBLE);
                    // In this state the pay button is relabelled and opens the abnormal orders
                    // instead of paying.
                    holder.setText(R.id.tv_pay, "查看异常订单");

                    holder.getView(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            choosePayHeader = item;
                            Intent intent = new Intent();
                            NewOrderListActivity.TYPE = 2;
                            intent.putExtra(NewOrderListActivity.class.getName(), item.getBatchNo());
                            intent.setClass(getContext(), NewOrderListActivity.class);
                            startActivity(intent);
                        }
                    });
                    holder.getView(R.id.tv_cannel_apply).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            choosePayHeader = item;
                            presenter.cancelPayOrderList(item.getId() + "");
                        }
                    });
                    holder.getView(R.id.iv_update).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Resubmits the application identified by its order pay number.
                            // submit() is the view callback that reloads page 1.
                            presenter.submitPay(item.getOrderPayNo());
                        }
                    });

                    break;
                case CANCLE_APPLY://取消申请
                    holder.getView(R.id.tv_state_str).setBackground(getResources().getDrawable(R.drawable.shape_d9d9d9));
                    holder.setText(R.id.tv_state_str, "已取消");

                    holder.getView(R.id.iv_update).setVisibility(View.GONE);
                    holder.getView(R.id.tv_cannel_apply).setVisibility(View.GONE);
                    holder.getView(R.id.tv_pay).setVisibility(View.GONE);
                    // The text is set while the button stays hidden, so cancelled rows offer no
                    // actions.
                    holder.setText(R.id.tv_pay, "重新申请");
                    break;
                case PAY_SUCCESS://支付成功
                    holder.getView(R.id.tv_state_str).setBackground(getResources().getDrawable(R.drawable.shape_d9d9d9));
                    holder.setText(R.id.tv_state_str, "支付成功");

                    holder.getView(R.id.iv_update).setVisibility(View.GONE);
                    holder.getView(R.id.tv_cannel_apply).setVisibility(View.GONE);
                    holder.getView(R.id.tv_pay).setVisibility(View.GONE);

                    break;
                case PAY_FAIL://支付失败
                    holder.getView(R.id.tv_state_str).setBackground(getResources().getDrawable(R.drawable.shape_d9d9d9));
                    holder.setText(R.id.tv_state_str, "支付失败");

                    holder.getView(R.id.iv_update).setVisibility(View.GONE);
                    holder.getView(R.id.tv_cannel_apply).setVisibility(View.GONE);
                    holder.getView(R.id.tv_pay).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_pay, "重新申请");
                    // A failed payment is resubmitted the same way as a rejected application,
                    // through submitPay with the order pay number.
                    holder.getView(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.submitPay(item.getOrderPayNo());
                        }
                    });
                    break;

            }

        }
    }

    /**
     * Shows the six-digit password dialog for choosePayHeader. The request itself is sent from the
     * dialog's confirm button and answered through payOrderList.
     */
    private void pay() {
        // A main account with no payment password is offered the password settings screen instead,
        // and the pay dialog is not opened. Sub-role accounts skip this check.
        if (!UserAccount.getInstance().getUser().isSonRole() && MyTextUtil.isNullOrEmpty(UserAccount.getInstance().getUser().getPayPassword())) {
            MyDialogOkAndCancel myDialogOkAndCancel = new MyDialogOkAndCancel(getContext(), "提示",
                    "您没有设置支付密码，是否跳转设置？", "取消", "确定", new MyDialogOkAndCancel.DialogClickListener() {
                @Override
                public void onOKClick() {
                    startActivity(new Intent(getContext(), PasswordSetting.class));
                }
            });
            myDialogOkAndCancel.show();
            return;
        }
        // Built with both cancelable flags set to false. The dismiss icon, the cancel button and a
        // confirmed six-character entry each dismiss it in code.
        new SYDialog.Builder(getContext())
                .setDialogView(R.layout.dialog_more_pay)
                .setScreenWidthP(0.85f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.8f)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int dialogLayoutRes) {
                        ImageView ivDismiss = view.findViewById(R.id.iv_dismiss);
                        Button btnDiss = view.findViewById(R.id.btn_diss);
                        Button btnOk = view.findViewById(R.id.btn_ok_my);
                        final TextView e1 = view.findViewById(R.id.et_1);
                        final TextView e2 = view.findViewById(R.id.et_2);
                        final TextView e3 = view.findViewById(R.id.et_3);
                        final TextView e4 = view.findViewById(R.id.et_4);
                        final TextView e5 = view.findViewById(R.id.et_5);
                        final TextView e6 = view.findViewById(R.id.et_6);

                        // A single input collects the password, while six text views display it
                        // one character each.
                        final EditText ps = view.findViewById(R.id.et_password);
                        ps.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {


                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Copies only the character just added, found from the new length:
                                // typing the third digit of "123" puts "3" into e3. Characters
                                // beyond the sixth are not shown.
                                String string = s.toString();
                                if (string.length() == 1) {
                                    e1.setText(string);
                                } else if (string.length() == 2) {
                                    e2.setText(string.substring(1, 2));
                                } else if (string.length() == 3) {
                                    e3.setText(string.substring(2, 3));
                                } else if (string.length() == 4) {
                                    e4.setText(string.substring(3, 4));
                                } else if (string.length() == 5) {
                                    e5.setText(string.substring(4, 5));
                                } else if (string.length() == 6) {
                                    e6.setText(string.substring(5, 6));
                                }
                            }
                        });
                        ps.setOnKeyListener(new View.OnKeyListener() {
                            @Override
                            public boolean onKey(View v, int keyCode, KeyEvent event) {
                                // The key listener gets the delete key on both press and release.
                                // At release the text is already one character shorter, so the box
                                // one past the current length is cleared. For example, going from
                                // "1234" to "123" clears e4, and an empty field clears e1.
                                String string = ps.getText().toString().trim();
                                if (keyCode == KeyEvent.KEYCODE_DEL) {
                                    if (string.length() == 1) {
                                        e2.setText("");
                                    } else if (string.length() == 2) {
                                        e3.setText("");
                                    } else if (string.length() == 3) {
                                        e4.setText("");
                                    } else if (string.length() == 4) {
                                        e5.setText("");
                                    } else if (string.length() == 5) {
                                        e6.setText("");
                                    }

                                    if (string.equals("")) {
                                        e1.setText("");
                                    }
                                }
                                // Returning false leaves the key to the EditText, so the character
                                // is actually deleted.
                                return false;
                            }
                        });

                        ivDismiss.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both close paths reset Constant.Pay_Time and end any loading
                                // state before dismissing.
                                Constant.Pay_Time = 0;
                                stopLoadingStatus();
                                dialog.dismiss();
                            }
                        });
                        btnDiss.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                stopLoadingStatus();
                                Constant.Pay_Time = 0;
                                dialog.dismiss();
                            }
                        });
                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The password is rebuilt from the six boxes rather than read from
                                // the input, so it is exactly what the boxes display.
                                String str = e1.getText().toString().trim() + e2.getText().toString().trim() + e3.getText().toString().trim() + e4.getText().toString().trim() + e5.getText().toString().trim() + e6.getText().toString().trim();
                                if (MyTextUtil.isNullOrEmpty(str)) {
                                    ToastUtils.showToast("请您输入支付密码");
                                    return;
                                }
                                // A short entry keeps the dialog open for correction; only a
                                // six-character entry reaches the request.
                                if (str.length() < 6) {
                                    ToastUtils.showToast("请您输入六位数字密码");
                                    return;
                                } else {
                                    // With no chosen header, the dialog just closes without
                                    // sending a request. Otherwise loading starts here and is
                                    // stopped in payOrderList.
                                    if (choosePayHeader != null) {
                                        startLoadingStatus("");
                                        presenter.payOrderList(choosePayHeader.getId() + "", str);
                                    }
                                }
                                dialog.dismiss();

                            }
                        });
                    }
                }).show();
    }
}
