package com.talvelio.owner.utils;

import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.talvelio.owner.app.KamoApp;
import com.talvelio.owner.app.LybUrl;

import java.io.File;

/**
 * Uploads a picture to the app's OSS bucket (BUCKET_NAME) at the endpoint LybUrl.OSS_ENDPOINT,
 * through the Aliyun OSS Android SDK. Photos are later read back by their object key (the file
 * name) from the server's image API.
 * <p>
 * On an Aliyun endpoint (*.aliyuncs.com) the SDK addresses the bucket as a sub-domain. On any other
 * endpoint (a test server, say) the request is made path-style, PUT &lt;endpoint&gt;/&lt;bucket&gt;/&lt;key&gt;.
 * SDK 2.9.5 has no switch for that: it leaves the bucket out of such URLs, and after an IP-address
 * host it writes an extra '/' ("http://127.0.0.1:8080//key"). So the key handed to the SDK is
 * "../&lt;bucket&gt;/&lt;key&gt;": OkHttp resolves the ".." against the empty or root segment, which leaves
 * exactly "/&lt;bucket&gt;/&lt;key&gt;" for IP and host-name endpoints alike.
 */
public class UploadFieToOssUtils {
    private static final String BUCKET_NAME = "freightowner";

    /**
     * Access key of the OSS account. The real keys are deployment secrets and not part of this
     * tree.
     */
    private static final String ACCESS_KEY_ID = "OSS_ACCESS_KEY_ID";
    private static final String ACCESS_KEY_SECRET = "OSS_ACCESS_KEY_SECRET";

    private static OSS oss;

    private UploadFieToOssUtils() {
    }

    /**
     * Starts the upload of file under objectKey and returns its task (cancel() stops it). The
     * listener hears progress in bytes, then success or failure, on the SDK's worker threads.
     */
    public static OSSAsyncTask<PutObjectResult> uploadFile(File file, final IUploadListener listener, String objectKey) {
        String endpoint = LybUrl.OSS_ENDPOINT;
        String host = Uri.parse(endpoint).getHost();
        String key = OSSUtils.isOssOriginHost(host) ? objectKey : "../" + BUCKET_NAME + "/" + objectKey;
        PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, key, file.getAbsolutePath());
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                listener.onProgress(request, currentSize, totalSize);
            }
        });
        return client().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                listener.onSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                listener.onFailure(request, clientException, serviceException);
            }
        });
    }

    /**
     * The client for LybUrl.OSS_ENDPOINT, made on the first upload.
     */
    private static synchronized OSS client() {
        if (oss == null) {
            ClientConfiguration conf = new ClientConfiguration();
            Uri uri = Uri.parse(LybUrl.OSS_ENDPOINT);
            // On an IP-address endpoint the SDK sends this value as the Host header.
            conf.setIpWithHeader(uri.getPort() == -1 ? uri.getHost() : uri.getHost() + ":" + uri.getPort());
            OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET);
            oss = new OSSClient(KamoApp.getKamoApp(), LybUrl.OSS_ENDPOINT, credentialProvider, conf);
        }
        return oss;
    }
}
