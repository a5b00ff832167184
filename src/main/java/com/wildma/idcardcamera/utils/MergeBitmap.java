/*
 * Stamps a photo with a logo and, when text is given, a line of text with an address icon beside
 * it. The logo is rotated 90 degrees and scaled to a fraction of the photo's width, and each layer
 * is composited through CameraActivity.twoToOne. The other helpers scale, rotate, crop, skew, fill
 * or render text into bitmaps. The rotate and float-scale helpers recycle their input whenever
 * they return a new bitmap, so callers must keep only the returned one.
 */
package com.wildma.idcardcamera.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.wildma.idcardcamera.R;
import com.wildma.idcardcamera.camera.CameraActivity;

public class MergeBitmap {

    /**
     * This is the quarter-width, translucent variant; isAddress swaps in a different logo
     * resource, and the first decoded logo is simply dropped.
     */
    public static Bitmap MergeBitmap1(Activity activity, Bitmap originalBitmap, String text, boolean isAddress) {
        Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.bg_2021_07_02_logo1);
        if (isAddress) {
            logo = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.bg_pic_logo);
        }
        // rotateBitmap recycles the decoded bitmap when it returns a new one, so only the
        // reassigned logo may be used afterwards.
        logo = rotateBitmap(logo, 90);
        // The icon and the logo both get alpha 150 of 255, about 59 percent opacity, before
        // scaling.
        Bitmap addressIcon = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.bg_address_logo);
        addressIcon = getTranBitmap(addressIcon, 150);
        logo = getTranBitmap(logo, 150);
        // The logo is sized to a quarter of the photo width: a 1200-wide photo and a 400-wide
        // rotated logo give scale 0.75, so the logo ends up 300 wide.
        float scale = (originalBitmap.getWidth() / 4f) / logo.getWidth();
        logo = scaleBitmap(logo, scale);
        // The logo's left edge is set so its centre lies at three quarters of the width (750 for
        // 1200 and 300), and its top sits two logo heights above the bottom.
        Bitmap merged = CameraActivity.twoToOne(originalBitmap, logo, get3fen4(originalBitmap.getWidth(), logo.getWidth()), originalBitmap.getHeight() - 2 * logo.getHeight());
        // With null or empty text, only the logo is stamped.
        if (text != null && !text.equals("")) {
            // The icon height and the font size both equal a quarter of the logo height, so the
            // icon and the text line up in one row.
            Bitmap scaledIcon = scaleBitmap(addressIcon, (logo.getHeight() / 4f) / addressIcon.getHeight());
            Bitmap textBitmap = CameraActivity.fromText(logo.getHeight() / 4, text);
            textBitmap = getTranBitmap(textBitmap, 150);
            // The text sits directly under the logo band, centred at three quarters of the width
            // like the logo.
            merged = CameraActivity.twoToOne(merged, textBitmap, get3fen4(originalBitmap.getWidth(), textBitmap.getWidth()), originalBitmap.getHeight() - logo.getHeight());
            // The icon goes left of the text with a gap of half its width: its left edge is the
            // text's left edge minus 1.5 icon widths.
            merged = CameraActivity.twoToOne(merged, scaledIcon, get3fen4(originalBitmap.getWidth(), textBitmap.getWidth()) - scaledIcon.getWidth() - scaledIcon.getWidth() / 2, originalBitmap.getHeight() - logo.getHeight());
        }
        return merged;
    }

    /**
     * Returns a copy of bt with every pixel's alpha multiplied by alpha/255, and bt itself is not
     * recycled.
     */
    private static Bitmap getTranBitmap(Bitmap bt, int alpha) {
        Bitmap im = Bitmap.createBitmap(bt.getWidth(), bt.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(im);
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        Rect area = new Rect(0, 0, bt.getWidth(), bt.getHeight());
        RectF rectF = new RectF(area);
        paint.setAntiAlias(true);
        cv.drawARGB(0, 0, 0, 0);
        // The rect, drawn with the default black paint at the given alpha, becomes the destination
        // alpha mask.
        cv.drawRect(rectF, paint);
        // SRC_IN keeps the source colour but takes alpha from the destination, so the bitmap
        // inherits the mask's alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        paint.setAlpha(255);
        cv.drawBitmap(bt, area, area, paint);
        return im;
    }

    /**
     * This is the opaque, larger variant: the logo is a third of the photo width, text and icon
     * are a third of the logo height, and the layout is otherwise as above.
     */
    public static Bitmap MergeBitmap1(Activity activity, Bitmap originalBitmap, String text) {
        Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.bg_image_logo);
        logo = rotateBitmap(logo, 90);
        Bitmap addressIcon = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.bg_address_logo);
        float scale = (originalBitmap.getWidth() / 3f) / logo.getWidth();
        logo = scaleBitmap(logo, scale);
        Bitmap merged = CameraActivity.twoToOne(originalBitmap, logo, get3fen4(originalBitmap.getWidth(), logo.getWidth()), originalBitmap.getHeight() - 2 * logo.getHeight());
        if (text != null && !text.equals("")) {
            Bitmap scaledIcon = scaleBitmap(addressIcon, (logo.getHeight() / 3f) / addressIcon.getHeight());
            Bitmap textBitmap = CameraActivity.fromText(logo.getHeight() / 3, text);
            merged = CameraActivity.twoToOne(merged, textBitmap, get3fen4(originalBitmap.getWidth(), textBitmap.getWidth()), originalBitmap.getHeight() - logo.getHeight());
            merged = CameraActivity.twoToOne(merged, scaledIcon, get3fen4(originalBitmap.getWidth(), textBitmap.getWidth()) - scaledIcon.getWidth() - scaledIcon.getWidth() / 2, originalBitmap.getHeight() - logo.getHeight());
        }

        return merged;
    }

    /**
     * The form the screens call: the same stamp with no text.
     */
    public static Bitmap MergeBitmap1(Activity activity, Bitmap originalBitmap) {
        // Goes to the third-width opaque variant, not the translucent one.
        return MergeBitmap1(activity, originalBitmap, null);
    }

    /**
     * Gives the left x that centres an item of width w2 at three quarters of w1, using integer
     * division: 1000 and 200 give 750 - 100 = 650.
     */
    private static int get3fen4(int w1, int w2) {
        return (w1 * 3 / 4) - (w2 / 2);
    }

    /**
     * 背景色(w,h)
     */
    public static Bitmap colorBitmap(int color, int w, int h) {
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        return bmp;
    }

    /**
     * 文字生成图片
     */
    public static Bitmap fromText(float fontSize, String str) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);//设置字体大小
        paint.setTextAlign(Paint.Align.LEFT);//字体在哪边 这个设置在左边
        paint.setColor(Color.WHITE);//设置字体颜色
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // The width is the measured text width truncated to int, and the height is the font's
        // ascent-to-descent span; an empty string yields width 0, which createBitmap rejects.
        Bitmap bitmap = Bitmap.createBitmap((int) paint.measureText(str), metrics.descent - metrics.ascent, Bitmap.Config.ARGB_8888);
        Canvas canvasTemp = new Canvas(bitmap);
        // The baseline is placed at leading minus ascent, so the glyph tops start near the
        // bitmap's top edge.
        canvasTemp.drawText(str, 0, metrics.leading - metrics.ascent, paint);
        canvasTemp.save();
        //返回透明图片
        return bitmap;
    }

    /**
     * 缩放图片 Bitmap  int 缩放
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // Null in gives null out; otherwise the result is exactly newWidth by newHeight, and the
        // input is recycled.
        if (bitmap == null) {
            return null;
        }
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / width, (float) newHeight
                / height);
        Bitmap newBmp = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                matrix, false);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return newBmp;
    }

    /**
     * 缩放图片 Bitmap  float缩放
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        if (bitmap == null) {
            return null;
        }
        //bitmaih高度
        int height = bitmap.getHeight();
        //bitmaih宽度
        int width = bitmap.getWidth();
        //matrix
        Matrix matrix = new Matrix();
        //scale
        matrix.preScale(scale, scale);
        // A scale of 0.5 on a 400 by 300 bitmap gives 200 by 150.
        Bitmap tempBmp = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                matrix, false);
        // createBitmap can hand back the same object when nothing changes, so the input is
        // recycled only when a distinct bitmap was made.
        if (tempBmp.equals(bitmap)) {
            return tempBmp;
        } else {
            //释放资源
            bitmap.recycle();
            return tempBmp;
        }
    }

    /**
     * 裁剪  图片中间
     */
    public Bitmap cropBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth(); // 得到图片的宽，高
        int h = bitmap.getHeight();
        int wh = w > h ? h : w;// 宽高中较短的边长
        // The crop is half the shorter side wide and that divided by 1.2 high, starting a third of
        // the way across: 1200 by 900 gives a 450 by 375 crop at x 400. Since w/3 plus at most w/2
        // is under w, the crop stays inside the bitmap.
        int size = wh / 2;
        //按照宽高比1.2裁剪
        return Bitmap.createBitmap(bitmap, w / 3, 0, size,
                (int) (size / 1.2), null, false);
    }

    /**
     * 旋转图片
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float rotate) {
        if (bitmap == null)
            return null;
        //bitmaih高度
        int height = bitmap.getHeight();
        //bitmaih宽度
        int width = bitmap.getWidth();
        //matrix
        Matrix matrix = new Matrix();
        //setRotate
        matrix.setRotate(rotate);
        // Rotating by 90 swaps width and height, and createBitmap sizes the output to the rotated
        // bounds.
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        // As in scaling, only a newly built bitmap causes the input to be recycled.
        if (bitmap1.equals(bitmap)) {
            return bitmap1;
        } else {
            //释放资源
            bitmap.recycle();
            return bitmap1;
        }
    }

    /**
     * 斜切
     */
    public Bitmap skewBitmap(Bitmap bitmap) {
        if (bitmap == null)
            return null;
        //bitmaih高度
        int height = bitmap.getHeight();
        //bitmaih宽度
        int width = bitmap.getWidth();
        //matrix
        Matrix matrix = new Matrix();
        //postSkew x偏移量  y偏移量
        matrix.postSkew(-0.6f, -0.3f);
        // The skew shifts x by -0.6 times y and y by -0.3 times x, and createBitmap sizes the
        // result to the skewed bounds.
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        if (bitmap1.equals(bitmap)) {
            return bitmap1;
        } else {
            bitmap.recycle();
            return bitmap1;
        }
    }


}
