/*
 * Static wrappers that turn app actions into server calls and report results back through an
 * OnResponseListener. Most methods put their parameters in a HashMap, encode it through
 * getRequestBody, enqueue a Retrofit call from Net, LoginNet, DataNet or ConfigNet, and pass it to
 * request or requestArray. Those two unwrap a JSON envelope of code, message and content, and
 * either map content onto a bean class or hand it over as a JSONArray. Several account calls go
 * through the shared TrackZApi.Holder.INSTANCE service instead, and adapt its OnDataListener
 * callbacks to OnResponseListener. Collection and ring-list methods also rewrite lists kept in
 * SharedPreferences through PrefsStore. They do this synchronously on the calling thread, whatever
 * the server later answers.
 */
package com.music.qipao.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.music.qipao.MyApplication;
import com.music.qipao.bean.ADConfigInfo;
import com.music.qipao.bean.AudioHistoryData;
import com.music.qipao.bean.ImageListBean;
import com.music.qipao.bean.LoginNewBean;
import com.music.qipao.bean.MediaDetailsInfo;
import com.music.qipao.bean.MusicBean;
import com.music.qipao.bean.MusicListBean;
import com.music.qipao.bean.MyAppServerConfigInfo;
import com.music.qipao.bean.OrderInofBean;
import com.music.qipao.bean.RingListDetails;
import com.music.qipao.bean.UploadFileResult;
import com.music.qipao.bean.UserInfo;
import com.music.qipao.bean.VideoHistoryData;
import com.music.qipao.bean.VideoListBean;
import com.music.qipao.net.interceptors.OnResponseListener;
import com.music.qipao.net.utils.AppUtils;
import com.svkj.lib_trackz.bean.MemberBean;
import com.svkj.lib_trackz.bean.UserBean;
import com.svkj.lib_trackz.bean.WxLoginBean;

import app.util.PrefsStore;
import app.trackz.api.DeleteUserCallback;
import app.trackz.api.MemberDetailCallback;
import app.trackz.api.OneClickLoginCallback;
import app.trackz.api.SubmitVerificationCodeCallback;
import app.trackz.api.TrackZApi;
import app.trackz.api.UserInfoCallback;
import app.trackz.api.VerifyCodeCallback;
import app.trackz.api.WxLoginCallback;
import app.trackz.api.callback.OnDataListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All members are static and the class keeps no fields of its own besides the result-code
 * constants. State is read from MyApplication, PrefsStore and the TrackZApi holder.
 */
public class ServerApi {

    /**
     * Compared with the integer code field of each response envelope in dealResponse and
     * dealArrayResponse. Any other value is reported through onError, with that code turned into a
     * string.
     */
    public static final int SUCCESS_CODE = 100;//成功
    /**
     * Passed as the string "-2" to onError when the HTTP status is not 200, or when the body
     * cannot be read or parsed.
     */
    public static final int API_RESULT_ERROR = -2;//响应异常或解析失败
    /**
     * Passed as the string "-3", with the message 网络错误, when Retrofit calls onFailure for a
     * transport failure.
     */
    public static final int API_NET_ERROR = -3;//网络错误

    /**
     * 获取指定 分类类别 的资源列表
     *
     * @param resourcesType   0=视频 1=图片 2=音乐
     */
    public static void getResourceListByCategoryId(int resourcesType, int page, int type, OnResponseListener onResponseListener) {
        // One map serves every branch of the switch below. Page size is fixed at 12.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("page", page);
        map.put("pageSize", 12);
        map.put("resourcesType", resourcesType);
        map.put("userId", MyApplication.getUserId());


        // resourcesType picks the bean class the content is parsed into: 0 gives VideoListBean, 1
        // ImageListBean and 2 MusicListBean. Any other value matches no case, so no request is
        // sent and the listener is never called.
        switch (resourcesType) {
            //0=视频 1=图片 2=音乐
            case 0:
                request(Net.api().getResourceByCategoryId(getRequestBody(map)), onResponseListener, VideoListBean.class);
                break;
            case 1:
                request(Net.api().getResourceByCategoryId(getRequestBody(map)), onResponseListener, ImageListBean.class);
                break;
            case 2:
                request(Net.api().getResourceByCategoryId(getRequestBody(map)), onResponseListener, MusicListBean.class);
                break;
        }
    }

    /**
     * 获取收藏列表
     */
    public static void getCollectionList(int resType, int page, OnResponseListener onResponseListener) {
        HashMap<String, Object> map = new HashMap<>();
        // operationType 0 is the value addOperation sends when collecting, so this asks for the
        // collected items.
        map.put("operationType", 0);
        map.put("pageSize", 12);
        // The server field only separates music (2) from everything else. resType 0 and 1 both
        // send 1, while the switch below still uses resType to choose the bean class. For example,
        // resType 0 sends resourcesType 1 but parses the result into VideoListBean.
        map.put("resourcesType", resType == 2 ? 2 : 1);
        map.put("page", page);
        map.put("userId", MyApplication.getUserId());

        // As in getResourceListByCategoryId, an unmatched resType sends nothing and leaves the
        // listener uncalled.
        switch (resType) {
            //0=视频 1=图片 2=音乐
            case 0:
                request(Net.api().getOperationList(getRequestBody(map)), onResponseListener, VideoListBean.class);
                break;
            case 1:
                request(Net.api().getOperationList(getRequestBody(map)), onResponseListener, ImageListBean.class);
                break;
            case 2:
                request(Net.api().getOperationList(getRequestBody(map)), onResponseListener, MusicListBean.class);
                break;
        }
    }

    /**
     * 获取用户初始首页资源列表
     *
     * @param type            0=视频 1=图片
     */
    public static void getFirstHomeResourceListByType(int type, OnResponseListener onResponseListener) {
        // Only type 0 gives VideoListBean. Every other value, 2 included, is parsed as
        // ImageListBean.
        request(Net.api().getFirstHomeResources(type), onResponseListener, type == 0 ? VideoListBean.class : ImageListBean.class);
    }

    /**
     * 获取上传壁纸列表
     *
     * @param type            0=视频 1=图片
     */
    public static void getUploadResources(int type, int page, OnResponseListener onResponseListener) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", 12);

        map.put("resourcesType", type);
        map.put("userId", MyApplication.getUserId());

        // Values outside 0 to 2 match no case, so no request is made and the listener never hears
        // back.
        switch (type) {
            case 0:
                request(Net.api().getUploadResources(getRequestBody(map)), onResponseListener, VideoListBean.class);
                break;
            case 1:
                request(Net.api().getUploadResources(getRequestBody(map)), onResponseListener, ImageListBean.class);
                break;
            case 2:
                request(Net.api().getOperationList(getRequestBody(map)), onResponseListener, MusicListBean.class);
                break;
        }
    }

    /**
     * 获取资源列表
     */
    public static void getResourceListByType(int type, OnResponseListener onResponseListener) {
        // Same class choice as getFirstHomeResourceListByType: 0 gives VideoListBean, anything
        // else ImageListBean.
        request(Net.api().getResourceList(type), onResponseListener, type == 0 ? VideoListBean.class : ImageListBean.class);
    }

    /**
     * 获取系统配置
     */
    public static void getSystemConfig(OnResponseListener onResponseListener) {

        // TextUtils.isEmpty treats null as empty, so a null or empty user id is sent as "0". The
        // first argument is the fixed value 3. The content is parsed into MyAppServerConfigInfo.
        request(Net.api().getSystemSwitch(3, TextUtils.isEmpty(MyApplication.getUserId()) ? "0" : MyApplication.getUserId()), onResponseListener, MyAppServerConfigInfo.class);
    }

    /**
     * 获取用户信息
     */
    public static void getUserInfo(String token, OnResponseListener onResponseListener) {
        // The request is authorised with the token stored on the shared TrackZApi instance.
        // UserInfoCallback delivers the outcome to dataListener, which converts it for
        // onResponseListener.
        TrackZApi trackZApi = TrackZApi.Holder.INSTANCE;
        OnDataListener<UserBean> dataListener = new OnDataListener<UserBean>() {
            @Override
            public void onFailure(String msg) {
                // Failures carry the code "400". Because the message is concatenated onto an empty
                // string, a null msg reaches the listener as the text "null". onResponseListener
                // is not null-checked here, unlike the other TrackZApi wrappers.
                onResponseListener.onError("400", "" + msg, null);
            }

            @Override
            public void onSuccess(UserBean data) {
                System.out.println("TESTER======获取用户信息：" + AppUtils.toJson(data));
                // UserBean is turned into the app's UserInfo by a JSON round trip through
                // AppUtils, so fields are matched by their JSON names.
                UserInfo userInfo = AppUtils.fromJson(AppUtils.toJson(data), UserInfo.class);
                onResponseListener.onSuccess(userInfo);
            }

        };
        trackZApi.service.getUserInfo(trackZApi.token).enqueue(new UserInfoCallback(trackZApi, dataListener));
    }


    /**
     * QQ登录
     * deviceId 设备唯一标识号
     * channel	 渠道号
     */
    public static void loginByQQ(HashMap<String, Object> params, OnResponseListener onResponseListener) {
        //渠道号
        params.put("channel", "" + AppUtils.getChannelId("vivo"));

        // deviceId is chosen in order: the oaid when it is non-empty and lacks the zero-filled
        // pattern, then a non-empty value from AppUtils.getImei, then PrefsStore.getRandomId. The
        // caller's map is changed in place, so any channel or deviceId it already held is
        // overwritten.
        if (!TextUtils.isEmpty(MyApplication.oaid) && !MyApplication.oaid.contains("00000000-0000-0000")) {
            params.put("deviceId", MyApplication.oaid);
        } else if (!TextUtils.isEmpty(AppUtils.getImei(MyApplication.getContext()))) {
            params.put("deviceId", AppUtils.getImei(MyApplication.getContext()));
        } else {
            params.put("deviceId", PrefsStore.getRandomId(MyApplication.getContext()));
        }
        // The login response goes through the shared request path and is parsed into LoginNewBean.
        request(LoginNet.api().loginByQQ(getRequestBody(params)), onResponseListener, LoginNewBean.class);
    }

    /**
     * 一键登录发送手机code
     */
    public static void oneClickLogin(String phoneCode, OnResponseListener onResponseListener) {
        // Unlike loginByPhone(String), this sends the phone code to the TrackZApi service as a
        // Gson-encoded JSON body, not through getRequestBody and LoginNet.
        TrackZApi trackZApi = TrackZApi.Holder.INSTANCE;
        OnDataListener<Void> dataListener = new OnDataListener<Void>() {
            @Override
            public void onFailure(String msg) {
                // The listener may be null. Errors here carry a null code, unlike the "400" used
                // by getUserInfo and deleteUser.
                if (onResponseListener != null) {
                    onResponseListener.onError(null, msg, null);
                }
            }

            @Override
            public void onSuccess(Void user) {
                // A Void value can only be null, so callers always receive onSuccess(null) and no
                // payload.
                if (onResponseListener != null)
                    onResponseListener.onSuccess(user);
            }
        };
        HashMap<String, Object> map = new HashMap<>();
        map.put("phoneCode", phoneCode);
        String json = new Gson().toJson(map);
        // only the keys are logged, the values are credentials
        Log.i("TrackZ-Manager::", "oneClickLogin: map: " + map.keySet());
        // This same media type string is used for every JSON body this class sends to the
        // TrackZApi service.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; Accept: application/json"), json);
        trackZApi.service.oneClickLogin(body).enqueue(new OneClickLoginCallback(trackZApi, dataListener));
    }

    /**
     * 手机号验证码登录
     */
    public static void loginByPhone(String phone, String code, OnResponseListener onResponseListener) {
        // Submits the phone number and code to the TrackZApi service. As in oneClickLogin, the
        // result has no payload and a null listener is tolerated.
        TrackZApi trackZApi = TrackZApi.Holder.INSTANCE;
        OnDataListener<Void> dataListener = new OnDataListener<Void>() {
            @Override
            public void onFailure(String msg) {
                if (onResponseListener != null)
                    onResponseListener.onError(null, msg, null);
            }

            @Override
            public void onSuccess(Void user) {
                if (onResponseListener != null)
                    onResponseListener.onSuccess(user);
            }
        };
        HashMap<String, Object> map = new HashMap<>();
        map.put("phoneNo", phone);
        map.put("verificationCode", code);
        String json = new Gson().toJson(map);
        // only the keys are logged, the values are credentials
        Log.i("TrackZ-Manager::", "submitVerificationCode: map: " + map.keySet());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; Accept: application/json"), json);
        trackZApi.service.submitVerificationCode(body).enqueue(new SubmitVerificationCodeCallback(trackZApi, dataListener));
    }

    /**
     * 获取验证码
     */
    public static void getVerifyCode(String phone, OnResponseListener onResponseListener) {
        // The phone number goes to the service as a plain argument, not a JSON body. On success
        // the listener receives the String that VerifyCodeCallback produces.
        TrackZApi trackZApi = TrackZApi.Holder.INSTANCE;
        OnDataListener<String> dataListener = new OnDataListener<String>() {
            @Override
            public void onFailure(String msg) {
                if (onResponseListener != null)
                    onResponseListener.onError(null, msg, null);
            }

            @Override
            public void onSuccess(String user) {
                if (onResponseListener != null)
                    onResponseListener.onSuccess(user);
            }
        };
        // The call is asynchronous. The listener fires later from the callback, not before this
        // method returns.
        trackZApi.service.getVerifyCode(phone).enqueue(new VerifyCodeCallback(trackZApi, dataListener));
    }

    /**
     * 手机登录
     * deviceId 	 	String 	设备Id
     * channel 	 	String 	渠道
     * phoneCode 	 	String 	手机号码
     */
    public static void loginByPhone(String phoneCode, OnResponseListener onResponseListener) {
        // Shares its name with the two-argument login but uses another backend: a device-tagged
        // map posted through LoginNet and parsed into LoginNewBean.
        HashMap<String, Object> map = new HashMap<>();

        //渠道号
        map.put("channel", "" + AppUtils.getChannelId("vivo"));
        // Same deviceId fallback chain as loginByQQ: oaid, then IMEI, then the stored random id.
        if (!TextUtils.isEmpty(MyApplication.oaid) && !MyApplication.oaid.contains("00000000-0000-0000")) {
            map.put("deviceId", MyApplication.oaid);
        } else if (!TextUtils.isEmpty(AppUtils.getImei(MyApplication.getContext()))) {
            map.put("deviceId", AppUtils.getImei(MyApplication.getContext()));
        } else {
            map.put("deviceId", PrefsStore.getRandomId(MyApplication.getContext()));

        }
        map.put("phoneCode", phoneCode);
        request(LoginNet.api().loginByPhone(getRequestBody(map)), onResponseListener, LoginNewBean.class);
    }

    //微信登录
    public static void loginByWx(int sdkAppId, String code, OnResponseListener onResponseListener) {
        // Only the code is put in the body sent to the TrackZApi service. On success the
        // WxLoginBean is handed to the listener unchanged.
        TrackZApi trackZApi = TrackZApi.Holder.INSTANCE;
        OnDataListener<WxLoginBean> dataListener = new OnDataListener<WxLoginBean>() {
            @Override
            public void onFailure(String msg) {
                // Errors here use an empty string as the code.
                if (onResponseListener != null)
                    onResponseListener.onError("", msg, null);
            }

            @Override
            public void onSuccess(WxLoginBean data) {
                if (onResponseListener != null)
                    onResponseListener.onSuccess(data);
            }
        };
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", code);
        String json = new Gson().toJson(map);
        // only the keys are logged, the values are credentials
        Log.i("TrackZ-Manager::", "loginByWx: map: " + map.keySet());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; Accept: application/json"), json);
        trackZApi.service.loginByWx(body).enqueue(new WxLoginCallback(trackZApi, dataListener));
    }

    /**
     * Sends the channel, version code and package name read from the application context through
     * DataNet.
     */
    public static void getInitMode(OnResponseListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("channel", "" + AppUtils.getChannelId("vivo"));
        map.put("codeVersion", AppUtils.getVersionCode(MyApplication.getContext()));
        map.put("packageName", AppUtils.getPackageName(MyApplication.getContext()));
        Call<ResponseBody> response = DataNet.api().getInitMode(getRequestBody(map));
        // Passing String.class makes dealResponse deliver the raw content text instead of a parsed
        // bean.
        request(response, listener, String.class);
    }

    /**
     * Fire-and-forget. With a null listener, request neither reads the response nor reports
     * network failures.
     */
    public static void postPayType(int payType) {
        request(Net.api().postGoPayType(payType), null, null);
    }

    public static void postGame() {

        // Also fire-and-forget, sending the current user id as it is, even if empty.
        request(Net.api().postGoGame(MyApplication.getUserId()), null, null);
    }

    /**
     *  签到
     *
     */
    public static void userSign(String code,OnResponseListener listener) {
        // The argument is sent under the key packageName, beside the current user id.
        HashMap<String, Object> map = new HashMap<>();
        map.put("packageName", code);
        map.put("userId", MyApplication.getUserId());
        // String.class means the listener receives the content as raw JSON text.
        request(Net.api().userSign(getRequestBody(map)), listener, String.class);

    }

    /**
     * 查询会员
     *
     */
    public static void getMemberDetail(OnResponseListener listener) {
        // The listener may be null. On success it receives the list of MemberBean from
        // MemberDetailCallback unchanged.
        TrackZApi trackZApi = TrackZApi.Holder.INSTANCE;
        OnDataListener<List<MemberBean>> dataListener = new OnDataListener<List<MemberBean>>() {
            @Override
            public void onFailure(String msg) {
                if (listener != null)
                    listener.onError("", msg, null);

            }

            @Override
            public void onSuccess(List<MemberBean> data) {

                if (listener != null)
                    listener.onSuccess(data);
            }

        };
        // The map stays empty, so the body is the JSON text {} and the log line prints exactly
        // that.
        HashMap<String, Object> map = new HashMap<>();
        String json = new Gson().toJson(map);
        Log.i("TrackZ-Manager::", "getMemberDetail: map: " + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; Accept: application/json"), json);
        trackZApi.service.getMemberDetail(body).enqueue(new MemberDetailCallback(trackZApi, dataListener));
    }

    public static void postLife() {
        // Same empty-id replacement as getSystemConfig: a null or empty id is sent as "0". No
        // listener is attached.
        request(Net.api().postLife(TextUtils.isEmpty(MyApplication.getUserId()) ? "0" : MyApplication.getUserId()), null, null);
    }

    public static void postServerWatch(String moveType, String videoId) {
        // A null or empty videoId sends nothing at all.
        if (TextUtils.isEmpty(videoId)) return;
        HashMap<String, Object> map = new HashMap<>();
        // moveType is sent as resourcesType without conversion.
        map.put("resourcesType", moveType);
        map.put("userId", MyApplication.getUserId());
        map.put("videoId", videoId);
        request(Net.api().postServerWatch(ServerApi.getRequestBody(map)), null, null);
    }

    public static void getSignMember(OnResponseListener listener) {
        // requestArray hands content to the listener as an org.json JSONArray rather than a bean.
        requestArray(Net.api().getSignMember(), listener);
    }


    /**
     * 搜索
     */
    public static void getResourcesBySearch(int type, String keyWord, OnResponseListener onResponseListener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("content", keyWord);
        // Same mapping as getCollectionList: only type 2 is sent as it is, and every other type
        // becomes 1.
        map.put("resourcesType", type == 2 ? type : 1);
        map.put("userId", MyApplication.getUserId());
        requestArray(Net.api().searchResources(getRequestBody(map)), onResponseListener);
    }


    /**
     * 提交操作记录
     */
    public static void postOperation(String vidueId, int operationType, int resourcesType) {
        // Unlike the addOperation overloads, operationType and resourcesType are sent exactly as
        // given, no local list changes and no listener is told.
        HashMap<String, Object> map = new HashMap<>();
        map.put("operationType", operationType);
        map.put("resourcesType", resourcesType);
        map.put("userId", MyApplication.getUserId());
        map.put("resId", vidueId);
        request(Net.api().addOperation(getRequestBody(map)), null, null);
    }

    /**
     * 获取开关等基本配置信息
     */
    public static void getBasicInfo(OnResponseListener onResponseListener){
        // The package name is a fixed literal here, unlike getInitMode, which reads it from the
        // context. The content is parsed into ADConfigInfo.
        request(ConfigNet.api().getBasicInfo("com.music.qipao"), onResponseListener, ADConfigInfo.class);
    }


    /**
     * 加入会员
     */
    public static void memberBuy(int cheapStatus, int pay_channel, int pay_type,String firstSignPay,OnResponseListener onResponseListener) {
        // Watch the renames: pay_channel is sent as payType, and pay_type as type.
        HashMap<String, Object> map = new HashMap<>();
        map.put("cheapStatus", cheapStatus);
        // PrefsStore.getAppConfigInfo must return a non-null object, since getValue is called on
        // it directly. The value is sent as text.
        map.put("userValue", "" + PrefsStore.getAppConfigInfo(MyApplication.getContext()).getValue());
        map.put("payType", pay_channel);
        map.put("userId", MyApplication.getUserId());
        map.put("type", pay_type);
        map.put("firstSignPay",firstSignPay);
        // code is always 7. channel is put in as getChannelId returns it, while the login maps
        // turn it into a String first.
        map.put("code",7);
        map.put("channel", AppUtils.getChannelId("vivo"));
        map.put("oaid", MyApplication.oaid);
        // The content is parsed into the nested OrderInofBean.OrderInfoBean class.
        request(Net.api().memberBuy(ServerApi.getRequestBody(map)), onResponseListener,OrderInofBean.OrderInfoBean.class);
    }


    /**
    用户注销
     */
    public static void unregister(OnResponseListener onResponseListener) {
        // With no content class, a successful response always reaches onSuccess(null).
        request(Net.api().unregister(), onResponseListener,null);
    }

    /**
     * 删除用户
     */
    public static void deleteUser(OnResponseListener onResponseListener) {
        // Authorised with the stored TrackZApi token. Failures use code "400", as in getUserInfo,
        // and success always reports null.
        TrackZApi trackZApi = TrackZApi.Holder.INSTANCE;
        OnDataListener<Void> dataListener = new OnDataListener<Void>() {
            @Override
            public void onFailure(String msg) {
                if (onResponseListener != null)
                    onResponseListener.onError("400", msg, null);
            }

            @Override
            public void onSuccess(Void data) {
                if (onResponseListener != null)
                    onResponseListener.onSuccess(null);
            }
        };
        trackZApi.service.deleteUser(trackZApi.token).enqueue(new DeleteUserCallback(trackZApi, dataListener));
    }

    /**
     * 添加到收藏
     *
     * @param isCollection   true=收藏（operationType 0）、false=取消收藏（operationType 1）
     */
    public static void addOperation(MediaDetailsInfo info, boolean isCollection, int type, OnResponseListener onResponseListener) {
        // The server record and the local list are handled separately. The local list is rewritten
        // and the shared listener notified before the request is even enqueued, so the local
        // change stands whatever the server answers.
        HashMap<String, Object> map = new HashMap<>();
        map.put("operationType", isCollection ? 0 : 1);
        map.put("resourcesType", type == 2 ? type : 1);
        map.put("userId", MyApplication.getUserId());
        map.put("resId", info.getId());

        ArrayList<MediaDetailsInfo> infos = PrefsStore.getWallpaperCollectList(MyApplication.getContext());
        // A linear search by id in which the first match wins. Every stored entry needs a non-null
        // id, because equals is called on it.
        int targetIndex = -1;
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).getId().equals(info.getId())) {
                targetIndex = i;
                break;
            }
        }
        // Collecting replaces a matching entry in place or appends the new one. Uncollecting
        // removes the match if there is one. For example, collecting id "7" twice leaves one
        // entry, refreshed with the latest info. Uncollecting an id that is absent changes
        // nothing, but the list is still saved.
        if (isCollection) {
            if (targetIndex != -1) {
                infos.set(targetIndex, info);
            } else {
                infos.add(info);
            }
        } else {
            if (targetIndex != -1) {
                infos.remove(targetIndex);
            }
        }
        Context context = MyApplication.getContext();
        VideoHistoryData data = new VideoHistoryData();
        // The list is wrapped in VideoHistoryData so that it is stored as a single JSON object
        // under wallpaperCollectList.
        data.list = infos;
        // Wallpaper and music collections share this preference file under
        // different keys, so neither method disturbs the other's list.
        SharedPreferences.Editor editor = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
        for (int i = 0; i < infos.size(); i++) {
            Log.d("saveMusicCollectList", "getMusicCollectList: " + infos.get(i).toString());
        }
        editor.putString("wallpaperCollectList", AppUtils.toJson(data));
        // commit writes synchronously, so the new list is on disk before onCollectChanged fires.
        editor.commit();
        // PrefsStore.listener is a single static listener. It is notified on both collect and
        // uncollect, and skipped when unset.
        if (PrefsStore.listener != null) {
            PrefsStore.listener.onCollectChanged();
            Log.d("dbg", "onCollectChanged: ");
        }
        request(Net.api().addOperation(getRequestBody(map)), onResponseListener, null);
    }

    /**
     * 添加音乐收藏
     *
     * @param isCollection     true=收藏（operationType 0）、false=取消收藏（operationType 1）
     */
    public static void addOperation(MusicBean info, boolean isCollection, int type, OnResponseListener onResponseListener) {
        // Mirrors the MediaDetailsInfo overload, but keeps MusicBean entries wrapped in
        // AudioHistoryData under the musicCollectList key.
        HashMap<String, Object> map = new HashMap<>();
        map.put("operationType", isCollection ? 0 : 1);
        map.put("resourcesType", type == 2 ? type : 1);
        map.put("userId", MyApplication.getUserId());
        map.put("resId", info.getId());
        ArrayList<MusicBean> infos = PrefsStore.getMusicCollectList(MyApplication.getContext());
        int targetIndex = -1;
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).getId().equals(info.getId())) {
                targetIndex = i;
                break;
            }
        }
        // Same rules as the wallpaper overload: replace in place, append, or remove a match.
        if (isCollection) {
            if (targetIndex != -1) {
                infos.set(targetIndex, info);
            } else {
                infos.add(info);
            }
        } else {
            if (targetIndex != -1) {
                infos.remove(targetIndex);
            }
        }
        Context context = MyApplication.getContext();
        AudioHistoryData data = new AudioHistoryData();
        data.list = infos;
        SharedPreferences.Editor editor = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
        for (int i = 0; i < infos.size(); i++) {
            Log.d("saveMusicCollectList", "getMusicCollectList: " + infos.get(i).toString());
        }
        editor.putString("musicCollectList", AppUtils.toJson(data));
        // Written synchronously before the listener is told and before the server request is sent.
        editor.commit();
        if (PrefsStore.listener != null) {
            PrefsStore.listener.onCollectChanged();
            Log.d("dbg", "onCollectChanged: ");
        }
        request(Net.api().addOperation(getRequestBody(map)), onResponseListener, null);
    }

    /**
     * 添加操作记录
     *
     * @param isCollection       true=收藏（operationType 0）、false=取消收藏（operationType 1）
     */
    public static void addOperation(String resId, boolean isCollection, int type, OnResponseListener onResponseListener) {
        // Touches only the server record. No local list changes and no listener is notified.
        HashMap<String, Object> map = new HashMap<>();
        map.put("operationType", isCollection ? 0 : 1);
        map.put("resourcesType", type == 2 ? type : 1);
        map.put("userId", MyApplication.getUserId());
        map.put("resId", resId);

        request(Net.api().addOperation(getRequestBody(map)), onResponseListener, null);
    }

    /**
     * 上传图片
     *
     * @param file               图片路径
     */
    public static void uploadPicture(int resourcesType, File file, OnResponseListener onResponseListener) {
        RequestBody requestFile = RequestBody.create(MediaType.parse(resourcesType == 0 ? "video/*" : "image/png"), file);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("file", file.getName(), requestFile);   // 上传文件
        // resourcesType goes as a plain text form field beside the file part, and the result is
        // parsed into UploadFileResult.
        builder.addFormDataPart("resourcesType", resourcesType + "");

        MultipartBody requestBody = builder.build();
        request(Net.api().uploadFile(requestBody), onResponseListener, UploadFileResult.class);
    }

    /**
     * The local id of a new list: one past the highest stored id, as a string. For example, lists
     * "2" and "3" give "4"; an empty list gives "1".
     */
    private static String nextRingListId(List<RingListDetails> ringListDetails) {
        int max = 0;
        // The stored list need not be sorted, because the scan takes the maximum in any order.
        for (RingListDetails details : ringListDetails) max = Math.max(max, Integer.parseInt(details.getId()));
        return max + 1 + "";
    }

    /**
     * 新建歌单
     */
    public static void createRingList(String ringtoneName, OnResponseListener onResponseListener) {
        // The server call and the local record are separate. The local entry takes its id from
        // nextRingListId, not from the server response, and is saved right after the request is
        // enqueued.
        HashMap<String, Object> map = new HashMap<>();
        map.put("ringtoneName", ringtoneName);
        // MyApplication.getUserInfo() must be non-null here. The same holds in
        // updateRingListDetails and deleteRingListDetails.
        map.put("userId", MyApplication.getUserInfo().getUserId());
        request(Net.api().createRingList(getRequestBody(map)), onResponseListener, null);

        List<RingListDetails> ringListDetails = PrefsStore.getRingDetailsList(MyApplication.getContext());
        RingListDetails details = new RingListDetails();
        details.setRingtoneName(ringtoneName);
        details.setId(nextRingListId(ringListDetails));
        ringListDetails.add(details);
        PrefsStore.saveRingDetailsList(MyApplication.getContext(), ringListDetails);
    }

    /**
     * 新建歌单
     */
    public static void createRingList(RingListDetails defaultRing, OnResponseListener onResponseListener) {
        // Local only: no request is sent and onSuccess(null) is called synchronously, so the
        // listener must not be null. Any id already set on defaultRing is overwritten.
        List<RingListDetails> ringListDetails = PrefsStore.getRingDetailsList(MyApplication.getContext());
        defaultRing.setId(nextRingListId(ringListDetails));
        ringListDetails.add(defaultRing);
        PrefsStore.saveRingDetailsList(MyApplication.getContext(), ringListDetails);
        onResponseListener.onSuccess(null);
    }

    /**
     * 添加至列表
     *
     * @param resId              音频Id
     * @param ringtoneId         列表Id
     */
    public static void addMusicToRingList(String resId, String ringtoneId, OnResponseListener onResponseListener) {
        // Server only. The ring lists stored in PrefsStore are not changed.
        HashMap<String, Object> map = new HashMap<>();
        map.put("resId", resId);
        map.put("ringtoneId", ringtoneId);
        request(Net.api().addMusicToRingList(getRequestBody(map)), onResponseListener, null);
    }

    /**
     * 根据 歌单Id 获取 列表信息
     *
     * @param ringtoneId         列表Id
     * @param page               分页
     */
    public static void getRingListDetails(String ringtoneId, int page, OnResponseListener onResponseListener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ringtoneId", ringtoneId);
        map.put("page", page);
        // Ring-list pages hold 10 items, not the 12 used by the resource lists.
        map.put("pageSize", 10);
        request(Net.api().getRingListDetails(getRequestBody(map)), onResponseListener, MusicListBean.class);
    }

    /**
     * 修改歌列表信息
     */
    public static void updateRingListDetails(String id, String photoUrl, String ringtoneName, String desc, OnResponseListener onResponseListener) {
        // Only id, userId and the non-empty optional fields go into the request.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        if (!TextUtils.isEmpty(photoUrl)) {
            map.put("photoUrl", photoUrl);
        }
        if (!TextUtils.isEmpty(ringtoneName)) {
            map.put("ringtoneName", ringtoneName);
        }
        if (!TextUtils.isEmpty(desc)) {
            map.put("desc", desc);
        }
        map.put("userId", MyApplication.getUserInfo().getUserId());
        // The content, if any, is parsed into MusicListBean.
        request(Net.api().updateRingListDetails(getRequestBody(map)), onResponseListener, MusicListBean.class);
        // The local entry takes the name as passed; an empty photo or description keeps the stored
        // one, as the server does.
        // It is saved even when no entry matches the id.
        List<RingListDetails> ringListDetails = PrefsStore.getRingDetailsList(MyApplication.getContext());
        for (int i = 0; i < ringListDetails.size(); i++) {
            if (ringListDetails.get(i).getId().equals(id)) {
                RingListDetails listDetails = ringListDetails.get(i);
                listDetails.setRingtoneName(ringtoneName);
                if (!TextUtils.isEmpty(photoUrl)) listDetails.setPhotoUrl(photoUrl);
                if (!TextUtils.isEmpty(desc)) listDetails.setDescription(desc);
                break;
            }
        }
        PrefsStore.saveRingDetailsList(MyApplication.getContext(), ringListDetails);
    }


    /**
     * 删除列表
     *
     * @param ringtoneId         列表Id
     */
    public static void deleteRingListDetails(String ringtoneId, OnResponseListener onResponseListener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", ringtoneId);
        map.put("userId", MyApplication.getUserInfo().getUserId());
        request(Net.api().deleteRingListDetails(getRequestBody(map)), onResponseListener, null);

        // Unlike updateRingListDetails, the list is saved only when a matching id was found and
        // removed.
        List<RingListDetails> ringListDetails = PrefsStore.getRingDetailsList(MyApplication.getContext());
        int targetIndex = -1;
        for (int i = 0; i < ringListDetails.size(); i++) {
            if (ringListDetails.get(i).getId().equals(ringtoneId)) {
                targetIndex = i;
                break;
            }
        }
        if (targetIndex != -1) {
            ringListDetails.remove(targetIndex);
            PrefsStore.saveRingDetailsList(MyApplication.getContext(), ringListDetails);
        }
    }

    /**
     * 获取音乐列表
     */
    public static void getMusic(int resourcesType, int page, OnResponseListener onResponseListener) {
        // resourcesType is sent under the key type, with a page size of 10.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", resourcesType);
        map.put("page", page);
        map.put("pageSize", 10);

        request(Net.api().getMusic(getRequestBody(map)), onResponseListener, MusicListBean.class);
    }


    /**
     * 获取弹幕列表
     */
    public static void getBulletScreens(OnResponseListener onResponseListener){
        // The content arrives as a JSONArray through requestArray.
        requestArray(Net.api().getBulletScreens(), onResponseListener);
    }


    //铃声列表
    public static void getRingList(OnResponseListener onResponseListener){
        requestArray(Net.api().getRingList(), onResponseListener);
    }

    //首页推荐
    public static void getRecommendMusicList(OnResponseListener onResponseListener){
        requestArray(Net.api().getRecommendMusicList(), onResponseListener);
    }

    /**
     * 意见反馈
     */
    public static void postSuggestion(String content, OnResponseListener onResponseListener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("userId", MyApplication.getUserId());
        request(Net.api().postSuggestion(getRequestBody(map)), onResponseListener, null);
    }

    /**
     * Every map-based call ends here. The map is encoded by AppUtils.toJson but labelled
     * text/plain with UTF-8. For example, a map holding page 1 becomes the text {"page":1}.
     */
    public static RequestBody getRequestBody(HashMap<String, Object> map) {
        return RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), AppUtils.toJson(map));
    }

    /**
     * A one-part multipart form with the file under keyName, always labelled image/png, whatever
     * the file holds.
     */
    public static RequestBody getFileRequestBody(String keyName, File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart(keyName, file.getName(), requestFile);   // 上传文件

        MultipartBody requestBody = builder.build();
        return requestBody;
    }

    /**
     * Shared path for bean-typed calls. Transport failures become API_NET_ERROR. A null
     * contentClass makes success report null.
     */
    private static void request(Call<ResponseBody> call, OnResponseListener onResponseListener, Class contentClass) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (onResponseListener != null)
                    onResponseListener.onError(API_NET_ERROR + "", "网络错误", null);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null listener means the response is dropped unread, which is what the
                // fire-and-forget calls rely on.
                if (onResponseListener == null) {
                    return;
                }
                dealResponse(response, onResponseListener, contentClass);
            }
        });
    }

    /**
     * Variant for endpoints whose content is a JSON array. Transport failures are reported as in
     * request.
     */
    private static void requestArray(Call<ResponseBody> call, OnResponseListener onResponseListener) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (onResponseListener != null)
                    onResponseListener.onError(API_NET_ERROR + "", "网络错误", null);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dealArrayResponse(response, onResponseListener);
            }
        });
    }

    private static void dealResponse(Response<ResponseBody> response, OnResponseListener onResponseListener, Class contentClass) {
        try {
            // Only HTTP 200 is examined further. Any other status reports API_RESULT_ERROR with
            // the HTTP reason phrase.
            if (response.code() == 200) {
                // string() reads and closes the body, so it can be read only once.
                String str = response.body().string();
                JSONObject jsonObject = new JSONObject(str);
                // getInt throws JSONException when code is missing or not numeric. The catch below
                // turns that into API_RESULT_ERROR.
                int code = jsonObject.getInt("code");
                System.out.println("返回数据：" + jsonObject.toString());
                if (code == SUCCESS_CODE) {
                    // On success, a missing "content" or a null contentClass gives onSuccess(null).
                    // With contentClass == String.class the raw content text is passed unparsed. For
                    // example, content {"a":1} arrives as the string "{\"a\":1}". Any other class is
                    // filled from that text by AppUtils.fromJson.
                    if (jsonObject.has("content") && contentClass != null) {
                        System.out.println("返回对象：" + jsonObject.getString("content"));
                        if (contentClass == String.class){
                            onResponseListener.onSuccess(jsonObject.optString("content"));
                        }else {
                            onResponseListener.onSuccess(AppUtils.fromJson(jsonObject.optString("content"), contentClass));
                        }

                    } else {
                        onResponseListener.onSuccess(null);
                    }
                } else {
                    // For a non-success code, the server's message goes to onError, with content
                    // as text when present. A missing message key throws, and the caller then gets
                    // API_RESULT_ERROR with an empty message.
                    if (jsonObject.has("content")) {
                        onResponseListener.onError("" + code, jsonObject.getString("message"), jsonObject.getString("content"));
                    } else {
                        onResponseListener.onError("" + code, jsonObject.getString("message"), null);
                    }
                }
            } else {
                onResponseListener.onError(API_RESULT_ERROR + "", response.message(), null);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            onResponseListener.onError(API_RESULT_ERROR + "", "", null);
        }
    }

    /**
     * Same envelope handling as dealResponse, except that content must be a JSON array. A
     * non-array content makes getJSONArray throw, which is reported as API_RESULT_ERROR.
     */
    private static void dealArrayResponse(Response<ResponseBody> response, OnResponseListener onResponseListener) {
        try {
            if (response.code() == 200) {
                String str = response.body().string();
                JSONObject jsonObject = new JSONObject(str);
                int code = jsonObject.getInt("code");
                System.out.println("返回数据：" + jsonObject.toString());
                if (code == SUCCESS_CODE) {
                    if (jsonObject.has("content")) {
                        onResponseListener.onSuccess(jsonObject.getJSONArray("content"));
                    } else {
                        onResponseListener.onSuccess(null);
                    }
                } else {
                    if (jsonObject.has("content")) {
                        onResponseListener.onError("" + code, jsonObject.getString("message"), jsonObject.getString("content"));
                    } else {
                        onResponseListener.onError("" + code, jsonObject.getString("message"), null);
                    }
                }
            } else {
                onResponseListener.onError(API_RESULT_ERROR + "", response.message(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onResponseListener.onError(API_RESULT_ERROR + "", "", null);
        }
    }
}
