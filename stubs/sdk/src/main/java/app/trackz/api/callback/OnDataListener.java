// Stand-in for the TrackZ user-service SDK's result listener (vendor SDK not available).
package app.trackz.api.callback;

public interface OnDataListener<T> {
    void onFailure(String msg);

    void onSuccess(T data);
}
