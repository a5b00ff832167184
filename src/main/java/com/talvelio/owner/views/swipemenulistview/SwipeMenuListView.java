/*
 * Lets each list row slide left to reveal a row of buttons. setAdapter wraps the screen's adapter
 * in MenuAdapter, which puts every row view into a MenuRow. A MenuRow holds the content, a
 * horizontal menu laid out past its right edge and a Scroller for the slide. onInterceptTouchEvent
 * and onTouchEvent share touchState, downX/downY and touchRow for the current gesture, and the
 * first move past the touch slop decides between a swipe and normal list scrolling. openedRow
 * tracks the one open row; a down event anywhere off its menu closes it and swallows the whole
 * gesture.
 */
package com.talvelio.owner.views.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * ListView whose rows slide left under a horizontal drag to show a menu on their right. The menu
 * of each row is filled by the {@link SwipeMenuCreator}; tapping one of its items calls
 * {@link OnMenuItemClickListener#onMenuItemClick(int, SwipeMenu, int)}, and the menu closes unless
 * that returns true. Releasing a drag past half the menu's width leaves it open; a tap anywhere
 * outside an open menu only closes it. Only one row is open at a time.
 */
public class SwipeMenuListView extends ListView {
    /**
     * One decision per gesture, reset on each down: NONE until decided, SWIPE drags touchRow,
     * SCROLL leaves the gesture to the list, CLOSE_TAP swallows it after closing an open menu.
     */
    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_SWIPE = 1;
    private static final int TOUCH_SCROLL = 2;
    private static final int TOUCH_CLOSE_TAP = 3;

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    /**
     * Distance in pixels the finger must move before a gesture counts as a swipe or a scroll.
     */
    private final int touchSlop;
    private int touchState = TOUCH_NONE;
    private float downX;
    private float downY;
    /**
     * Finger X and the row's scroll when the swipe started, so the drag is measured from there and
     * the row does not jump by the slop distance.
     */
    private float swipeStartX;
    private int swipeStartScroll;
    /** Row under the finger of the current gesture. */
    private MenuRow touchRow;
    /** Row whose menu is open, if any. */
    private MenuRow openedRow;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    /**
     * Each row the adapter makes is put into a row that carries its swipe menu.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        // menuCreator must be set before the list builds rows, since MenuAdapter calls it for
        // every new row.
        super.setAdapter(new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Down coordinates are relative to this list; rowAt maps them to the row view
                // under the finger, or to null.
                downX = ev.getX();
                downY = ev.getY();
                touchState = TOUCH_NONE;
                touchRow = rowAt((int) downX, (int) downY);
                if (openedRow != null) {
                    // The open menu covers x from the row width minus its scroll to the right
                    // edge. Example: row width 1080, scrolled 300, so a down at x ≥ 780 on that
                    // row is on the menu and goes on to its item views.
                    boolean onOpenMenu = touchRow == openedRow
                            && downX >= openedRow.getWidth() - openedRow.getScrollX();
                    if (!onOpenMenu) {
                        openedRow.smoothClose();
                        openedRow = null;
                        touchState = TOUCH_CLOSE_TAP;
                        // Returning true takes the whole gesture from the children; onTouchEvent
                        // then swallows it until up or cancel, so the tap only closes the menu.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the move is judged a horizontal swipe, the list cancels its own pending
                // press, and the interception sends a cancel to the child that had the down; later
                // moves go to onTouchEvent.
                if (startSwipeIfHorizontal(ev)) {
                    cancelListTouch(ev);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Close tap: every event is consumed and none reaches the list, so no row click or scroll
        // happens.
        if (touchState == TOUCH_CLOSE_TAP) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                touchState = TOUCH_NONE;
            }
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // When no child took the down event, later events come straight here without
                // passing onInterceptTouchEvent, so the swipe is also decided here.
                if (startSwipeIfHorizontal(ev)) {
                    cancelListTouch(ev);
                }
                if (touchState == TOUCH_SWIPE) {
                    // Moving left increases the scroll. Example: start scroll 0, start x 500,
                    // finger now at 380, so dragTo(120), clamped to 0..menuWidth.
                    touchRow.dragTo((int) (swipeStartScroll + swipeStartX - ev.getX()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchState == TOUCH_SWIPE) {
                    touchState = TOUCH_NONE;
                    // A release past half the menu opens it fully; otherwise it closes. Example
                    // with menuWidth 300: scroll 160 opens, 150 closes.
                    if (touchRow.getScrollX() > touchRow.menuWidth / 2) {
                        touchRow.smoothOpen();
                        openedRow = touchRow;
                    } else {
                        touchRow.smoothClose();
                        if (openedRow == touchRow) {
                            openedRow = null;
                        }
                    }
                    // The release is consumed so the list does not treat the swipe's up as a
                    // click.
                    return true;
                }
                // A gesture that was not a swipe clears its state and is handled by the list as
                // usual.
                touchState = TOUCH_NONE;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Decides the gesture once the finger has moved past the touch slop: mostly sideways on a row
     * with a menu starts a swipe, mostly up/down leaves it to the list.
     */
    private boolean startSwipeIfHorizontal(MotionEvent ev) {
        // Decided once per gesture; with no row under the finger, or a row whose menu has no
        // width, the gesture never becomes a swipe.
        if (touchState != TOUCH_NONE || touchRow == null || touchRow.menuWidth == 0) {
            return false;
        }
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        // Ties go to scrolling: a move at least as vertical as horizontal, once past the slop, is
        // left to the list for the rest of the gesture.
        if (dy > touchSlop && dy >= dx) {
            touchState = TOUCH_SCROLL;
            return false;
        }
        if (dx > touchSlop && dx > dy) {
            touchState = TOUCH_SWIPE;
            swipeStartX = ev.getX();
            swipeStartScroll = touchRow.getScrollX();
            // Keeps ancestors from taking the horizontal drag for the rest of the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    /**
     * Ends the list's own handling of this gesture (pressed row, long press, scrolling).
     */
    private void cancelListTouch(MotionEvent ev) {
        // Sent to ListView's own handler, bypassing this class's onTouchEvent so touchState is
        // untouched; the copy is recycled after use.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    private MenuRow rowAt(int x, int y) {
        // pointToPosition gives a list position; subtracting the first visible position turns it
        // into a child index.
        int position = pointToPosition(x, y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        // Rows not built by MenuAdapter are not MenuRows and give null, so they cannot swipe.
        return child instanceof MenuRow ? (MenuRow) child : null;
    }

    private void onMenuItemClicked(MenuRow row, int index) {
        // The listener must be set once any menu item exists; its return value decides whether the
        // menu stays open.
        if (!onMenuItemClickListener.onMenuItemClick(row.position, row.menu, index)) {
            row.smoothClose();
            if (openedRow == row) {
                openedRow = null;
            }
        }
    }

    /**
     * Tap on a menu item.
     */
    public interface OnMenuItemClickListener {
        /**
         * @param position row position in the adapter
         * @param menu     that row's menu
         * @param index    index of the item in the menu
         * @return true to keep the menu open, false to close it
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * A list row: the adapter's view filling the width, and the menu laid out just right of it.
     * Scrolling the row left by up to the menu's width brings the menu in.
     */
    private class MenuRow extends ViewGroup {
        private static final int ANIMATION_DURATION = 250;
        private final LinearLayout menuView;
        private final SwipeMenu menu;
        private final Scroller scroller;
        private View contentView;
        /**
         * Sum of the item widths; 0 when the creator added nothing, and then swiping is off for
         * this row.
         */
        private int menuWidth;
        /**
         * Adapter position last bound to this row, passed to the item click listener.
         */
        private int position;

        MenuRow(Context context, View content, SwipeMenu menu) {
            super(context);
            this.menu = menu;
            scroller = new Scroller(context);
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                // Each item's index is fixed at creation and is what onMenuItemClick receives.
                menuView.addView(createItemView(context, menu.getMenuItems().get(i), i));
                menuWidth += menu.getMenuItems().get(i).getWidth();
            }
            addView(menuView);
            // The content is inserted at index 0, so it is child 0 and the menu is child 1.
            setContentView(content);
        }

        private View createItemView(Context context, SwipeMenuItem item, final int index) {
            TextView tv = new TextView(context);
            tv.setLayoutParams(new LinearLayout.LayoutParams(item.getWidth(),
                    LinearLayout.LayoutParams.MATCH_PARENT));
            tv.setGravity(Gravity.CENTER);
            tv.setBackground(item.getBackground());
            tv.setText(item.getTitle());
            // The title size is applied in sp units.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            tv.setTextColor(item.getTitleColor());
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMenuItemClicked(MenuRow.this, index);
                }
            });
            return tv;
        }

        View getContentView() {
            return contentView;
        }

        void setContentView(View content) {
            // Reached only when the adapter returned a different view; the old content is removed
            // first so the row holds one content view.
            if (contentView != null) {
                removeView(contentView);
            }
            contentView = content;
            int height = LayoutParams.WRAP_CONTENT;
            // A fixed height from the content's own layout params is kept; MATCH_PARENT or
            // WRAP_CONTENT (negative values) fall back to wrap content.
            if (content.getLayoutParams() != null && content.getLayoutParams().height >= 0) {
                height = content.getLayoutParams().height;
            }
            addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The row's height is the content's measured height; the menu is measured exactly
            // menuWidth wide and that tall, so its items fill the row's height.
            measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
            // Under an unspecified width spec the row takes the content's width; otherwise it
            // takes the width the list offers.
            int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? contentView.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
            int height = contentView.getMeasuredHeight();
            menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            contentView.layout(0, 0, width, height);
            // The menu sits just past the right edge. Example: width 1080, menuWidth 300, so the
            // menu is at 1080..1380; scrollX 300 shows it at 780..1080.
            menuView.layout(width, 0, width + menuWidth, height);
        }

        void dragTo(int x) {
            // Any open or close animation is stopped so computeScroll does not pull the row away
            // from the finger.
            scroller.abortAnimation();
            scrollTo(Math.max(0, Math.min(x, menuWidth)), 0);
        }

        void smoothOpen() {
            // Animates from the current scroll to menuWidth over 250 ms; smoothClose animates to 0
            // the same way.
            scroller.startScroll(getScrollX(), 0, menuWidth - getScrollX(), 0, ANIMATION_DURATION);
            invalidate();
        }

        void smoothClose() {
            scroller.startScroll(getScrollX(), 0, -getScrollX(), 0, ANIMATION_DURATION);
            invalidate();
        }

        void closeNow() {
            // Instant close, used when a row is recycled for another position.
            scroller.abortAnimation();
            scrollTo(0, 0);
        }

        @Override
        public void computeScroll() {
            // Applies the animated X each frame and asks for another frame until the Scroller
            // finishes.
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), 0);
                postInvalidate();
            }
        }
    }

    /**
     * Wraps the screen's adapter: every row view goes into a {@link MenuRow}, whose menu the
     * creator fills when the row is first made. A recycled row is closed and given the adapter's
     * view for its new position.
     */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row;
            if (convertView instanceof MenuRow) {
                row = (MenuRow) convertView;
                // A recycled row may still be open from its old position; it is shut at once and
                // cleared as openedRow.
                row.closeNow();
                if (openedRow == row) {
                    openedRow = null;
                }
                // The adapter gets the old content view as its convertView, so it can reuse it.
                View content = adapter.getView(position, row.getContentView(), parent);
                if (content != row.getContentView()) {
                    row.setContentView(content);
                }
            } else {
                View content = adapter.getView(position, null, parent);
                // The menu is built only when the row is first made; a recycled row keeps its
                // menu.
                SwipeMenu menu = new SwipeMenu();
                menuCreator.create(menu);
                row = new MenuRow(getContext(), content, menu);
            }
            // Updated on every bind so item clicks report the current position.
            row.position = position;
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers go to the wrapped adapter, so its change notifications reach the list
            // directly.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // View types are passed through, so the list recycles a row only for a position of the
            // same type.
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
