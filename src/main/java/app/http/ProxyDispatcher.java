package app.http;

import android.content.Context;

import async.OssTask;
import callback.CompletionCallback;
import model.PutObjectRequest;
import model.PutObjectResult;
import proxy.ProxyConfig;

/**
 * Forwards every call to a DispatcherImpl built from the same constructor arguments; replacing the
 * public field redirects later calls.
 */
public class ProxyDispatcher implements RequestDispatcher {
    public RequestDispatcher dispatcher;

    public ProxyDispatcher(Context context, String endpoint,
                           ProxyConfig config, HttpConfig configuration) {
        dispatcher = new DispatcherImpl(context, endpoint, config, configuration);
    }

    @Override
    public OssTask<PutObjectResult> putObject(PutObjectRequest request,
                                              CompletionCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        return dispatcher.putObject(request, completedCallback);
    }
}
