// Stand-in for the TrackZ user-service SDK's Retrofit interface (vendor SDK not available).
package app.trackz.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * User service endpoints. Replies are {code, message, content}; code 100 is success.
 */
public interface TrackZService {

    @GET("trackz/user/info")
    Call<ResponseBody> getUserInfo(@Header("token") String token);

    @POST("trackz/login/oneClick")
    Call<ResponseBody> oneClickLogin(@Body RequestBody body);

    @POST("trackz/login/code")
    Call<ResponseBody> submitVerificationCode(@Body RequestBody body);

    @GET("trackz/code")
    Call<ResponseBody> getVerifyCode(@Query("phone") String phone);

    @POST("trackz/login/wx")
    Call<ResponseBody> loginByWx(@Body RequestBody body);

    @POST("trackz/member/detail")
    Call<ResponseBody> getMemberDetail(@Body RequestBody body);

    @POST("trackz/user/delete")
    Call<ResponseBody> deleteUser(@Header("token") String token);
}
