package com.talvelio.owner.utils;

import android.os.Environment;
import android.os.StatFs;

/**
 * External storage space.
 */
public class SDCardUtils {

    private SDCardUtils() {
    }

    /**
     * Bytes still free for the app on external storage; 0 when none is mounted.
     */
    public static long getSDCardAvailableSize() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }
}
