/*
 * Declares the single upload operation that the dispatchers in this package provide.
 */
package app.http;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * Request dispatcher.
 */
public interface RequestDispatcher {
    /**
     * Starts an OSS put and returns its async task; completedCallback receives the outcome.
     */
    OSSAsyncTask<PutObjectResult> putObject(PutObjectRequest request,
                                       OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback);
}
