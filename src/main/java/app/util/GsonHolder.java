package app.util;

import com.google.gson.Gson;

/**
 * The one Gson instance of the app.
 */
public class GsonHolder {
    private static final GsonHolder INSTANCE = new GsonHolder();
    private final Gson gson = new Gson();

    public static GsonHolder getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }
}
