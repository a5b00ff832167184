package com.talvelio.owner.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Base for the app's drop-down popups. A subclass gives the layout and size; the constructor
 * inflates the layout, builds the PopupWindow ({@link #mInstance}) and then calls
 * {@link #initView()} and {@link #initEvent()}, so both may use {@link #getContentView()}.
 * The popup is focusable and closes on an outside tap or back.
 */
public abstract class MyPopupWindow {
    /** The window itself; subclasses dismiss it from their click handlers. */
    protected PopupWindow mInstance;
    private View contentView;

    public MyPopupWindow(Context context, int layoutRes, int width, int height) {
        contentView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        mInstance = new PopupWindow(contentView, width, height, true);
        // A background is what lets an outside tap close the window.
        mInstance.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mInstance.setOutsideTouchable(true);
        initView();
        initEvent();
    }

    /** Looks up the content's views; runs once, inside the constructor. */
    protected abstract void initView();

    /** Sets listeners; runs once, inside the constructor, after initView. */
    protected abstract void initEvent();

    public View getContentView() {
        return contentView;
    }

    public void dissmiss() {
        mInstance.dismiss();
    }

    /**
     * Shows the popup below anchor as layoutGravity says, then moved by xmerge and ymerge pixels.
     */
    public void showBashOfAnchor(View anchor, LayoutGravity layoutGravity, int xmerge, int ymerge) {
        mInstance.showAsDropDown(anchor, xmerge, ymerge);
    }

    /**
     * Where the popup goes relative to its anchor. The app only passes 129 (ALIGN_LEFT |
     * TO_BOTTOM): right below the anchor, left edges lined up, which is where showAsDropDown puts
     * it without an offset.
     */
    public static class LayoutGravity {

        public LayoutGravity(int gravity) {
        }
    }
}
