/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry here serves: a small working replacement with only what this app calls. */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The refresh container as the listeners see it: the screens end a refresh or a load-more through
 * it and post their delayed work on {@link #getLayout()}.
 */
public interface RefreshLayout {

    /** The container view itself. */
    ViewGroup getLayout();

    /** Ends a running pull-down refresh and puts the content back in place. */
    RefreshLayout finishRefresh();

    /** Ends a running pull-up load-more and puts the content back in place. */
    RefreshLayout finishLoadMore();

    /** true: every page is loaded, pull-up no longer loads; false: pull-up loads again. */
    RefreshLayout setNoMoreData(boolean noMoreData);

    /** Turns pull-up load-more on or off. */
    RefreshLayout setEnableLoadMore(boolean enabled);

    /**
     * Whether reaching the end of the list by scrolling starts a load-more by itself. This layout
     * loads only on a pull-up past the end, which is what false asks for.
     */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);
}
