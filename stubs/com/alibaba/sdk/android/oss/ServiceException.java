package com.alibaba.sdk.android.oss;

/**
 * Stand-in for the Aliyun OSS SDK's ServiceException (the OSS cloud can't be had here): the
 * storage server answered an upload with an error status.
 */
public class ServiceException extends Exception {
    private final int statusCode;

    public ServiceException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
