/*
 * Implements RequestDispatcher by building one OSSClient at construction from the endpoint,
 * credential provider and HttpConfig, then handing each put to that client to run asynchronously.
 */
package app.http;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * The dispatcher a ProxyDispatcher forwards to: an OSS client built from the endpoint, the
 * credentials and the HttpConfig's timeouts and retry count.
 */
public class DispatcherImpl implements RequestDispatcher {
    private final OSSClient client;

    public DispatcherImpl(Context context, String endpoint,
                          OSSCredentialProvider config, HttpConfig configuration) {
        // HttpConfig's connect timeout, read timeout and retry count become the OSS client's
        // connection timeout, socket timeout and max error retry, passed through without unit
        // conversion.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(configuration.getConnectTimeout());
        conf.setSocketTimeout(configuration.getReadTimeout());
        conf.setMaxErrorRetry(configuration.getMaxRetries());
        client = new OSSClient(context, endpoint, config, conf);
    }

    @Override
    public OSSAsyncTask<PutObjectResult> putObject(PutObjectRequest request,
                                              OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        // Returns the OSS task at once; the upload runs in the background and its result or error
        // reaches completedCallback.
        return client.asyncPutObject(request, completedCallback);
    }
}
