/*
 * The screen keeps a single ListView and a single CommonAdapter over the shared messages list. For
 * the push tab it swaps in a MessageAdapter, and openTab puts the CommonAdapter back for the other
 * tabs. Paging state (type, page, loading, noMore) is written by openTab and load and read by the
 * scroll listener and onSuccessGetMsg. The flow is: openTab clears the list, asks the presenter to
 * clear unread for the tab, and calls load(1). Each result then replaces page 1 or appends a later
 * page, and scrolling to the end requests page + 1.
 */
package com.talvelio.owner.ui.message;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.exception.DbException;
import com.talvelio.owner.R;
import com.talvelio.owner.app.KamoApp;
import com.talvelio.owner.beans.DBPushBean;
import com.talvelio.owner.beans.lyb.PostMsgBean;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.MessageView;
import com.talvelio.owner.mvp.presenter.MessagePresenter;
import com.talvelio.owner.ui.login.MyLoginActivity;
import com.talvelio.owner.utils.DBUtils;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.adapter.CommonAdapter;
import com.talvelio.owner.utils.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message centre, opened from the home bell and from push notifications. Two tabs list the
 * server's messages (messageOrNotice 1) and notices (2) page by page (MessagePresenter,
 * getNoticeByPage); scrolling to the end loads the next page. Opening a tab clears its unread
 * count on the server (clearUnread), and the app badge count is reset. A third tab lists the push
 * messages kept on the device (DBPushBean, saved by PushKaMoReceiver), newest first, through
 * MessageAdapter: a row swiped left shows its delete button. Without a session the login screen
 * opens instead.
 */
public class MessageActivity extends BaseMvpActivity<MessagePresenter> implements MessageView {

    /**
     * Tab codes 1 and 2 are passed to the presenter as the server's type for clearNum and
     * getNoticeByPage; 3 is used only inside this screen.
     */
    private static final int TYPE_MESSAGE = 1;
    private static final int TYPE_NOTICE = 2;
    private static final int TYPE_PUSH = 3;

    private final List<PostMsgBean> messages = new ArrayList<>();
    private CommonAdapter<PostMsgBean> adapter;
    private ListView lvMessage;
    private TextView tvEmpty;
    private int type = TYPE_MESSAGE;
    /**
     * The last page requested; set in load before the call so onSuccessGetMsg can tell page 1,
     * which replaces the list, from later pages, which append.
     */
    private int page = 1;
    /**
     * onScroll fires many times while the end of the list is visible, so this flag holds back
     * further requests until the current page answers or fails.
     */
    private boolean loading;
    private boolean noMore;

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected void initEventAndData() {
        // A push notification can be tapped after the user logged out; the lists need a session.
        if (!UserAccount.getInstance().isLogin()) {
            // Returning before any view is looked up leaves adapter and lvMessage unset, so
            // nothing else in this screen may run on that path.
            startActivity(new Intent(this, MyLoginActivity.class));
            finish();
            return;
        }
        TextView tvTitle = findViewById(R.id.tv_title);
        ImageView ivBack = findViewById(R.id.iv_back);
        setToolBar(tvTitle, "消息中心", ivBack);
        lvMessage = findViewById(R.id.lv_message);
        tvEmpty = findViewById(R.id.tv_empty);
        adapter = new CommonAdapter<PostMsgBean>(this, messages, R.layout.item_message_notice) {
            @Override
            public void convert(ViewHolder holder, PostMsgBean bean) {
                holder.setText(R.id.tv_msg_title, bean.getTitle())
                        .setText(R.id.tv_msg_time, bean.getCreateTime())
                        .setText(R.id.tv_msg_content, bean.getContent());
            }
        };
        lvMessage.setAdapter(adapter);
        lvMessage.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The end check, for example: first visible row 10 with 8 rows shown out of 18
                // gives 18 >= 18, so page + 1 is loaded; an empty list (total 0) never triggers
                // it.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && !loading && !noMore) {
                    load(page + 1);
                }
            }
        });
        RadioGroup rgType = findViewById(R.id.rg_message_type);
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the notice or push button falls back to the messages
                // tab.
                openTab(checkedId == R.id.rb_notice ? TYPE_NOTICE : checkedId == R.id.rb_push ? TYPE_PUSH : TYPE_MESSAGE);
            }
        });
        KamoApp.setMessageCount(0);
        openTab(TYPE_MESSAGE);
    }

    private void openTab(int newType) {
        type = newType;
        // The old tab's rows are cleared at once, so they do not show while the new tab loads;
        // this also happens when moving to the push tab.
        messages.clear();
        adapter.notifyDataSetChanged();
        if (type == TYPE_PUSH) {
            showPushMessages();
            return;
        }
        // Reattached because the push tab replaces the list's adapter with a MessageAdapter.
        lvMessage.setAdapter(adapter);
        noMore = false;
        presenter.clearNum(type);
        startLoadingStatus("加载中");
        load(1);
    }

    private void showPushMessages() {
        // The scroll listener still runs on the push list; setting noMore keeps it from requesting
        // server pages there.
        noMore = true;
        List<DBPushBean> pushes = new ArrayList<>();
        try {
            // If the database read fails, the error is printed and the tab shows the empty view
            // instead of rows.
            pushes.addAll(DBUtils.newInstance().findAll(DBPushBean.class));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // The stored order is reversed for display.
        Collections.reverse(pushes);
        lvMessage.setAdapter(new MessageAdapter(this, getResources().getDisplayMetrics().widthPixels, pushes));
        tvEmpty.setVisibility(pushes.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void load(int pageToLoad) {
        loading = true;
        page = pageToLoad;
        presenter.getNoticeByPage(type, page);
    }

    @Override
    public void onSuccessGetMsg(List<PostMsgBean> pageVo) {
        stopLoadingStatus();
        loading = false;
        // A page answered after the user has switched to the push tab is dropped, so the
        // MessageAdapter stays in place.
        if (type == TYPE_PUSH) {
            return;
        }
        if (page == 1) {
            messages.clear();
        }
        // A null or empty page ends paging for this tab until openTab runs again.
        if (pageVo == null || pageVo.isEmpty()) {
            noMore = true;
        } else {
            messages.addAll(pageVo);
        }
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSuccessClear() {
    }

    @Override
    public void showError(String err) {
        super.showError(err);
        loading = false;
        // A failed page is not retried by scrolling; switching tabs starts again.
        noMore = true;
        // Rows already loaded stay; the empty view shows only if nothing was loaded.
        tvEmpty.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getReplaceView() {
        return lvMessage;
    }

    @Override
    public void retry() {
        // Retry reopens the current tab: unread is cleared again and loading restarts from page 1,
        // or the push list is read again from the database.
        openTab(type);
    }
}
