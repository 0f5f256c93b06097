package response;

import java.util.Map;

import okhttp3.Protocol;

/**
 * What GetRequest keeps of one HTTP response: the status, the headers (one value per name) and the
 * body read as a string, with the send and receive times in epoch milliseconds.
 */
public class HttpResponse {
    public final Protocol protocol;
    public final int code;
    public final String message;
    public final Map<String, String> headers;
    public final String body;
    public final long sentRequestMillis;
    public final long receivedResponseMillis;

    public HttpResponse(Protocol protocol, int code, String message, Map<String, String> headers,
                        String body, long sentRequestMillis, long receivedResponseMillis) {
        this.protocol = protocol;
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.body = body;
        this.sentRequestMillis = sentRequestMillis;
        this.receivedResponseMillis = receivedResponseMillis;
    }
}
