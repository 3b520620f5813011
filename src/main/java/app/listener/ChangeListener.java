package app.listener;

/**
 * Told when the stored likes change (ServerApi.addOperation). The one implementation is
 * MyFragment.DataChangeListener, which PrefsStore also tells about history and ring list changes.
 */
public interface ChangeListener {
    void onCollectChanged();
}
