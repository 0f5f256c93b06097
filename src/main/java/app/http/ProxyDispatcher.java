/*
 * Implements RequestDispatcher by forwarding every putObject call to a DispatcherImpl. The
 * constructor builds that DispatcherImpl once from the Android context, endpoint, OSS credential
 * provider and HttpConfig. putObject passes the request and callback through unchanged and returns
 * the delegate's task.
 */
package app.http;

import android.content.Context;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;

public class ProxyDispatcher implements RequestDispatcher {
    /**
     * Public and non-final, so code that replaces it redirects all later uploads.
     */
    public RequestDispatcher dispatcher;

    public ProxyDispatcher(Context context, String endpoint,
                           OSSCredentialProvider config, HttpConfig configuration) {
        dispatcher = new DispatcherImpl(context, endpoint, config, configuration);
    }

    @Override
    public OSSAsyncTask<PutObjectResult> putObject(PutObjectRequest request,
                                              OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        return dispatcher.putObject(request, completedCallback);
    }
}
