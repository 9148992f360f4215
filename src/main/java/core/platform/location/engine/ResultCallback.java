package core.platform.location.engine;

/** Receives the result of a location request, or why it failed. */
public interface ResultCallback<T> {

    void onSuccess(T result);

    void onFailure(Exception exception);
}
