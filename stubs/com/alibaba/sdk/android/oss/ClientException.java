package com.alibaba.sdk.android.oss;

/**
 * Stand-in for the Aliyun OSS SDK's ClientException (the OSS cloud can't be had here): an upload
 * that failed on this side (file unreadable, server unreachable, cancelled).
 */
public class ClientException extends Exception {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
