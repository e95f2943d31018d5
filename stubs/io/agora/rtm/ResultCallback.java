// Stand-in for Agora RTM's ResultCallback (not served here): the outcome of one RTM request.
package io.agora.rtm;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(ErrorInfo errorInfo);
}
