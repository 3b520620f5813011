/*
 * Player screen that talks to the playback side only through in-app broadcasts: it sends
 * MUSIC_CONTROL_* actions and listens for MUSIC_AUTO_* ones to keep the shown song and the play
 * icon current. onCreate reads the song, list and play flag from the intent, starts the song
 * unless opened with isFromControl, then wires the buttons and registers the receiver; onDestroy
 * unregisters it. The like button goes to the server and announces the change on EventBus, and
 * 设为铃声 hands the song to the main screen through EB_SetRing.
 */
package com.music.qipao.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.music.qipao.R;
import com.music.qipao.bean.EB_SetRing;
import com.music.qipao.bean.EB_UpdateCollectStatus;
import com.music.qipao.bean.MusicBean;
import com.music.qipao.net.ServerApi;
import com.music.qipao.net.interceptors.OnResponseListener;
import com.music.qipao.net.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.util.PrefsStore;

/**
 * The player screen. Opened with a song and its list ("data", "list") it starts that song; opened
 * from the bottom bar ("isFromControl") it shows the song already loaded.
 */
public class PlayMusicActivity extends AppCompatActivity {
    public MusicBean musicBean;
    public ArrayList<MusicBean> musicList;
    /**
     * True while playing; the play icon is selected when this is false, so a selected icon means
     * paused.
     */
    public boolean isPlay;
    public ImageView iv_playCover;
    public ImageView iv_playPlay;
    public ImageView iv_playLike;
    public TextView tv_playTitle;
    public TextView tv_playSinger;

    /**
     * Starting an activity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, so
     * the flag is added only then. The list travels as a serializable extra and is read back as
     * ArrayList<MusicBean>.
     */
    public static void launch(Context context, MusicBean musicBean, ArrayList list) {
        Intent intent = new Intent(context, PlayMusicActivity.class)
                .putExtra("data", musicBean)
                .putExtra("list", list);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * MUSIC_AUTO_PLAY_NEW replaces the shown song with the one in MUSIC_PARAMS_CURRENT_DATA; any
     * other registered action sets isPlay, which is true only for MUSIC_AUTO_PLAYING, so
     * MUSIC_AUTO_PAUSE gives false and selects the icon.
     */
    public final BroadcastReceiver playerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("MUSIC_AUTO_PLAY_NEW".equals(intent.getAction())) {
                musicBean = (MusicBean) intent.getSerializableExtra("MUSIC_PARAMS_CURRENT_DATA");
                showMusic();
            } else {
                isPlay = "MUSIC_AUTO_PLAYING".equals(intent.getAction());
                iv_playPlay.setSelected(!isPlay);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_music);
        iv_playCover = findViewById(R.id.iv_playCover);
        iv_playPlay = findViewById(R.id.iv_playPlay);
        iv_playLike = findViewById(R.id.iv_playLike);
        tv_playTitle = findViewById(R.id.tv_playTitle);
        tv_playSinger = findViewById(R.id.tv_playSinger);

        musicBean = (MusicBean) getIntent().getSerializableExtra("data");
        musicList = (ArrayList<MusicBean>) getIntent().getSerializableExtra("list");
        isPlay = getIntent().getBooleanExtra("isPlay", false);
        // Without a song nothing can be shown; the early return also skips registering the
        // receiver, which is why onDestroy unregisters only when musicBean is set.
        if (musicBean == null) {
            finish();
            return;
        }
        if (!getIntent().getBooleanExtra("isFromControl", false)) {
            // 播放新歌曲
            if (musicList == null) {
                musicList = new ArrayList<>();
                musicList.add(musicBean);
            }
            // setPackage keeps the broadcast inside this app; the player gets the song and its
            // list in one intent, and isPlay is set at once rather than waiting for
            // MUSIC_AUTO_PLAYING.
            sendBroadcast(new Intent("MUSIC_CONTROL_PLAY_NEW").setPackage(getPackageName())
                    .putExtra("MUSIC_PARAMS_CURRENT_DATA", musicBean)
                    .putExtra("MUSIC_PARAMS_LIST", musicList));
            isPlay = true;
        }
        showMusic();

        // The icon and isPlay change before the player answers; a later MUSIC_AUTO_PLAYING or
        // MUSIC_AUTO_PAUSE broadcast sets them again from the player's side.
        iv_playPlay.setOnClickListener(v -> {
            isPlay = !isPlay;
            iv_playPlay.setSelected(!isPlay);
            sendBroadcast(new Intent(isPlay ? "MUSIC_CONTROL_PLAY" : "MUSIC_CONTROL_PAUSE").setPackage(getPackageName()));
        });
        findViewById(R.id.iv_playNext).setOnClickListener(v ->
                sendBroadcast(new Intent("MUSIC_CONTROL_PLAY_GO_NEXT").setPackage(getPackageName())));
        // Sends the opposite of the current like state; only on success is the local flag flipped,
        // the icon updated and EB_UpdateCollectStatus posted with the same 2 passed to
        // addOperation, so a failure leaves the song as it was.
        iv_playLike.setOnClickListener(v -> ServerApi.addOperation(musicBean, !musicBean.isLike(), 2, new OnResponseListener() {
            @Override
            public void onSuccess(Object o) {
                AppUtils.showToast(PlayMusicActivity.this, "操作成功！");
                musicBean.setLike(!musicBean.isLike());
                iv_playLike.setSelected(musicBean.isLike());
                EventBus.getDefault().post(new EB_UpdateCollectStatus(2, musicBean.getId(), musicBean.isLike()));
            }

            @Override
            public void onError(String code, String message, String detail) {
                AppUtils.showToast(PlayMusicActivity.this, "操作失败！");
            }
        }));
        // 设为铃声：主页处理权限和设置
        findViewById(R.id.tv_playSetRing).setOnClickListener(v -> {
            // The song is added to the audio history before the request is posted and this screen
            // closes.
            PrefsStore.addAudioHistory(this, musicBean);
            EventBus.getDefault().post(new EB_SetRing(musicBean.getId(), musicBean.getAudioUrl()));
            finish();
        });

        // Only these three actions reach playerReceiver; RECEIVER_NOT_EXPORTED keeps other apps
        // from delivering them.
        IntentFilter filter = new IntentFilter();
        filter.addAction("MUSIC_AUTO_PLAY_NEW");
        filter.addAction("MUSIC_AUTO_PLAYING");
        filter.addAction("MUSIC_AUTO_PAUSE");
        ContextCompat.registerReceiver(this, playerReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Fills title, singer, cover and both icons from musicBean and isPlay; a song with no image
     * URL gets the built-in local_ring1 cover. Runs once after onCreate reads the intent and again
     * on each MUSIC_AUTO_PLAY_NEW.
     */
    public void showMusic() {
        tv_playTitle.setText(musicBean.getMuTitle());
        tv_playSinger.setText(musicBean.getSigner());
        if (!TextUtils.isEmpty(musicBean.getMuImg())) {
            AppUtils.loadImage(this, musicBean.getMuImg(), iv_playCover);
        } else {
            iv_playCover.setImageResource(R.drawable.local_ring1);
        }
        iv_playLike.setSelected(musicBean.isLike());
        iv_playPlay.setSelected(!isPlay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (musicBean != null) unregisterReceiver(playerReceiver);
    }
}
