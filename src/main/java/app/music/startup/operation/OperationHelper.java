/*
 * refresh loads an interstitial with this object as its listener, and onShown or onNoAd report to
 * requestCallback. operate stores its arguments, downloads on a new thread and posts the file back
 * to the main looper, where onDownloaded picks the action by type. operateWithTrial only stores an
 * operation. reload fetches the user and calls onComplete for a real VIP, after which execute can
 * replay the stored operation. requestCallback has to be set before these results arrive, or they
 * are dropped.
 */
package app.music.startup.operation;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.music.qipao.MyApplication;
import com.music.qipao.bean.EB_Download;
import com.music.qipao.bean.UserInfo;
import com.music.qipao.net.ServerApi;
import com.music.qipao.net.interceptors.OnResponseListener;
import com.music.qipao.net.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.music.startup.callback.RequestCallback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import sdk.core.ad.InterstitialAd;

/**
 * Interstitial ads (refresh) and the operations on a song: the audio is downloaded into the
 * device's ringtone folder, then kept (5 download), set as the phone's ringtone (7) or shared (9).
 */
public class OperationHelper implements InterstitialAd.Listener {
    /**
     * Any type other than 7 and 9, not only 5, falls into the plain download branch of
     * onDownloaded.
     */
    public static final int TYPE_DOWNLOAD = 5;
    public static final int TYPE_SET_RING = 7;
    public static final int TYPE_SHARE = 9;

    public final Activity activity;
    /**
     * May stay null; each of the three places that call it checks for null first and then does
     * nothing.
     */
    public RequestCallback requestCallback;

    // The operation kept by operateWithTrial for execute
    public String resId;
    /**
     * Null until operateWithTrial or operate runs; execute uses it as the sign that an operation
     * is stored.
     */
    public String url;
    public int operationType;
    public int mediaType;

    public OperationHelper(Activity activity) {
        this.activity = activity;
    }

    /** 展示插屏广告 */
    public void refresh() {
        InterstitialAd.load(activity, this);
    }

    @Override
    public void onShown() {
        if (requestCallback != null) requestCallback.success();
    }

    @Override
    public void onNoAd(String reason) {
        if (requestCallback != null) requestCallback.error();
    }

    /** Keeps the operation of a non-VIP user while the VIP screen is open; reload lets it go on. */
    public void operateWithTrial(String resId, String url, int operationType, int mediaType) {
        this.resId = resId;
        this.url = url;
        this.operationType = operationType;
        this.mediaType = mediaType;
    }

    /** Called when the VIP screen returns: the user is loaded again, and only a member's kept operation goes on. */
    public void reload() {
        ServerApi.getUserInfo(MyApplication.getToken(), new OnResponseListener() {
            @Override
            public void onSuccess(Object o) {
                MyApplication.saveUserInfo((UserInfo) o);
                // A failed fetch or a non-VIP user leaves the stored operation waiting, and
                // nothing is reported either way.
                if (((UserInfo) o).isRealVip() && requestCallback != null) requestCallback.onComplete();
            }

            @Override
            public void onError(String code, String message, String detail) {
            }
        });
    }

    /** Runs the operation kept by operateWithTrial. */
    public void execute() {
        // Does nothing before the first store; after that it replays the last stored operation,
        // even one that has already run.
        if (url != null) operate(resId, url, operationType, mediaType);
    }

    public void operate(String resId, String url, int operationType, int mediaType) {
        // Kept as well, so execute can run it again
        operateWithTrial(resId, url, operationType, mediaType);
        // Bound to the main looper, so onDownloaded runs on the UI thread, where the toasts and
        // startActivity are called.
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File file = download(resId, url);
            // A null file means the download failed, and onDownloaded turns it into the failure
            // toast.
            handler.post(() -> onDownloaded(file, operationType));
        }).start();
    }

    public static File download(String resId, String url) {
        try {
            // The result of mkdirs is ignored; a folder that is still missing shows up as a
            // FileOutputStream exception, which the catch turns into null.
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES);
            dir.mkdirs();
            String name = Uri.parse(url).getLastPathSegment();
            // The extension comes from the url's last path segment, which excludes the query:
            // .../song.m4a?x=1 gives .m4a, while a segment with no dot, or no segment at all,
            // gives .mp3.
            String ext = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".mp3";
            // Named by resId, so downloading the same resource again overwrites the earlier file.
            File file = new File(dir, resId + ext);
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                // A non-2xx reply returns null before the file is opened, so nothing is written.
                if (!response.isSuccessful() || response.body() == null) return null;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    // Copies in 8 KB chunks until read reports the end of the stream.
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                }
            }
            return file;
        } catch (Exception e) {
            // Any failure, such as a malformed url or a network or file error, becomes null.
            e.printStackTrace();
            return null;
        }
    }

    public void onDownloaded(File file, int operationType) {
        if (file == null) {
            AppUtils.showToast(activity, "下载失败！");
            return;
        }
        try {
            if (operationType == TYPE_SET_RING) {
                // Exceptions from inserting the audio or setting the ringtone, such as a missing
                // permission, end in the catch's failure toast.
                RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, insertAudio(file, true));
                AppUtils.showToast(activity, "设置铃声成功！");
            } else if (operationType == TYPE_SHARE) {
                Intent intent = new Intent(Intent.ACTION_SEND).setType("audio/*")
                        .putExtra(Intent.EXTRA_STREAM, insertAudio(file, false))
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(intent, "分享"));
            } else {
                AppUtils.showToast(activity, "下载成功！");
                // Only this branch posts EB_Download; the ringtone and share results post nothing.
                EventBus.getDefault().post(new EB_Download());
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(activity, "操作失败！");
        }
    }

    /** Adds the file to the media store and returns its content uri. */
    public Uri insertAudio(File file, boolean isRingtone) {
        ContentValues values = new ContentValues();
        // DATA is the absolute path the download wrote, so the new entry points at that file in
        // the Ringtones folder.
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        // audio/mpeg is used whatever extension the file got, including .m4a.
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
        // True only on the set-ringtone path; shared files are inserted as ordinary audio.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, isRingtone);
        return activity.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }
}
