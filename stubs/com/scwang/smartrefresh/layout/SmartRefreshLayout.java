/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry here serves: a small working replacement with only what this app calls. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh container around one content view (the child given in the XML layout).
 * <p>
 * Pulling the content down while it is at its top, or up while it is at its end, moves it with the
 * finger and shows a text line in the gap. Let go past the trigger distance and the content stays
 * open while the refresh (or load-more) listener runs; {@link #finishRefresh()} /
 * {@link #finishLoadMore()} close it again. Load-more is on by default and needs a listener;
 * {@link #setEnableLoadMore(boolean)} and {@link #setNoMoreData(boolean)} turn it off.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    private final int mTouchSlop;
    /** Distance in px the content must be pulled before letting go starts the work. */
    private final int mTriggerHeight;
    private final TextView mHeader;
    private final TextView mFooter;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;

    private int mState = STATE_NONE;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        // Added before the XML children, so the content is drawn over them and they only show in
        // the gap the pulled content leaves.
        mHeader = addIndicator(Gravity.TOP);
        mFooter = addIndicator(Gravity.BOTTOM);
    }

    private TextView addIndicator(int gravity) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setVisibility(INVISIBLE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, mTriggerHeight, gravity));
        return view;
    }

    /** The first child that is not one of the two indicator lines. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        // Load-more starts only from a pull-up here, with or without this flag.
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_REFRESHING) {
                    close();
                }
            }
        });
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_LOADING) {
                    close();
                }
            }
        });
        return this;
    }

    private void runOnUi(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            post(action);
        }
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mNoMoreData && mLoadMoreListener != null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null || !isEnabled()) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mDragging && mState == STATE_NONE && Math.abs(dy) > mTouchSlop
                        && Math.abs(dy) > Math.abs(ev.getX() - mDownX)) {
                    float x = ev.getX() - content.getLeft();
                    float y = ev.getY() - content.getTop();
                    if (dy > 0 && mRefreshListener != null && !canScroll(content, -1, x, y)) {
                        mState = STATE_PULL_DOWN;
                    } else if (dy < 0 && canLoadMore() && !canScroll(content, 1, x, y)) {
                        mState = STATE_PULL_UP;
                    }
                    if (mState != STATE_NONE) {
                        mDragging = true;
                        mDownY = ev.getY();
                        // The content stops seeing this gesture from here on.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mDragging) {
                    drag(content, ev.getY() - mDownY);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release(content);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Whether the view under (x, y), or one of its children there, can still scroll that way. */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Moves the content by half the finger distance, up to twice the trigger distance. */
    private void drag(View content, float fingerDy) {
        float offset = fingerDy / 2;
        if (mState == STATE_PULL_DOWN) {
            offset = Math.max(0, Math.min(offset, 2 * mTriggerHeight));
            mHeader.setVisibility(VISIBLE);
            mHeader.setText(offset >= mTriggerHeight ? "释放立即刷新" : "下拉刷新");
        } else {
            offset = Math.min(0, Math.max(offset, -2 * mTriggerHeight));
            mFooter.setVisibility(VISIBLE);
            mFooter.setText(-offset >= mTriggerHeight ? "释放立即加载" : "上拉加载更多");
        }
        content.animate().cancel();
        content.setTranslationY(offset);
    }

    private void release(View content) {
        float offset = content.getTranslationY();
        if (mState == STATE_PULL_DOWN && offset >= mTriggerHeight) {
            mState = STATE_REFRESHING;
            mHeader.setText("正在刷新...");
            content.animate().translationY(mTriggerHeight).setDuration(150).start();
            mRefreshListener.onRefresh(this);
        } else if (mState == STATE_PULL_UP && -offset >= mTriggerHeight) {
            mState = STATE_LOADING;
            mFooter.setText("正在加载...");
            content.animate().translationY(-mTriggerHeight).setDuration(150).start();
            mLoadMoreListener.onLoadMore(this);
        } else {
            close();
        }
    }

    /** Puts the content back and hides the indicator lines. */
    private void close() {
        mState = STATE_NONE;
        View content = getContent();
        if (content == null) {
            mHeader.setVisibility(INVISIBLE);
            mFooter.setVisibility(INVISIBLE);
            return;
        }
        content.animate().translationY(0).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_NONE) {
                    mHeader.setVisibility(INVISIBLE);
                    mFooter.setVisibility(INVISIBLE);
                }
            }
        }).start();
    }
}
