// Stand-in for the TrackZ user-service SDK's API layer (vendor SDK not available).
package app.trackz.api;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * The user service client. token is the signed-in user's token: the login callbacks set it from
 * the reply, DeleteUserCallback clears it. Requests go to the server named by the system property
 * "qipao.server" (default the local server), read when each request is made; replies are handled
 * on the main thread.
 */
public class TrackZApi {

    private static final String PLACEHOLDER = "http://trackz.placeholder/";

    public String token;
    public final TrackZService service;
    final Retrofit retrofit;

    private TrackZApi() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                String path = request.url().toString().substring(PLACEHOLDER.length());
                HttpUrl base = HttpUrl.get(System.getProperty("qipao.server", "http://127.0.0.1:8866/"));
                return chain.proceed(request.newBuilder().url(base.resolve(path)).build());
            }
        }).build();
        final Handler main = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder().baseUrl(PLACEHOLDER).client(client).callbackExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                main.post(command);
            }
        }).build();
        service = retrofit.create(TrackZService.class);
    }

    public static <S> S create(Class<S> serviceClass) {
        return Holder.INSTANCE.retrofit.create(serviceClass);
    }

    public static class Holder {
        public static final TrackZApi INSTANCE = new TrackZApi();
    }
}
