/*
 * Runs a single MediaPlayer in a background service driven by in-app broadcasts. A control
 * receiver plays a new song and list, resumes, pauses or skips. play() replaces the player and
 * prepares the song's URL asynchronously; preparation then starts playback and a one-second
 * progress loop. Completion moves on through playNext(), which wraps round the list. Results go
 * out as MUSIC_AUTO_* broadcasts limited to this package, and collect changes from EventBus update
 * the current song.
 */
package com.music.qipao.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.music.qipao.bean.AudioHistoryData;
import com.music.qipao.bean.EB_UpdateCollectStatus;
import com.music.qipao.bean.MusicBean;
import com.music.qipao.net.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import app.util.PrefsStore;

/**
 * Plays the current song's audio URL and keeps the play list (stored as audioPlayList). It answers
 * MUSIC_CONTROL_PLAY_NEW / PLAY / PAUSE / PLAY_GO_NEXT and reports with the MUSIC_AUTO_* broadcasts.
 */
public class PlayerService extends Service {
    public MediaPlayer mediaPlayer;
    public ArrayList<MusicBean> playList = new ArrayList<>();
    public MusicBean currentMusic;
    /**
     * True only between onPrepared and the next play() or error; start, pause and progress reads
     * are gated on it because MediaPlayer rejects them before preparation.
     */
    public boolean prepared = false;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Sends position and duration in milliseconds and reschedules itself each second while
     * playing. After a pause or stop it does not reschedule, so callers restart it by running it
     * again.
     */
    public final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
                send(new Intent("MUSIC_AUTO_PLAYING")
                        .putExtra("MUSIC_PARAMS_CURRENT_PROGRESS", mediaPlayer.getCurrentPosition())
                        .putExtra("MUSIC_PARAMS_CURRENT_DURATION", mediaPlayer.getDuration()));
                handler.postDelayed(this, 1000);
            }
        }
    };

    public final BroadcastReceiver controlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("MUSIC_CONTROL_PLAY_NEW".equals(action)) {
                ArrayList<MusicBean> list = (ArrayList<MusicBean>) intent.getSerializableExtra("MUSIC_PARAMS_LIST");
                if (list != null && !list.isEmpty()) {
                    // An empty or missing list leaves the old play list in place; a new list is
                    // also written as JSON under audioPlayList.
                    playList = list;
                    AudioHistoryData data = new AudioHistoryData();
                    data.list = list;
                    getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", MODE_PRIVATE).edit()
                            .putString("audioPlayList", AppUtils.toJson(data)).apply();
                }
                play((MusicBean) intent.getSerializableExtra("MUSIC_PARAMS_CURRENT_DATA"));
            } else if ("MUSIC_CONTROL_PLAY".equals(action)) {
                if (prepared) {
                    mediaPlayer.start();
                    // Removing the pending run first keeps a single progress loop when resume is
                    // sent twice.
                    handler.removeCallbacks(progressTask);
                    progressTask.run();
                } else if (currentMusic != null) {
                    play(currentMusic);
                }
            } else if ("MUSIC_CONTROL_PAUSE".equals(action)) {
                if (prepared && mediaPlayer.isPlaying()) mediaPlayer.pause();
                // Sent even when nothing was playing, so listeners always see the paused state.
                send(new Intent("MUSIC_AUTO_PAUSE"));
            } else if ("MUSIC_CONTROL_PLAY_GO_NEXT".equals(action)) {
                playNext();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        ArrayList<MusicBean> stored = PrefsStore.getAudioPlayList(this);
        if (stored != null) playList = stored;
        IntentFilter filter = new IntentFilter();
        filter.addAction("MUSIC_CONTROL_PLAY_NEW");
        filter.addAction("MUSIC_CONTROL_PLAY");
        filter.addAction("MUSIC_CONTROL_PAUSE");
        filter.addAction("MUSIC_CONTROL_PLAY_GO_NEXT");
        // Not exported, so only broadcasts from inside the app reach this receiver; send()
        // likewise limits outgoing broadcasts to this package.
        ContextCompat.registerReceiver(this, controlReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        EventBus.getDefault().register(this);
    }

    public void play(MusicBean musicBean) {
        if (musicBean == null) return;
        currentMusic = musicBean;
        prepared = false;
        handler.removeCallbacks(progressTask);
        // Each song gets a fresh MediaPlayer, and the previous one is released first so only one
        // player holds audio resources.
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            mp.start();
            progressTask.run();
        });
        mediaPlayer.setOnCompletionListener(mp -> playNext());
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener and skip to the next song.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            playError("播放失败！");
            return true;
        });
        send(new Intent("MUSIC_CONTROL_ABOUT").putExtra("isPlay", false));
        try {
            mediaPlayer.setDataSource(musicBean.getAudioUrl());
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            playError("播放失败！");
        }
    }

    public void playError(String message) {
        prepared = false;
        send(new Intent("MUSIC_AUTO_PLAY_ERROR").putExtra("MUSIC_PARAMS_ERROR_MESSAGE", message));
        send(new Intent("MUSIC_AUTO_PAUSE"));
    }

    /** Next song of the play list, back to the first after the last. */
    public void playNext() {
        if (playList.isEmpty()) return;
        int index = 0;
        // Songs match by id. With three songs and the current one at index 2, index becomes (2 +
        // 1) % 3 = 0; with no current song or no match it stays 0.
        for (int i = 0; currentMusic != null && i < playList.size(); i++) {
            if (playList.get(i).getId().equals(currentMusic.getId())) {
                index = (i + 1) % playList.size();
                break;
            }
        }
        play(playList.get(index));
        // Sent after play(), so currentMusic is already the song just started.
        send(new Intent("MUSIC_AUTO_PLAY_NEW").putExtra("MUSIC_PARAMS_CURRENT_DATA", currentMusic));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_UpdateCollectStatus event) {
        // Only type 2 events for the current song's id change it, and the new like state is
        // broadcast with the song.
        if (currentMusic != null && event.type == 2 && currentMusic.getId().equals(event.id)) {
            currentMusic.setLike(event.isCollect);
            send(new Intent("MUSIC_AUTO_MUSIC_COLLECT").putExtra("MUSIC_PARAMS_CURRENT_DATA", currentMusic));
        }
    }

    public void send(Intent intent) {
        sendBroadcast(intent.setPackage(getPackageName()));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(progressTask);
        EventBus.getDefault().unregister(this);
        unregisterReceiver(controlReceiver);
        if (mediaPlayer != null) mediaPlayer.release();
    }
}
