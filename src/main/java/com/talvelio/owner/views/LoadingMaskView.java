package com.talvelio.owner.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvelio.owner.R;

/**
 * Mask laid over a detail screen's content while its data cannot be shown. It starts hidden;
 * {@link #setFailureState(String, String)} shows it with a title, a message and a retry image,
 * and {@link #setSuccessState()} hides it again. Tapping the image calls the
 * {@link ImageButtonClick} set by the screen. While visible it takes every touch, so the content
 * below cannot be used.
 */
public class LoadingMaskView extends FrameLayout {
    private ImageButton ibRetry;
    private TextView tvTitle;
    private TextView tvMessage;
    private ImageButtonClick imageButtonClick;

    public LoadingMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.loading_mask_view, this, true);
        ibRetry = findViewById(R.id.ib_loading_mask_retry);
        tvTitle = findViewById(R.id.tv_loading_mask_title);
        tvMessage = findViewById(R.id.tv_loading_mask_message);
        ibRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageButtonClick != null) {
                    imageButtonClick.onImageButtonClicked();
                }
            }
        });
        setClickable(true);
        setVisibility(GONE);
    }

    public void setOnImageButtonClick(ImageButtonClick imageButtonClick) {
        this.imageButtonClick = imageButtonClick;
    }

    /**
     * Shows the mask with the given title and message.
     */
    public void setFailureState(String title, String message) {
        tvTitle.setText(title);
        tvMessage.setText(message);
        setVisibility(VISIBLE);
    }

    /**
     * Data loaded: the mask is hidden.
     */
    public void setSuccessState() {
        setVisibility(GONE);
    }

    /**
     * Tap on the mask's retry image.
     */
    public interface ImageButtonClick {
        void onImageButtonClicked();
    }
}
