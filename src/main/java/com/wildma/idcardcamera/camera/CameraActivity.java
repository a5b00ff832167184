package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.wildma.idcardcamera.R;
import com.wildma.idcardcamera.utils.MergeBitmap;
import com.wildma.idcardcamera.utils.PicTypeEnum;
import com.wildma.idcardcamera.utils.ScreenUtils;
import com.wildma.idcardcamera.utils.ToCameraActivityBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes one picture with the back camera (android.hardware.Camera) and returns it. For an ID card
 * (PicTypeEnum.TYPE_IDCARD_FRONT) a card-shaped frame is shown and the picture is cropped to it;
 * for an order picture (bean.isOrder) the logo and the address text are stamped on it through
 * MergeBitmap. The JPEG is saved in the app's cache folder and handed back with result code
 * IDCardCamera.RESULT_CODE and its path under IDCardCamera.IMAGE_PATH.
 */
public class CameraActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {

    /** Width of the ID-card frame as a share of the screen width. */
    private static final float FRAME_WIDTH_RATIO = 0.85f;
    /** ID-1 card proportions: 85.6 mm x 54 mm. */
    private static final float CARD_RATIO = 85.6f / 54f;
    /** Longest side a taken picture is decoded to. */
    private static final int MAX_SIDE = 2048;

    private ToCameraActivityBean bean;
    private Camera camera;
    private int cameraOrientation;
    private SurfaceHolder holder;
    private boolean surfaceReady;
    private TextView takeButton;
    private boolean taking;
    private boolean awaitingPicture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idcardcamera_activity_camera);
        bean = getIntent().getParcelableExtra(IDCardCamera.TAKE_BEAN);

        SurfaceView surfaceView = findViewById(R.id.camera_surface);
        holder = surfaceView.getHolder();
        holder.addCallback(this);
        takeButton = findViewById(R.id.camera_take);
        takeButton.setOnClickListener(this);
        findViewById(R.id.camera_close).setOnClickListener(this);

        View frame = findViewById(R.id.camera_crop_frame);
        TextView hint = findViewById(R.id.camera_hint);
        if (isIdCard()) {
            ViewGroup.LayoutParams params = frame.getLayoutParams();
            params.width = (int) (ScreenUtils.getScreenWidth(this) * FRAME_WIDTH_RATIO);
            params.height = (int) (params.width / CARD_RATIO);
            frame.setLayoutParams(params);
            hint.setText("请将身份证人像面放入框内");
        } else {
            frame.setVisibility(View.GONE);
            hint.setVisibility(View.GONE);
        }
    }

    private boolean isIdCard() {
        return bean.getTakeType() == PicTypeEnum.TYPE_IDCARD_FRONT.getCode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        if (awaitingPicture) {
            awaitingPicture = false;
            taking = false;
            takeButton.setEnabled(true);
        }
        releaseCamera();
        super.onPause();
    }

    /**
     * Opens the back camera (the first one reported as facing back).
     */
    private void openCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int id = 0;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                id = i;
                break;
            }
        }
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            Toast.makeText(this, "无法打开相机，请检查相机权限", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        cameraOrientation = pictureRotation(info);
        camera.setDisplayOrientation(cameraOrientation);
        if (surfaceReady) {
            startPreview();
        }
    }

    /**
     * Degrees the back camera's image must turn to stand upright on the current display, e.g. 90
     * for a sensor mounted at 90 on a phone held upright.
     */
    private int pictureRotation(Camera.CameraInfo info) {
        int degrees = 0;
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    private void startPreview() {
        // The surface may come up after opening the camera failed.
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, "相机预览失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        surfaceReady = false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.camera_close) {
            finish();
        } else if (id == R.id.camera_take) {
            takePicture();
        }
    }

    private void takePicture() {
        if (taking) {
            return;
        }
        taking = true;
        awaitingPicture = true;
        takeButton.setEnabled(false);
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                if (!awaitingPicture) {
                    return;
                }
                awaitingPicture = false;
                onPicture(data);
            }
        });
    }

    private void onPicture(final byte[] data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String path = processAndSave(data);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (path == null) {
                            pictureFailed();
                            return;
                        }
                        Intent result = new Intent();
                        result.putExtra(IDCardCamera.IMAGE_PATH, path);
                        setResult(IDCardCamera.RESULT_CODE, result);
                        finish();
                    }
                });
            }
        }).start();
    }

    private void pictureFailed() {
        Toast.makeText(this, "拍照失败，请重试", Toast.LENGTH_SHORT).show();
        taking = false;
        takeButton.setEnabled(true);
        if (camera != null) {
            camera.startPreview();
        }
    }

    /**
     * Decodes, turns upright, crops (ID card) or stamps (order), and writes the JPEG. Returns its
     * path, or null when it could not be written.
     */
    private String processAndSave(byte[] data) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (cameraOrientation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(cameraOrientation);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            bitmap = rotated;
        }
        if (isIdCard()) {
            bitmap = cropToFrame(bitmap);
        } else if (bean.isOrder()) {
            String address = bean.getAddressStr();
            bitmap = MergeBitmap.MergeBitmap1(this, bitmap, address, !TextUtils.isEmpty(address));
        }
        File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Cuts out the centred card-shaped area that the on-screen frame covers, using the same
     * proportions of the picture width as the frame has of the screen width.
     */
    private static Bitmap cropToFrame(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cropW = (int) (w * FRAME_WIDTH_RATIO);
        int cropH = Math.min((int) (cropW / CARD_RATIO), h);
        int left = (w - cropW) / 2;
        int top = (h - cropH) / 2;
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, cropW, cropH);
        if (cropped != bitmap) {
            bitmap.recycle();
        }
        return cropped;
    }

    /**
     * A copy of background with foreground drawn at (left, top); parts outside are cut off. The
     * inputs are not changed.
     */
    public static Bitmap twoToOne(Bitmap background, Bitmap foreground, int left, int top) {
        Bitmap result = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(background, 0, 0, null);
        canvas.drawBitmap(foreground, left, top, null);
        return result;
    }

    /**
     * White text of the given size on a transparent bitmap just large enough for it.
     */
    public static Bitmap fromText(int textSize, String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(Color.WHITE);
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        int width = (int) Math.ceil(paint.measureText(text));
        int height = metrics.descent - metrics.ascent;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawText(text, 0, -metrics.ascent, paint);
        return bitmap;
    }
}
