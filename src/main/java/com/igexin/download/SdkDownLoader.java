package com.igexin.download;

/**
 * Settings of the SDK's download manager.
 */
public class SdkDownLoader {

    /** How many downloads DownloadService lets run at the same time. */
    public static int maxConcurrentDownloads = 3;
}
