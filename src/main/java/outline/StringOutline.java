package outline;

import android.util.Log;

/**
 * Shared string helpers: a debug log of a prefix and a value, and a builder started with a text.
 */
public class StringOutline {

    public static void logWithValue(String prefix, int value, String tag) {
        Log.d(tag, prefix + value);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
