/*
 * Adds pull-to-refresh and load-more to a ListView by resizing two extra rows during drags.
 * onTouchEvent tracks the vertical finger delta. At the top it changes the header container's
 * layout height; at the bottom it changes the footer content's bottom margin. Each change is the
 * delta divided by OFFSET_RADIO. On release it compares those sizes with headerHeight and
 * pullLoadMoreDelta to start a refresh or a load-more. It then slides them back with one shared
 * Scroller, which computeScroll steps frame by frame, and scrollBack tells it which row to resize.
 * pullRefreshing and pullLoading stay set until stopRefresh or stopLoadMore clears them.
 */
package com.talvelio.owner.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.utils.DensityUtils;

/**
 * ListView with pull-down refresh and load-more.
 * <p>
 * A header row is always added (so the adapter's rows start at list position 1). Dragging down
 * at the top opens it; releasing beyond its full height starts a refresh and calls
 * {@link IXListViewListener#onRefresh()}. A footer row is added with the adapter; when load-more
 * is enabled, tapping it or dragging up past it at the bottom calls
 * {@link IXListViewListener#onLoadMore()}. The screen ends each one with {@link #stopRefresh()}
 * and {@link #stopLoadMore()}.
 */
public class RefreshListView extends ListView {
    /** Drag resistance: the header/footer moves 1/1.8 of the finger's distance. */
    private static final float OFFSET_RADIO = 1.8f;
    private static final int SCROLL_DURATION = 400;
    /**
     * Upward pull, in dp, that the footer margin must exceed on release to start a load-more; it
     * is converted to pixels in pullLoadMoreDelta.
     */
    private static final int PULL_LOAD_MORE_DELTA_DP = 50;
    /**
     * Values of scrollBack, telling computeScroll whether the Scroller's Y drives the header
     * height or the footer margin.
     */
    private static final int SCROLL_BACK_HEADER = 0;
    private static final int SCROLL_BACK_FOOTER = 1;
    /**
     * Hint states for header and footer: NORMAL before the threshold, READY past it (a release
     * would trigger), LOADING while the listener's work runs.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_LOADING = 2;

    /**
     * Raw Y of the last touch event; -1 means no event of the current gesture has been seen yet.
     */
    private float lastY = -1;
    private Scroller scroller;
    private int scrollBack;
    private IXListViewListener listViewListener;

    private LinearLayout headerContainer;
    private View headerContent;
    private ImageView headerArrow;
    private ProgressBar headerProgress;
    private TextView headerHint;
    private TextView headerTime;
    /**
     * Full header content height in pixels; dragging the header taller than this arms a refresh,
     * and while refreshing the header is held open at this height.
     */
    private int headerHeight;
    private boolean enablePullRefresh = true;
    private boolean pullRefreshing = false;

    private View footerView;
    private View footerContent;
    private ProgressBar footerProgress;
    private TextView footerHint;
    private boolean enablePullLoad = false;
    private boolean pullLoading = false;
    private boolean footerAdded = false;
    private int pullLoadMoreDelta;

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, new DecelerateInterpolator());

        View headerView = LayoutInflater.from(context).inflate(R.layout.refresh_list_header, null);
        headerContainer = headerView.findViewById(R.id.refresh_header_container);
        headerContent = headerView.findViewById(R.id.refresh_header_content);
        headerArrow = headerView.findViewById(R.id.refresh_header_arrow);
        headerProgress = headerView.findViewById(R.id.refresh_header_progress);
        headerHint = headerView.findViewById(R.id.refresh_header_hint);
        headerTime = headerView.findViewById(R.id.refresh_header_time);
        // The content has a fixed height in the layout; that is the height a refresh needs.
        headerHeight = headerContent.getLayoutParams().height;
        // Added here, before any adapter, so the header is list position 0 and
        // getFirstVisiblePosition() == 0 means it is on screen.
        addHeaderView(headerView);

        footerView = LayoutInflater.from(context).inflate(R.layout.refresh_list_footer, null);
        footerContent = footerView.findViewById(R.id.refresh_footer_content);
        footerProgress = footerView.findViewById(R.id.refresh_footer_progress);
        footerHint = footerView.findViewById(R.id.refresh_footer_hint);
        pullLoadMoreDelta = DensityUtils.dp2px(context, PULL_LOAD_MORE_DELTA_DP);
        // Starts with load-more off, so the footer content is hidden and has no tap handler until
        // a screen turns it on.
        setPullLoadEnable(false);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Added once, before the first adapter, so the footer stays the last row.
        if (!footerAdded) {
            footerAdded = true;
            // Adding it before super.setAdapter lets ListView wrap the adapter with the header and
            // footer rows, so getCount() counts both and its last position is the footer.
            addFooterView(footerView);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        listViewListener = listener;
    }

    /**
     * Turns pull-down refresh on or off. The header row stays; it only hides its content.
     */
    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
        // INVISIBLE rather than GONE keeps the content's layout space inside the header.
        headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Turns load-more on or off. Off hides the footer's content and its tap.
     */
    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        if (!enable) {
            footerContent.setVisibility(View.GONE);
            footerView.setOnClickListener(null);
        } else {
            // Clears any load-more still marked as running, so a pull or a tap can start a new
            // one.
            pullLoading = false;
            footerContent.setVisibility(View.VISIBLE);
            setFooterState(STATE_NORMAL);
            footerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        }
    }

    /**
     * Ends a running refresh and closes the header.
     */
    public void stopRefresh() {
        if (pullRefreshing) {
            pullRefreshing = false;
            setHeaderState(STATE_NORMAL);
            // Called after pullRefreshing is cleared, so resetHeaderHeight slides the header to 0
            // rather than holding it at headerHeight.
            resetHeaderHeight();
        }
    }

    /**
     * Ends a running load-more and puts the footer back to its normal hint.
     */
    public void stopLoadMore() {
        // Does nothing when no load-more is running, so this method never changes the footer hint
        // in that case.
        if (pullLoading) {
            pullLoading = false;
            setFooterState(STATE_NORMAL);
        }
    }

    /**
     * Text of the header's "last refreshed" time.
     */
    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When the down event never reached this method, the first event seen sets the reference,
        // so its delta is 0.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive deltaY is downward. Example: a 90 px pull down at the top grows the
                // header by 90 / 1.8 = 50 px.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Header branch: the header row is visible and the user either pulls down or the
                // header is already partly open, so pushing up shrinks it before the list scrolls.
                if (enablePullRefresh && getFirstVisiblePosition() == 0
                        && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (enablePullLoad && !pullLoading && getLastVisiblePosition() == getCount() - 1
                        && (getFooterBottomMargin() > 0 || deltaY < 0)) {
                    // Footer branch, taken only when the footer is the last visible row and no
                    // load-more runs: an upward move adds to the margin. Example: 200 px up adds
                    // (int) 111.1 = 111 px.
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            default:
                // Up or cancel.
                lastY = -1;
                // With the header row on screen, a release after dragging it taller than
                // headerHeight starts the refresh once; either way resetHeaderHeight then slides
                // it to headerHeight or to 0.
                if (getFirstVisiblePosition() == 0) {
                    if (enablePullRefresh && !pullRefreshing && getHeaderVisibleHeight() > headerHeight) {
                        pullRefreshing = true;
                        setHeaderState(STATE_LOADING);
                        if (listViewListener != null) {
                            listViewListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                }
                // The footer works the same way: a margin beyond pullLoadMoreDelta on release
                // starts a load-more, then the margin slides back to 0.
                if (getLastVisiblePosition() == getCount() - 1) {
                    if (enablePullLoad && !pullLoading && getFooterBottomMargin() > pullLoadMoreDelta) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        // The list still handles every event, so normal scrolling and item taps keep working
        // alongside the pulls.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // The Scroller yields only a Y value; scrollBack picks whether it becomes the header
        // height or the footer margin, and postInvalidate asks for the next frame until the 400 ms
        // animation ends.
        if (scroller.computeScrollOffset()) {
            if (scrollBack == SCROLL_BACK_HEADER) {
                setHeaderVisibleHeight(scroller.getCurrY());
            } else {
                setFooterBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    private void startLoadMore() {
        // Shared by the footer tap and a released upward pull; pullLoading blocks further pulls
        // until stopLoadMore.
        pullLoading = true;
        setFooterState(STATE_LOADING);
        if (listViewListener != null) {
            listViewListener.onLoadMore();
        }
    }

    private int getHeaderVisibleHeight() {
        // The container's layout height is the visible part of the header.
        return headerContainer.getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        // Negative heights are clamped to 0, so pushing up past closed leaves the header shut.
        if (height < 0) {
            height = 0;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContainer.getLayoutParams();
        lp.height = height;
        headerContainer.setLayoutParams(lp);
    }

    private void updateHeaderHeight(float delta) {
        setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
        if (enablePullRefresh && !pullRefreshing) {
            setHeaderState(getHeaderVisibleHeight() > headerHeight ? STATE_READY : STATE_NORMAL);
        }
        // Keeps the list pinned to the top while the header grows, so the pull resizes the header
        // instead of scrolling.
        setSelection(0);
    }

    /**
     * Slides the header back: to its full height while refreshing, else shut.
     */
    private void resetHeaderHeight() {
        int height = getHeaderVisibleHeight();
        // The header is already closed, so there is nothing to animate.
        if (height == 0) {
            return;
        }
        // While refreshing, a header at or below its full height is left where it is; only an
        // over-pulled header is brought back.
        if (pullRefreshing && height <= headerHeight) {
            return;
        }
        // Example: refreshing, header at 150 px, headerHeight 100, so it scrolls from 150 by -50
        // over 400 ms; when not refreshing it scrolls from 150 by -150 to 0.
        int finalHeight = pullRefreshing ? headerHeight : 0;
        scrollBack = SCROLL_BACK_HEADER;
        scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void setHeaderState(int state) {
        if (state == STATE_LOADING) {
            headerArrow.setVisibility(View.INVISIBLE);
            headerProgress.setVisibility(View.VISIBLE);
            headerHint.setText("正在加载...");
        } else {
            headerArrow.setVisibility(View.VISIBLE);
            headerProgress.setVisibility(View.INVISIBLE);
            // READY turns the arrow 180 degrees to show that a release will refresh.
            headerArrow.setRotation(state == STATE_READY ? 180 : 0);
            headerHint.setText(state == STATE_READY ? "松开刷新数据" : "下拉刷新");
        }
    }

    private int getFooterBottomMargin() {
        // The bottom margin below the footer content is how far the footer has been pulled up.
        return ((LinearLayout.LayoutParams) footerContent.getLayoutParams()).bottomMargin;
    }

    private void setFooterBottomMargin(int margin) {
        if (margin < 0) {
            margin = 0;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) footerContent.getLayoutParams();
        lp.bottomMargin = margin;
        footerContent.setLayoutParams(lp);
    }

    private void updateFooterHeight(float delta) {
        int margin = getFooterBottomMargin() + (int) delta;
        if (enablePullLoad && !pullLoading) {
            // The hint is decided from the unclamped sum; the margin is then stored clamped to 0.
            setFooterState(margin > pullLoadMoreDelta ? STATE_READY : STATE_NORMAL);
        }
        setFooterBottomMargin(margin);
    }

    private void resetFooterHeight() {
        int margin = getFooterBottomMargin();
        // Only a pulled-up footer is animated; its margin scrolls to 0 over SCROLL_DURATION.
        if (margin > 0) {
            scrollBack = SCROLL_BACK_FOOTER;
            scroller.startScroll(0, margin, 0, -margin, SCROLL_DURATION);
            invalidate();
        }
    }

    private void setFooterState(int state) {
        if (state == STATE_LOADING) {
            footerProgress.setVisibility(View.VISIBLE);
            footerHint.setText("正在加载...");
        } else {
            footerProgress.setVisibility(View.GONE);
            footerHint.setText(state == STATE_READY ? "松开载入更多" : "查看更多");
        }
    }

    /**
     * Refresh and load-more callbacks.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
