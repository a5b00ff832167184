/* Stand-in for a part of the Getui push SDK (com.igexin.download), which no registry here serves: the download manager that the app's own DownloadService drives, fetching the rows of the SDK's download table over HTTP. */
package com.igexin.download;

/**
 * Settings of the SDK's download manager.
 */
public class SdkDownLoader {

    /** How many downloads DownloadService lets run at the same time. */
    public static int maxConcurrentDownloads = 3;
}
