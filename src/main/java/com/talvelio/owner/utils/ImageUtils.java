package com.talvelio.owner.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers for the photo screens: decode a picture file at a bounded size, rotate it, save it
 * as a compressed JPEG, and write a compressed copy of a picture file.
 */
public class ImageUtils {
    /**
     * Longest side, in pixels, a decoded photo is reduced to (by powers of two).
     */
    private static final int MAX_SIDE = 1600;
    /**
     * A compressed copy is made at most this many bytes where the JPEG quality allows.
     */
    private static final int MAX_BYTES = 300 * 1024;
    private static final int QUALITY = 80;
    /**
     * Longest side of the thumbnails shown in the photo grids.
     */
    private static final int THUMB_SIDE = 300;

    private ImageUtils() {
    }

    /**
     * Decodes the picture, reduced so its longest side is at most MAX_SIDE; null when file is null
     * or not a picture.
     */
    public static Bitmap FileToBitmap(File file) {
        return decode(file, MAX_SIDE);
    }

    /**
     * Small copy of the picture for a grid cell.
     */
    public static Bitmap getCompressedImage(File file) {
        return decode(file, THUMB_SIDE);
    }

    /**
     * The bitmap turned clockwise by angle degrees.
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Saves bitmap as a JPEG (quality 80) to dir/name. Returns the file, or null when it could not
     * be written.
     */
    public static File saveBitmapWithName(String dir, String name, Bitmap bitmap) {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes to outPath a JPEG of the picture at imgPath, reduced to MAX_SIDE and re-encoded at
     * falling quality until it is at most MAX_BYTES (quality does not go below 10).
     */
    public static void compressAndGenImage(String imgPath, String outPath) throws IOException {
        Bitmap bitmap = decode(new File(imgPath), MAX_SIDE);
        if (bitmap == null) {
            throw new IOException("not a picture: " + imgPath);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > MAX_BYTES && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        try (FileOutputStream fos = new FileOutputStream(outPath)) {
            bytes.writeTo(fos);
        }
    }

    private static Bitmap decode(File file, int maxSide) {
        if (file == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }
}
