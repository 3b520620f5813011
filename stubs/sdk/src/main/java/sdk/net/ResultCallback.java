// Stand-in for the pay SDK's result callback (vendor SDK not available).
package sdk.net;

public interface ResultCallback {
    void onSuccess(Object data);

    void onFailure(String message);
}
