package response;

import java.io.IOException;

import request.BaseRequest;

/**
 * Outcome of a request run with GetRequest.enqueue: the response, or the failure.
 */
public interface ResponseCallback {
    void onResponse(BaseRequest request, HttpResponse response);

    void onFailure(BaseRequest request, IOException e);
}
