package app.callback;

/**
 * Receives the outcome of one request: the data, or null (false, empty) when it failed.
 */
public interface ResponseCallback<T> {
    void onResponse(T data);
}
