package app.music.startup.callback;

/**
 * Result of an OperationHelper request: the ad was shown (success) or not (error), or the trial
 * operation may go on (onComplete).
 */
public interface RequestCallback {
    void success();

    void error();

    void onComplete();
}
