/* Stand-in for BGAQRCode-Android zbar (cn.bingoogolapple.qrcode), which no registry here serves: a plain stand-in with only what this app calls; the camera preview is a plain view that decodes nothing, while decodeQRCode really decodes a picture file with ZXing core. */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

/**
 * The scan frame drawn over the preview, with a tip text under it: a square frame for QR codes, a
 * wide flat one for barcodes.
 */
public class ScanBoxView extends View {

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String tipText = "将二维码/条码放入框内，即可自动扫描";
    private boolean barcodeStyle;

    public ScanBoxView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
        invalidate();
    }

    /** Whether only codes inside the frame count. It limits camera frames only, and there are none here. */
    public void setOnlyDecodeScanBoxArea(boolean onlyDecodeScanBoxArea) {
    }

    void setBarcodeStyle(boolean barcodeStyle) {
        this.barcodeStyle = barcodeStyle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float boxWidth = width * 0.65f;
        float boxHeight = barcodeStyle ? boxWidth / 2 : boxWidth;
        float left = (width - boxWidth) / 2;
        float top = (height - boxHeight) / 2;
        canvas.drawRect(left, top, left + boxWidth, top + boxHeight, framePaint);
        if (!TextUtils.isEmpty(tipText)) {
            float y = top + boxHeight + textPaint.getTextSize() * 2;
            for (String line : tipText.split("\n")) {
                canvas.drawText(line, width / 2f, y, textPaint);
                y += textPaint.getTextSize() * 1.4f;
            }
        }
    }
}
