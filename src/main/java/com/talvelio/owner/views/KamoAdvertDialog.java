package com.talvelio.owner.views;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.talvelio.owner.R;

/**
 * Advert pop-up showing a ready bitmap. Tapping the picture dismisses the dialog and then calls
 * the callback; the close icon, back and an outside tap only dismiss it.
 */
public class KamoAdvertDialog extends Dialog {
    private Bitmap bitmap;
    private KamoAdvertDialogCallBack callBack;

    public KamoAdvertDialog(Activity activity, Bitmap bitmap, KamoAdvertDialogCallBack callBack) {
        super(activity);
        this.bitmap = bitmap;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = getLayoutInflater().inflate(R.layout.dialog_kamo_advert, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);

        ImageView ivAdvert = view.findViewById(R.id.iv_kamo_advert);
        ivAdvert.setImageBitmap(bitmap);
        ivAdvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callBack.click();
            }
        });
        view.findViewById(R.id.iv_kamo_advert_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Called when the advert picture is tapped, after the dialog is dismissed.
     */
    public interface KamoAdvertDialogCallBack {
        void click();
    }
}
