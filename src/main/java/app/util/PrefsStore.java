/*
 * Stores the app's login token, configuration objects, flags, media histories, favourites, play
 * list, ring groups and a generated id as strings in shared preferences, and turns times and
 * counts into display text. Objects are written as JSON through AppUtils.toJson and read back
 * through AppUtils.fromJson or Gson. The list readers return an empty list for a missing or empty
 * key, except getAudioPlayList, which returns null. The two add-history methods read the stored
 * list, skip an item whose id is already there, append, commit and then notify the static
 * listener. saveRingDetailsList instead reaches into the listener's fragment and refreshes its
 * ring adapter and empty view directly.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.common.reflect.TypeToken;
import com.music.qipao.adapter.MyDatasListAdapter;
import com.music.qipao.base.recyclerviewbase.BaseQuickAdapter;
import com.music.qipao.bean.ADConfigInfo;
import com.music.qipao.bean.AudioHistoryData;
import com.music.qipao.bean.MediaDetailsInfo;
import com.music.qipao.bean.MusicBean;
import com.music.qipao.bean.MyAppServerConfigInfo;
import com.music.qipao.bean.RingListDetails;
import com.music.qipao.bean.VideoHistoryData;
import com.music.qipao.fragment.MyFragment;
import com.music.qipao.net.utils.AppUtils;

import app.listener.ChangeListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Every value lives in the one private preferences file "JUZHEN_WALLPAPER_NEW_DATA". Writes use
 * commit(), so they reach disk before the method returns and before any listener runs.
 */
public class PrefsStore {
    public static Callback callback;
    /**
     * Null turns notification off. addVideoHistory, addAudioHistory and saveRingDetailsList each
     * cast this to MyFragment.DataChangeListener, so any other ChangeListener set here throws
     * ClassCastException on the next write.
     */
    public static ChangeListener listener;
    
    /**
     * Under SharedPreferences rules a null token removes the key, and getToken then returns its
     * empty default.
     */
    public static void saveToken(Context context, String token) {
        Editor edit = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
        edit.putString("token", token);
        edit.commit();
    }
    
    /**
     * Returns "" rather than null when nothing was saved, so callers test for emptiness.
     */
    public static String getToken(Context context) {
        return context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getString("token", "");
    }
    
    public static String getUserId(Context context) {
        return context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getString("userId", "");
    }
    
    /**
     * An absent or empty value yields a fresh ADConfigInfo instead of null; otherwise the stored
     * JSON is parsed.
     */
    public static ADConfigInfo getAdConfigInfo(Context context) {
        String string = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getString("ADConfigInfo", null);
        return !TextUtils.isEmpty(string) ? AppUtils.fromJson(string, ADConfigInfo.class) : new ADConfigInfo();
    }
    
    /**
     * Defaults to false until the key is written.
     */
    public static boolean isOpen(Context context) {
        return context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getBoolean("isOpen", false);
    }
    
    /**
     * Defaults to false until the key is written.
     */
    public static boolean isAgreed(Context context) {
        return context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getBoolean("agree", false);
    }
    
    /**
     * Passing null stores a null string, which removes the key, so getAppConfigInfo then falls
     * back to a new MyAppServerConfigInfo.
     */
    public static void saveAppConfigInfo(Context context, MyAppServerConfigInfo myAppServerConfigInfo) {
        Editor edit = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
        String str = null;
        if (myAppServerConfigInfo != null) {
            str = AppUtils.toJson(myAppServerConfigInfo);
        }
        edit.putString("appConfigInfo", str);
        edit.commit();
    }
    
    public static MyAppServerConfigInfo getAppConfigInfo(Context context) {
        String string = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getString("appConfigInfo", null);
        return !TextUtils.isEmpty(string) ? AppUtils.fromJson(string, MyAppServerConfigInfo.class) : new MyAppServerConfigInfo();
    }
    
    /**
     * getVideoHistory supplies the current list, so the result is read, changed and written back
     * as one whole JSON value under "videoHistoryData".
     */
    public static void addVideoHistory(Context context, MediaDetailsInfo mediaDetailsInfo) {
        if (mediaDetailsInfo == null) {
            return;
        }
        VideoHistoryData videoHistoryData = new VideoHistoryData();
        ArrayList<MediaDetailsInfo> videoHistory = getVideoHistory(context);
        if (videoHistory == null) {
            videoHistory = new ArrayList<>();
        } else {
            // Linear scan by id: a match returns before anything is written, so the item keeps its
            // first position and the listener is not called.
            for (int i = 0; i < videoHistory.size(); i++) {
                if (videoHistory.get(i).getId().equals(mediaDetailsInfo.getId())) {
                    return;
                }
            }
        }
        // New items go to the end, so the stored list runs oldest first, and nothing here caps its
        // length.
        videoHistory.add(mediaDetailsInfo);
        // The list is wrapped in VideoHistoryData because getVideoHistory parses that wrapper and
        // reads its list field; both sides must use the same shape.
        videoHistoryData.list = videoHistory;
        Editor edit = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
        edit.putString("videoHistoryData", AppUtils.toJson(videoHistoryData));
        edit.commit();
        // Copying the static field once means the null check and the call use the same reference
        // even if the field is reassigned in between.
        ChangeListener changeListener = listener;
        if (changeListener != null) {
            ((MyFragment.DataChangeListener) changeListener).onHistoryChanged();
        }
    }
    
    /**
     * Never returns null: an absent or empty string, a null parse result or a null list field all
     * give a new empty list.
     */
    public static ArrayList<MediaDetailsInfo> getVideoHistory(Context context) {
        VideoHistoryData videoHistoryData;
        String string = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getString("videoHistoryData", null);
        if (!TextUtils.isEmpty(string) && (videoHistoryData = AppUtils.fromJson(string, VideoHistoryData.class)) != null) {
            ArrayList<MediaDetailsInfo> arrayList = videoHistoryData.list;
            if (arrayList != null) {
                return arrayList;
            }
        }
        return new ArrayList<>();
    }
    
    /**
     * Items are marked liked only on the returned objects; the stored JSON is left as it was, and
     * each item is written to the debug log.
     */
    public static ArrayList<MediaDetailsInfo> getWallpaperCollectList(Context context) {
        String string = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getString("wallpaperCollectList", null);
        if (TextUtils.isEmpty(string)) {
            return new ArrayList<>();
        }
        VideoHistoryData videoHistoryData = AppUtils.fromJson(string, VideoHistoryData.class);
        if (videoHistoryData != null && videoHistoryData.list != null) {
            int i = 0;
            while (i < videoHistoryData.list.size()) {
                videoHistoryData.list.get(i).setLike(true);
                Log.d("getMusicCollectList", "getMusicCollectList: " + videoHistoryData.list.get(i).toString());
                i++;
            }
            return videoHistoryData.list;
        }
        return new ArrayList<>();
    }
    
    /**
     * Same read, dedupe, append, commit and notify sequence as addVideoHistory, using MusicBean
     * ids and the "audioHistoryData" key.
     */
    public static void addAudioHistory(Context context, MusicBean musicBean) {
        if (musicBean == null) {
            return;
        }
        AudioHistoryData audioHistoryData = new AudioHistoryData();
        ArrayList<MusicBean> audioHistory = getAudioHistory(context);
        if (audioHistory == null) {
            audioHistory = new ArrayList<>();
        } else {
            for (int i = 0; i < audioHistory.size(); i++) {
                if (audioHistory.get(i).getId().equals(musicBean.getId())) {
                    return;
                }
            }
        }
        audioHistory.add(musicBean);
        audioHistoryData.list = audioHistory;
        Editor edit = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
        edit.putString("audioHistoryData", AppUtils.toJson(audioHistoryData));
        edit.commit();
        ChangeListener changeListener = listener;
        if (changeListener != null) {
            ((MyFragment.DataChangeListener) changeListener).onHistoryChanged();
        }
    }
    
    /**
     * Never returns null; an absent, empty or unparsable entry gives a new empty list.
     */
    public static ArrayList<MusicBean> getAudioHistory(Context context) {
        AudioHistoryData audioHistoryData;
        String string = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getString("audioHistoryData", null);
        if (!TextUtils.isEmpty(string) && (audioHistoryData = AppUtils.fromJson(string, AudioHistoryData.class)) != null) {
            ArrayList<MusicBean> arrayList = audioHistoryData.list;
            if (arrayList != null) {
                return arrayList;
            }
        }
        return new ArrayList<>();
    }
    
    /**
     * Like getWallpaperCollectList, this sets like on the returned items only and logs each one.
     */
    public static ArrayList<MusicBean> getMusicCollectList(Context context) {
        String string = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getString("musicCollectList", null);
        if (TextUtils.isEmpty(string)) {
            return new ArrayList<>();
        }
        AudioHistoryData audioHistoryData = AppUtils.fromJson(string, AudioHistoryData.class);
        if (audioHistoryData != null && audioHistoryData.list != null) {
            int i = 0;
            while (i < audioHistoryData.list.size()) {
                audioHistoryData.list.get(i).setLike(true);
                Log.d("getMusicCollectList", "getMusicCollectList: " + audioHistoryData.list.get(i).toString());
                i++;
            }
            return audioHistoryData.list;
        }
        return new ArrayList<>();
    }
    
    /**
     * Unlike the other list readers this returns null when nothing usable is stored, so callers
     * must check for null before iterating.
     */
    public static ArrayList<MusicBean> getAudioPlayList(Context context) {
        AudioHistoryData audioHistoryData;
        String string = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getString("audioPlayList", null);
        if (!TextUtils.isEmpty(string) && (audioHistoryData = AppUtils.fromJson(string, AudioHistoryData.class)) != null) {
            ArrayList<MusicBean> arrayList = audioHistoryData.list;
            if (arrayList != null) {
                return arrayList;
            }
        }
        return null;
    }
    
    /**
     * 0 is returned until a mode has been saved.
     */
    public static int getLoopMode(Context context) {
        return context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getInt("loopMode", 0);
    }
    
    /**
     * The whole list replaces the previous value; the listener path then refreshes the fragment's
     * ring adapter from storage instead of from the list passed in.
     */
    public static void saveRingDetailsList(Context context, List<RingListDetails> list) {
        Editor edit = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
        edit.putString("ringDetailsList", AppUtils.toJson(list));
        edit.commit();
        ChangeListener changeListener = listener;
        if (changeListener != null) {
            MyFragment.DataChangeListener dataChangeListener = (MyFragment.DataChangeListener) changeListener;
            Log.d("RingGroup", "onRingGroupChanged: ");
            MyDatasListAdapter adapter = dataChangeListener.fragment.datasAdapter;
            if (adapter != null) {
                // The holder fetched with get(2) supplies the empty layout toggled below; when it
                // is null only the adapter data is replaced.
                MyDatasListAdapter.MyHolder holder = adapter.holders.get(2);
                BaseQuickAdapter ringAdapter = adapter.myRingListAdapter;
                if (ringAdapter != null) {
                    // Reads the list back from preferences, so the adapter receives freshly parsed
                    // objects; the visibility check below parses the JSON a second time.
                    ringAdapter.setNewData(getRingDetailsList(adapter.context));
                    View emptyView;
                    if (holder != null) {
                        emptyView = holder.emptyLayout;
                    } else {
                        emptyView = null;
                    }
                    // The empty view is only shown while no ring groups are saved
                    if (emptyView != null) {
                        emptyView.setVisibility(!getRingDetailsList(adapter.context).isEmpty() ? View.GONE : View.VISIBLE);
                    }
                }
            }
        }
    }
    
    /**
     * The anonymous TypeToken subclass captures List<RingListDetails>, so Gson builds
     * RingListDetails elements rather than generic maps. Each entry is logged before the list is
     * returned.
     */
    public static List<RingListDetails> getRingDetailsList(Context context) {
        String string = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getString("ringDetailsList", null);
        if (TextUtils.isEmpty(string)) {
            return new ArrayList<>();
        }
        List<RingListDetails> list = GsonHolder.getInstance().getGson().fromJson(string, new TypeToken<List<RingListDetails>>() {}.getType());
        if (list == null) {
            return new ArrayList<>();
        }
        for (int i = 0; i < list.size(); i++) {
            Log.d("getRingDetailsList", "getRingDetailsList: " + list.get(i).toString());
        }
        return list;
    }
    
    /**
     * Once an id is saved it is returned on every later call, so the value stays fixed across
     * calls whether it came from AppUtils.getDeviceId or from the random branch.
     */
    public static String getRandomId(Context context) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        if (!TextUtils.isEmpty(context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getString("randomId", null))) {
            return context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getString("randomId", null);
        }
        String deviceId = AppUtils.getDeviceId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            Editor edit = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
            edit.putString("randomId", deviceId);
            edit.commit();
            return deviceId;
        }
        // No device id available: fall back to a random 16-character id
        Random random = new Random();
        StringBuffer stringBuffer = new StringBuffer();
        int remaining = 16;
        while (remaining > 0) {
            // nextInt(62) yields 0 to 61, one index into the 62-character alphabet; sixteen picks
            // give 62^16, about 4.8 × 10^28, possible ids.
            stringBuffer.append(chars.charAt(random.nextInt(chars.length())));
            remaining--;
        }
        Editor edit = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
        edit.putString("randomId", stringBuffer.toString());
        edit.commit();
        return stringBuffer.toString();
    }
    
    /**
     * 0 is returned until a count has been saved.
     */
    public static int getOpenVipPageCount(Context context) {
        return context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getInt("openVipPageCount", 0);
    }
    
    /**
     * The offset is 50 × 365 days × 86,400,000 ms = 1,576,800,000,000 ms, with leap days ignored;
     * shorter expiries are printed as yyyy-MM-dd in the default time zone.
     */
    public static String formatVipTime(long vipTime) {
        System.out.println("VIPTime:" + vipTime);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // An expiry more than 50 years ahead is shown as lifetime membership
        return System.currentTimeMillis() + 1576800000000L < vipTime ? "终生会员" : simpleDateFormat.format(new Date(vipTime));
    }
    
    /**
     * Integer division drops the leftover milliseconds: 125,900 gives 125 s, so 2 min 5 s, shown
     * as "02:05". Minutes are not wrapped into hours, so 6,000,000 ms gives "100:00".
     */
    public static String formatTime(int millis) {
        String minutesText;
        String secondsText;
        int totalSeconds = millis / 1000;
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        if (minutes < 10) {
            minutesText = "0" + minutes;
        } else {
            minutesText = String.valueOf(minutes);
        }
        if (seconds < 10) {
            secondsText = "0" + seconds;
        } else {
            secondsText = String.valueOf(seconds);
        }
        return minutesText + ":" + secondsText;
    }
    
    /**
     * The text holds whole seconds; Long.parseLong throws NumberFormatException on anything else.
     * "125" gives "2分5秒", and "45" has no minutes part, giving "45秒".
     */
    public static String formatDuration(String duration) {
        String minutesText;
        if (TextUtils.isEmpty(duration)) {
            return "";
        }
        long totalSeconds = Long.parseLong(duration);
        int minutes = (int) (totalSeconds / 60);
        int seconds = (int) (totalSeconds % 60);
        if (minutes > 0) {
            minutesText = minutes + "分";
        } else {
            minutesText = "";
        }
        return minutesText + seconds + "秒";
    }
    
    /**
     * Null or empty text counts as "0", and 9999 stays "9999"; non-numeric text makes
     * Long.parseLong throw. 25000 is passed to AppUtils.divide with 10000.0 and 1, and "w" is
     * appended to its result.
     */
    public static String formatPlayCount(String count) {
        if (TextUtils.isEmpty(count)) {
            return "0";
        }
        long playCount = Long.parseLong(count);
        if (playCount < 10000) return String.valueOf(playCount);
        // From ten thousand on, shown in units of ten thousand ("w")
        return AppUtils.divide(playCount, 10000.0d, 1) + "w";
    }
    
    public interface Callback {
    }
}
