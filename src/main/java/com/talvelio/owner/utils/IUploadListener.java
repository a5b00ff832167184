/*
 * Callback for an upload: success with the request and result, failure with client and service
 * exceptions, and progress as current and total size.
 */
package com.talvelio.owner.utils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * 图片上传监听
 */
public interface IUploadListener {
    void onSuccess(PutObjectRequest request, PutObjectResult result);

    void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException);

    void onProgress(final PutObjectRequest request, final long currentSize, final long totalSize);
}
