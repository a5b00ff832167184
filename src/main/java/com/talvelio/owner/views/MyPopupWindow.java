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
    private int popupWidth;
    private int popupHeight;

    public MyPopupWindow(Context context, int layoutRes, int width, int height) {
        contentView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        popupWidth = width;
        popupHeight = height;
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
     * Shows the popup placed against anchor as layoutGravity says, then moved by xmerge and
     * ymerge pixels.
     */
    public void showBashOfAnchor(View anchor, LayoutGravity layoutGravity, int xmerge, int ymerge) {
        int[] offset = layoutGravity.getOffset(anchor, popupWidth, popupHeight);
        mInstance.showAsDropDown(anchor, offset[0] + xmerge, offset[1] + ymerge);
    }

    /**
     * Where the popup goes relative to its anchor: one horizontal flag OR one vertical flag.
     * For example 129 = ALIGN_LEFT | TO_BOTTOM puts it right below the anchor, left edges lined
     * up.
     */
    public static class LayoutGravity {
        private static final int ALIGN_LEFT = 0x1;
        private static final int ALIGN_ABOVE = 0x2;
        private static final int ALIGN_RIGHT = 0x4;
        private static final int ALIGN_BOTTOM = 0x8;
        private static final int TO_LEFT = 0x10;
        private static final int TO_ABOVE = 0x20;
        private static final int TO_RIGHT = 0x40;
        private static final int TO_BOTTOM = 0x80;
        private static final int CENTER_HORI = 0x100;
        private static final int CENTER_VERT = 0x200;

        private int layoutGravity;

        public LayoutGravity(int gravity) {
            layoutGravity = gravity;
        }

        /**
         * Offsets for showAsDropDown, whose origin is the anchor's bottom-left corner.
         */
        int[] getOffset(View anchor, int width, int height) {
            int anchorWidth = anchor.getWidth();
            int anchorHeight = anchor.getHeight();
            int x = 0;
            int y = 0;
            if ((layoutGravity & ALIGN_RIGHT) != 0) {
                x = anchorWidth - width;
            } else if ((layoutGravity & TO_LEFT) != 0) {
                x = -width;
            } else if ((layoutGravity & TO_RIGHT) != 0) {
                x = anchorWidth;
            } else if ((layoutGravity & CENTER_HORI) != 0) {
                x = (anchorWidth - width) / 2;
            } else if ((layoutGravity & ALIGN_LEFT) != 0) {
                x = 0;
            }
            if ((layoutGravity & ALIGN_ABOVE) != 0) {
                y = -anchorHeight;
            } else if ((layoutGravity & ALIGN_BOTTOM) != 0) {
                y = -height;
            } else if ((layoutGravity & TO_ABOVE) != 0) {
                y = -anchorHeight - height;
            } else if ((layoutGravity & CENTER_VERT) != 0) {
                y = -(anchorHeight + height) / 2;
            } else if ((layoutGravity & TO_BOTTOM) != 0) {
                y = 0;
            }
            return new int[]{x, y};
        }
    }
}
