package com.alibaba.sdk.android.oss.callback;

/**
 * Stand-in for the Aliyun OSS SDK's OSSProgressCallback (the OSS cloud can't be had here): told
 * on the upload's thread how many bytes of the file have been sent.
 */
public interface OSSProgressCallback<T> {
    void onProgress(T request, long currentSize, long totalSize);
}
