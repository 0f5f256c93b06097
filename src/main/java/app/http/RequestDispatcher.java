package app.http;

import async.OssTask;
import callback.CompletionCallback;
import model.PutObjectRequest;
import model.PutObjectResult;

/**
 * Request dispatcher.
 */
public interface RequestDispatcher {
    /**
     * Uploads an object; the result is delivered through the returned task and the callback.
     */
    OssTask<PutObjectResult> putObject(PutObjectRequest request,
                                       CompletionCallback<PutObjectRequest, PutObjectResult> completedCallback);
}
