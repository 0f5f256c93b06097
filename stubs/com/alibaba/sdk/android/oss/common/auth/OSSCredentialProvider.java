package com.alibaba.sdk.android.oss.common.auth;

/**
 * Stand-in for the Aliyun OSS SDK's OSSCredentialProvider (the OSS cloud can't be had here): what
 * an OSSClient is given to sign in to storage with. The app's client type names it
 * (app.http.ProxyDispatcher's proxy.ProxyConfig); no member is called.
 */
public interface OSSCredentialProvider {
}
