// Stand-in for the interstitial ad service of the ad SDK (not rebuilt here): it never has an ad to
// show and reports that to the listener on the main thread.
package sdk.core.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public interface Listener {
        void onShown();

        void onNoAd(String reason);
    }

    public static void load(Activity activity, Listener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAd("no ad"));
    }
}
