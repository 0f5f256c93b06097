package io.agora.rtm;

/**
 * Stand-in for the Agora RTM SDK interface of this name: the outcome of an RTM call, delivered on
 * the main looper.
 */
public interface ResultCallback<T> {

    void onSuccess(T result);

    void onFailure(ErrorInfo errorInfo);
}
