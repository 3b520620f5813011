/*
 * Robolectric tests of MainActivity started against a StubServer. They cover tab switching and
 * back handling, the agreement dialog, server-loaded song lists, the control bar driven by
 * PlayerService, downloads, ringtone setting through the VIP and permission flows, returning from
 * the background, uploads and search. setUp points the app at the server, marks the agreement
 * accepted, gives every media file 600000 ms, and errors the all-files and write-settings app-ops
 * until grantAll allows them. Tests call start(), poll asynchronous results with waitFor and drain
 * the main looper with idle(). tearDown destroys the activity and stops the server.
 */
package com.music.qipao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.provider.Settings;
import androidx.appcompat.app.AlertDialog;
import com.music.qipao.bean.MusicBean;
import com.music.qipao.bean.UserInfo;
import com.music.qipao.dialog.PermissionCheckDialog;
import com.music.qipao.dialog.PermissionRequestDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.music.qipao.activity.MediaDetailsActivity;
import com.music.qipao.activity.PlayMusicActivity;
import com.music.qipao.activity.SearchActivity;
import com.music.qipao.activity.SearchMusicActivity;
import com.music.qipao.bean.EB_SetRing;
import com.music.qipao.bean.EB_BackToFront;
import com.music.qipao.fragment.CategoryFragment;
import com.music.qipao.fragment.CategoryMiddleFragment;
import com.music.qipao.fragment.RingChildFragment;
import com.music.qipao.fragment.RingFragment;
import com.music.qipao.service.PlayerService;

import app.startup.AllFilesAccessListener;
import app.startup.StoragePermissionListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import app.util.PrefsStore;
import stubserver.StubServer;

/** The main screen as the app starts it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * A new server is started in setUp for each test and stopped in tearDown.
     */
    StubServer server;
    /**
     * Set by start(); it stays null when a test never starts the activity, which tearDown checks.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;
    Application app;

    /** Stands in for the media store: picked files (query) and inserted audio (insert). */
    public static class MediaProvider extends ContentProvider {
        /**
         * These fields are static so a test can fill in the picked file before delivering the
         * result, since query builds its row from them.
         */
        static String path;
        static long size;
        static long duration;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "title", "_data", "duration", "_size"});
            // Every query gets this same single row with _id 1, whatever the uri, projection or
            // selection.
            c.addRow(new Object[]{1, "pick", path, duration, size});
            return c;
        }
        @Override public String getType(Uri uri) { return "audio/mpeg"; }
        /**
         * insert ignores the values and answers the uri plus /1, which is why the ringtone uri
         * checked later ends in media/1.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, "1"); }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        // The server's url is exposed under qipao.server before any activity is built.
        System.setProperty("qipao.server", server.url());
        app = RuntimeEnvironment.getApplication();
        // agree=true in this preferences file keeps the agreement dialog away, and the ad test
        // sets it false to see the dialog.
        app.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", 0).edit().putBoolean("agree", true).commit();
        // Every data source reports a duration of 600000 ms and no preparation delay, so any song
        // url can be played.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        // Adds an external storage directory for downloads to land in.
        ShadowEnvironment.addExternalDir("ext");
        // Maps this process's uid to the app's package, which the app-op modes below are keyed by.
        shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
        // Both special accesses start errored, so tests meet the permission flows unless they call
        // grantAll.
        setOps(AppOpsManager.MODE_ERRORED);
        ShadowContentResolver.registerProviderInternal("media", Robolectric.setupContentProvider(MediaProvider.class));
    }

    @After
    public void tearDown() {
        // Pause, stop and destroy in that order keep the lifecycle legal and release the activity
        // before the next test.
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    void start() {
        // setup() drives the activity through create, start and resume, and idle() then runs work
        // posted during creation.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    void grantAll() {
        // The runtime grants alone would leave the app-ops errored, so setOps allows those too.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_SETTINGS);
        setOps(AppOpsManager.MODE_ALLOWED);
    }

    void setOps(int mode) {
        // One call sets both the all-files and the write-settings op for this uid and package.
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), mode);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), mode);
    }

    static void idle() {
        // Runs the main-looper tasks that are due now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) {
        TestSupport.waitFor("condition", condition);
    }

    RingChildFragment firstPage() {
        // The first page fragment is created and filled asynchronously, so both a non-null slot
        // and a non-empty list are awaited before the cast.
        waitFor(() -> activity.ringFragment.pageAdapter.fragments.get(0) != null
                && !((RingChildFragment) activity.ringFragment.pageAdapter.fragments.get(0)).adapter.musicList.isEmpty());
        return (RingChildFragment) activity.ringFragment.pageAdapter.fragments.get(0);
    }

    @Test
    public void tabsSwitchAndBackReturnsToRingThenLeaves() throws Exception {
        start();
        assertTrue(activity.currentFragment instanceof RingFragment);
        // Label 3 belongs to the ring tab, which is bold while current.
        assertEquals(Typeface.BOLD, activity.textViews.get(3).getTypeface().getStyle());

        // tv_upload switches to CategoryMiddleFragment and moves the selection from label 3 to
        // label 1.
        activity.findViewById(R.id.tv_upload).performClick();
        idle();
        assertTrue(activity.currentFragment instanceof CategoryMiddleFragment);
        assertTrue(activity.textViews.get(1).isSelected());
        assertFalse(activity.textViews.get(3).isSelected());

        // The game entry is clicked with everything granted, and the server's reports must then
        // mention game.
        grantAll();
        activity.findViewById(R.id.ll_game).performClick();
        waitFor(() -> server.reports().toString().contains("game"));

        // A back press on another tab returns true and goes to the ring tab instead of leaving.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertTrue(activity.currentFragment instanceof RingFragment);
        assertTrue(activity.textViews.get(3).isSelected());
        // From the ring tab, the first back only toasts and the second finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals("再点一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adStandInReportsNoAdAndTheAgreementFollows() throws Exception {
        // With agree false and innerAdStatus 1 in the stored config, start() must still end with a
        // dialog showing.
        app.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", 0).edit().putBoolean("agree", false)
                .putString("appConfigInfo", "{\"innerAdStatus\":\"1\"}").commit();
        start();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void ringTabListsSongsFromTheServerAndOpensThePlayer() throws Exception {
        start();
        RingChildFragment page = firstPage();
        // The first page starts with song 101, and the recommend list holds 4 songs from the
        // server.
        assertEquals("101", page.adapter.musicList.get(0).getId());
        waitFor(() -> !activity.ringFragment.listAdapter.musicList.isEmpty());
        assertEquals(4, activity.ringFragment.listAdapter.musicList.size());
        // fewer than a page: the footer says the list is complete
        waitFor(() -> page.adapter.loadMoreStatus.currentStatus == 4);

        RecyclerView list = (RecyclerView) page.getView();
        // A fixed 1080 by 1600 layout makes the RecyclerView create view holders; unlaid positions
        // give null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1600);
        // Row 1 holds song 102, which the started intent carries as its data extra.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayMusicActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", ((MusicBean) next.getSerializableExtra("data")).getId());
        // the player screen starts the song: the bottom bar shows it
        ActivityController<PlayMusicActivity> player = Robolectric.buildActivity(PlayMusicActivity.class, next).setup();
        waitFor(() -> activity.currentMusic != null && "102".equals(activity.currentMusic.getId()));
        assertEquals(View.VISIBLE, activity.rl_musicControl.getVisibility());
        player.destroy();
    }

    /**
     * Lays the list out before the lookup, so rows beyond its 1600-pixel height come back null.
     */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1600);
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Reads the selected state of the row's like icon.
     */
    static boolean liked(RecyclerView list, int position) {
        return row(list, position).itemView.findViewById(R.id.iv_musicLike).isSelected();
    }

    /**
     * Both events use the current uptime as down and event time at (20, 20) in view coordinates,
     * so a DOWN then UP makes a short tap.
     */
    static void touch(View v, int action) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 20, 20, 0));
    }

    @Test
    public void playerServicePlaysTheSongAndTheBarControlsIt() throws Exception {
        // Only create() is run. The test reads the service's mediaPlayer to check real playback.
        ServiceController<PlayerService> service = Robolectric.buildService(PlayerService.class).create();
        start();
        RingChildFragment page = firstPage();
        // Playing row 0 starts song 101, shown as 清晨-林木, and selects index 0 in the adapter.
        row((RecyclerView) page.getView(), 0).itemView.findViewById(R.id.iv_musicPlay).performClick();
        waitFor(() -> activity.isPlaying && service.get().mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, activity.rl_musicControl.getVisibility());
        assertEquals("清晨-林木", activity.tv_musicName.getText().toString());
        assertEquals(0, page.adapter.selectedIndex);

        // img_play toggles playback: this tap stops the service's player and clears isPlaying.
        activity.img_play.performClick();
        waitFor(() -> !service.get().mediaPlayer.isPlaying());
        assertFalse(activity.isPlaying);
        idle();
        // img_next moves to song 102 at index 1 and plays again.
        activity.findViewById(R.id.img_next).performClick();
        waitFor(() -> "102".equals(activity.currentMusic.getId()) && service.get().mediaPlayer.isPlaying());
        assertEquals(1, page.adapter.selectedIndex);

        // The same song appears in the page and in the recommend list, and neither row starts
        // liked.
        RecyclerView list = (RecyclerView) page.getView(), recommend = activity.ringFragment.getView().findViewById(R.id.rv_recommend);
        assertFalse(liked(list, 1) || liked(recommend, 1));
        // like fails on the server: the state stays
        server.injectReply("api/operation/add", 500, "{}");
        idle();
        // The injected 500 answers this tap, and the next tap succeeds.
        activity.img_collect.performClick();
        waitFor(() -> "操作失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.currentMusic.isLike());
        idle();
        activity.img_collect.performClick();
        waitFor(() -> activity.currentMusic.isLike() && activity.img_collect.isSelected());
        // The like is also written to the page's own bean, not only to currentMusic.
        assertTrue(page.adapter.musicList.get(1).isLike());
        // the rows of the song in the shown page and the recommend list are redrawn liked
        assertTrue(liked(list, 1) && liked(recommend, 1));

        // a short tap on the bar opens the player on the song
        touch(activity.rl_musicControl, MotionEvent.ACTION_DOWN);
        touch(activity.rl_musicControl, MotionEvent.ACTION_UP);
        // isFromControl true marks the player as opened from the bar.
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayMusicActivity.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getBooleanExtra("isFromControl", false));
        service.destroy();
    }

    @Test
    public void barDownloadStoresTheSongAndSetRingSetsThePhoneRingtone() throws Exception {
        grantAll();
        start();
        MusicBean song = firstPage().adapter.musicList.get(0);
        // Sets the bar's song directly, without playing it.
        activity.currentMusic = song;
        activity.findViewById(R.id.img_download).performClick();
        // The file is named by song id plus .wav in the public ringtones directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES), "101.wav");
        waitFor(() -> "下载成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(file.length() > 0);
        // A download is also recorded at the head of the audio history.
        assertEquals("101", PrefsStore.getAudioHistory(app).get(0).getId());

        // not VIP: the VIP screen opens; leaving it unpaid sets nothing, a member's kept operation runs
        file.delete();
        // For a non-member, the set-ring event opens the VIP screen for result with request code
        // 2002.
        EventBus.getDefault().post(new EB_SetRing(song.getId(), song.getAudioUrl()));
        ShadowActivity.IntentForResult vip = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2002, vip.requestCode);
        // Keeps the current user object to detect the reload that a cancelled result triggers.
        UserInfo before = MyApplication.getUserInfo();
        shadowOf(activity).receiveResult(vip.intent, Activity.RESULT_CANCELED, null);
        // The wait compares by identity: the reload replaces the user info with a new object.
        waitFor(() -> MyApplication.getUserInfo() != before);
        assertFalse(file.exists());
        // Once the server makes the user a member, an OK result runs the kept set-ring operation.
        server.makeVip(MyApplication.getUserId());
        shadowOf(activity).receiveResult(vip.intent, Activity.RESULT_OK, null);
        waitFor(() -> "设置铃声成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(file.exists());
        // The ringtone uri is MediaProvider's insert answer: the audio media uri plus /1.
        assertEquals("content://media/external/audio/media/1",
                String.valueOf(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE)));
    }

    @Test
    public void setRingAsksForEachMissingPermissionInTurn() throws Exception {
        start();
        MusicBean song = firstPage().adapter.musicList.get(0);
        EventBus.getDefault().post(new EB_SetRing(song.getId(), song.getAudioUrl()));
        ShadowActivity.IntentForResult vip = shadowOf(activity).getNextStartedActivityForResult();
        // The member's set-ring runs without grantAll, so every permission is still missing.
        server.makeVip(MyApplication.getUserId());
        shadowOf(activity).receiveResult(vip.intent, Activity.RESULT_OK, null);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("PermissionRequestDialog") != null);
        PermissionRequestDialog request = (PermissionRequestDialog) activity.getSupportFragmentManager().findFragmentByTag("PermissionRequestDialog");
        // With nothing granted, the request dialog lists 5 entries, and its positive button starts
        // the first step.
        assertEquals(5, request.permissions.size());
        ((AlertDialog) request.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // All-files access is asked first through its settings screen, and an OK result moves on.
        ShadowActivity.IntentForResult allFiles = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, allFiles.intent.getAction());
        grantAll();
        shadowOf(activity).receiveResult(allFiles.intent, Activity.RESULT_OK, null);
        // Next comes one runtime request for two permissions, answered with WRITE_EXTERNAL_STORAGE
        // granted (0 is PERMISSION_GRANTED) under code 200.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        activity.onRequestPermissionsResult(200, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        // Only after that is CALL_PHONE requested on its own.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(200, new String[]{Manifest.permission.CALL_PHONE}, new int[]{0});
        idle();
        PermissionCheckDialog check = (PermissionCheckDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        // Write-settings comes last, through a check dialog with this message.
        assertEquals("设置铃声需要允许修改系统配置", check.message);
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        ((AlertDialog) check.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Earlier started intents were drained beforehand, so this read sees the write-settings
        // screen opened by the positive button.
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void memberSetRingFromThePlayerOverAStoppedMainScreenAsksOnReturn() throws Exception {
        start();
        // The user id arrives asynchronously after start, and it is needed to make that user a
        // member.
        waitFor(() -> !MyApplication.getUserId().isEmpty());
        server.makeVip(MyApplication.getUserId());
        // The activity is recreated so the new start loads the member state.
        controller.pause().stop().destroy();
        start();   // again, as a member
        waitFor(() -> MyApplication.getUserInfo().isRealVip());
        // the player covers the main screen, which is stopped with its state saved
        controller.pause();
        // The player opens on the first page's first song.
        ActivityController<PlayMusicActivity> player = Robolectric.buildActivity(PlayMusicActivity.class,
                new Intent(app, PlayMusicActivity.class).putExtra("data", firstPage().adapter.musicList.get(0))).setup();
        // The main screen is stopped and saved after the player is set up, in the order Android
        // uses when one activity covers another.
        controller.stop().saveInstanceState(new Bundle());
        // The tap happens while the main screen is stopped, and the permission dialog is expected
        // only after the main screen resumes.
        player.get().findViewById(R.id.tv_playSetRing).performClick();
        player.pause();
        // The main screen is restarted and resumed before the player is destroyed.
        controller.restart().resume();
        player.stop().destroy();
        idle();
        PermissionRequestDialog request = (PermissionRequestDialog) activity.getSupportFragmentManager().findFragmentByTag("PermissionRequestDialog");
        assertTrue(request.getDialog().isShowing());
        ((AlertDialog) request.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button leads to the all-files settings screen first.
        assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    public static class Returns {
        /**
         * A value of -1 means no EB_BackToFront has arrived.
         */
        int launcherType = -1;
        @Subscribe public void on(EB_BackToFront event) { launcherType = event.launcherType; }
    }

    @Test
    public void comingBackFromTheBackgroundPostsAReturnThatKeepsTheMainScreen() throws Exception {
        start();
        Returns returns = new Returns();
        EventBus.getDefault().register(returns);
        // Going to the background posts nothing, so -1 remains.
        controller.pause().stop();
        assertEquals(-1, returns.launcherType);
        // Coming back to the front posts one event with launcherType 0, and the main screen stays
        // open.
        controller.restart().resume();
        // The subscriber is unregistered before the checks, so a failing assert cannot leave it
        // registered for other tests.
        EventBus.getDefault().unregister(returns);
        assertEquals(0, returns.launcherType);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void uploadTabPicksAFileAndUploadsItUnlessOver10Mb() throws Exception {
        start();
        activity.findViewById(R.id.tv_upload).performClick();
        idle();
        // the wallpaper page has loaded (empty) before the upload
        CategoryFragment wallpapers = (CategoryFragment) activity.categoryMiddleFragment.adapter.fragments.get(1);
        waitFor(() -> wallpapers.adapter.loadMoreStatus.currentStatus == 4);
        activity.categoryMiddleFragment.getView().findViewById(R.id.tv_pickUpload).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // Picking starts ACTION_PICK for result with request code 1000.
        assertEquals(1000, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // A 2048-byte temp file with a .png suffix serves as the picked file, and the provider
        // reports its path and size with duration 0.
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        MediaProvider.path = file.getPath();
        MediaProvider.size = file.length();
        MediaProvider.duration = 0;
        Intent result = new Intent().setData(Uri.parse("content://media/external/images/media/1"));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, result);
        waitFor(() -> "上传成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.uploads().size());

        // the upload's wallpaper event (and teenager mode, through PrefsStore.callback) reloads the pages
        assertTrue(((MainActivity.ModeCallback) PrefsStore.callback).activity == activity);
        // The uploaded wallpaper becomes the page's single item.
        waitFor(() -> wallpapers.adapter.data.size() == 1);
        MineTestBase.clickRow((RecyclerView) wallpapers.getView(), 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaDetailsActivity.class.getName(), details.getComponent().getClassName());
        // position is the index of the clicked row.
        assertEquals(0, details.getIntExtra("position", -1));
        activity.findViewById(R.id.tv_mine).performClick();
        idle();
        // After the upload, the mine tab's count reads 1.
        assertEquals("1", activity.myFragment.tv_downloadCount.getText().toString());

        // 11 × 1024 × 1024 = 11534336 bytes is over 10 × 1024 × 1024 = 10485760, so the same
        // result is refused with an immediate toast.
        MediaProvider.size = 11 * 1024 * 1024;
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, result);
        assertEquals("上传视频文件不能超过10M", ShadowToast.getTextOfLatestToast());
        // Queued work runs before the recount, so a late second upload would show.
        idle();
        assertEquals(1, server.uploads().size());
    }

    /** The ring tab's search for 清晨; the results cover the main screen, stopped with its state saved. */
    SearchMusicActivity searchResults() {
        // Pausing first and stopping with saved state once SearchActivity exists follows the order
        // Android uses when one screen covers another.
        activity.ringFragment.getView().findViewById(R.id.tv_search).performClick();
        controller.pause();
        ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        controller.stop().saveInstanceState(new Bundle());
        // The search screen holds 4 entries from the server before any query is typed.
        waitFor(() -> search.get().searchAdapter.data.size() == 4);
        search.get().et_search.setText("清晨");
        search.get().findViewById(R.id.tv_doSearch).performClick();
        // The results screen is built from the intent the search screen started.
        SearchMusicActivity a = Robolectric.buildActivity(SearchMusicActivity.class,
                shadowOf(search.get()).getNextStartedActivity()).setup().get();
        waitFor(() -> !a.adapter.data.isEmpty());
        return a;
    }

    @Test
    public void searchFromTheRingTabFindsSongsAndRowButtonsAct() throws Exception {
        grantAll();
        start();
        SearchMusicActivity a = searchResults();
        assertEquals("101", a.adapter.data.get(0).getId());
        RecyclerView list = a.findViewById(R.id.rv_searchResult);
        // The like shows on the row's bean only once the server answers, hence the wait.
        row(list, 0).itemView.findViewById(R.id.ll_collect).performClick();
        waitFor(() -> a.adapter.data.get(0).isLike());
        // The same row view is reused for the other buttons below.
        View item = row(list, 0).itemView;
        item.findViewById(R.id.ll_play).performClick();
        assertEquals(PlayMusicActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        item.findViewById(R.id.ll_download).performClick();
        waitFor(() -> "下载成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES), "101.wav").length() > 0);
        // Sharing ends in a chooser started on the main activity, not on the results screen, so
        // the wait watches the main activity's queue.
        item.findViewById(R.id.ll_share).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        // A non-member's set-ring goes through the main activity's VIP screen with request code
        // 2002, as in the bar test.
        item.findViewById(R.id.ll_setRing).performClick();
        assertEquals(2002, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // Tapping the row itself selects index 0 in the adapter.
        item.performClick();
        assertEquals(0, a.adapter.selectedIndex);
        // The main screen is resumed again, so tearDown's pause, stop and destroy start from a
        // resumed state.
        controller.restart().resume();
    }

    /**
     * Two download taps while the main screen is stopped must yield a single check dialog once it
     * resumes. The dialog's positive button is pressed, and the dialog is returned so the caller
     * can check its listener.
     */
    PermissionCheckDialog tapDownloadThenGoBack(SearchMusicActivity a) {
        View download = row(a.findViewById(R.id.rv_searchResult), 0).itemView.findViewById(R.id.ll_download);
        download.performClick();
        idle();
        download.performClick();   // again, before the user is back
        idle();
        controller.restart().resume();
        idle();
        // The check dialog is looked up under the tag dialog in the main activity's fragment
        // manager.
        PermissionCheckDialog check = (PermissionCheckDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(check.getDialog().isShowing());
        ((AlertDialog) check.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return check;
    }

    @Test
    public void searchDownloadAsksForEachAccessOnTheStoppedMainScreen() throws Exception {
        start();
        SearchMusicActivity a = searchResults();
        // While all-files access is errored, the check uses AllFilesAccessListener, and its button
        // opens the all-files settings screen.
        assertTrue(tapDownloadThenGoBack(a).onClickListener instanceof AllFilesAccessListener);
        assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());

        // With that op allowed, the main screen is stopped again to repeat the taps.
        setOps(AppOpsManager.MODE_ALLOWED);
        controller.pause().stop().saveInstanceState(new Bundle());
        // The missing runtime storage permission comes next, requested by
        // StoragePermissionListener with request code 10001.
        assertTrue(tapDownloadThenGoBack(a).onClickListener instanceof StoragePermissionListener);
        assertEquals(10001, shadowOf(activity).getLastRequestedPermission().requestCode);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES), "101.wav");
        // No file is written while a permission is still missing.
        assertFalse(file.exists());
    }
}
