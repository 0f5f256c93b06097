package com.alibaba.sdk.android.oss.internal;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for the Aliyun OSS SDK's OSSAsyncTask (the OSS cloud can't be had here): a running
 * upload that can be cancelled and waited for; getResult returns its result or throws its error.
 */
public class OSSAsyncTask<T> {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile boolean canceled;
    private T result;
    private Exception error;

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isCompleted() {
        return done.getCount() == 0;
    }

    public void waitUntilFinished() {
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public T getResult() throws ClientException, ServiceException {
        waitUntilFinished();
        if (error instanceof ClientException) {
            throw (ClientException) error;
        }
        if (error instanceof ServiceException) {
            throw (ServiceException) error;
        }
        return result;
    }

    /** Called once by the client that runs the task. */
    public void finish(T result, Exception error) {
        this.result = result;
        this.error = error;
        done.countDown();
    }
}
