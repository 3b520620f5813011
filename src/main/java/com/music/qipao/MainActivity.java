/*
 * Runs the app's main screen: tab fragments swap inside one FrameLayout, a bottom playback bar
 * mirrors the player service, and a chain of permission prompts guards ringtone, download and
 * upload operations. PlayerService broadcasts reach PlayerReceiver, which updates currentMusic and
 * isPlaying and calls refreshMusicControl to redraw the bar and sync like flags into the ring
 * lists; taps on the bar broadcast commands back to the service. EventBus events start
 * OperationHelper work, but only after requestMissingPermissions or the gates in onOperation pass.
 * Permission prompts then continue one at a time from pendingPermissions, driven by
 * onRequestPermissionsResult and onActivityResult.
 */
package com.music.qipao;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.music.qipao.adapter.RingPageAdapter;
import com.music.qipao.bean.EB_BackToFront;
import com.music.qipao.bean.EB_Download;
import com.music.qipao.bean.EB_FunFromVip;
import com.music.qipao.bean.EB_SetRing;
import com.music.qipao.bean.EB_UpdateCollectStatus;
import com.music.qipao.bean.EB_UpdateRingListDetails;
import com.music.qipao.bean.EB_WallpaperStatus;
import com.music.qipao.bean.MusicBean;
import com.music.qipao.bean.SetOperationBean;
import com.music.qipao.dialog.PermissionCheckDialog;
import com.music.qipao.dialog.PermissionRequestDialog;
import com.music.qipao.fragment.CategoryMiddleFragment;
import com.music.qipao.fragment.MyFragment;
import com.music.qipao.fragment.RingChildFragment;
import com.music.qipao.fragment.RingFragment;
import com.music.qipao.net.ServerApi;
import com.music.qipao.net.utils.AppUtils;
import com.music.qipao.service.PlayerService;
import com.music.qipao.R;

import lib.agreement.dialog.AgreementDialog;
import app.startup.AllFilesAccessListener;
import app.startup.CollectResponseListener;
import app.startup.MusicControlLayoutTask;
import app.startup.PermissionConfirmListener;
import app.startup.StoragePermissionListener;
import app.startup.UploadResponseListener;
import app.startup.UserInfoResponseListener;
import app.startup.WriteSettingsIntentListener;
import app.startup.WriteSettingsPermissionListener;
import app.music.startup.callback.OperationCallback;
import app.music.startup.callback.RequestCallback;
import app.common.core.callback.UserInfoCallback;
import app.music.startup.operation.OperationHelper;
import app.util.PrefsStore;
import app.listener.VipNavigator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity implements OperationCallback {

    @BindView(R.id.frameLayout)
    public FrameLayout frameLayout;

    /**
     * Parallel to imageViews: index i in both lists is the same tab, and selectTab walks both with
     * one index, so the two lists must stay the same length. This class calls selectTab with 0, 1,
     * 3 and 4.
     */
    @BindViews({R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5})
    public List<TextView> textViews;

    @BindViews({R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5})
    public List<ImageView> imageViews;

    @BindView(R.id.rl_controlContent)
    public RelativeLayout rl_controlContent;

    @BindView(R.id.img_cover)
    public ImageView img_cover;

    @BindView(R.id.tv_musicName)
    public TextView tv_musicName;

    @BindView(R.id.img_play)
    public ImageView img_play;

    @BindView(R.id.img_collect)
    public ImageView img_collect;
    @BindView(R.id.rl_musicControl)
    public RelativeLayout rl_musicControl;

    /**
     * The fragment now visible in frameLayout. switchFragment hides it when another tab opens, and
     * onKeyDown compares it with ringFragment to decide whether Back exits or returns to the ring
     * tab.
     */
    public Fragment currentFragment;
    /**
     * Set in onCreate; switchFragment uses it for every tab change, so no tab switch may happen
     * before onCreate.
     */
    public FragmentManager fragmentManager;

    /**
     * Added as the first fragment in onCreate. refreshMusicControl and the collect-status handler
     * read its pageAdapter, viewPager and listAdapter to sync like flags.
     */
    public RingFragment ringFragment;
    public CategoryMiddleFragment categoryMiddleFragment;

    /**
     * Registered in onCreate and unregistered in onDestroy; as an inner class it writes the
     * activity's playback fields directly.
     */
    public PlayerReceiver playerReceiver;
    /**
     * Replaced on every MUSIC_AUTO_PLAY_NEW or MUSIC_CONTROL_PLAY_NEW broadcast. The download and
     * collect buttons act on whatever track is stored here.
     */
    public MusicBean currentMusic;
    /**
     * Created fresh by showPlayingState on each paused-to-playing change and cancelled by
     * showPausedState.
     */
    public RotateAnimation coverRotation;

    /**
     * Created lazily by clickMine or openMineFragment, so every event handler that touches it
     * checks for null first.
     */
    public MyFragment myFragment;

    // 权限
    public OperationHelper operationHelper = null;
    private static final int REQUEST_STORAGE_PERMISSION = 100;
    /**
     * Used both for runtime permission requests and for the all-files access screen, so both
     * onRequestPermissionsResult and onActivityResult continue the permission chain on this code.
     */
    private static final int REQUEST_MEDIA_PERMISSIONS = 200;
    private static final int REQUEST_WRITE_SETTINGS = 10001;
    private static final int REQUEST_MEDIA_PROJECTION = 2002;

    // 使用 Stack 管理待处理权限（后进先出）
    public Stack<String> pendingPermissions = new Stack<>();

    /**
     * One shared dialog instance: checkWriteSettingsPermission and onOperation overwrite its
     * message and click listener before each show.
     */
    public PermissionCheckDialog permissionDialog;

    // 上次按下返回键的时间
    public long lastBackPressTime = 0;

    // 当前选中的 Tab 索引
    public int currentTabIndex = -1;

    public int controlWidth = 0;
    public int controlHeight = 0;
    // Last raw touch x/y of the dragged playback bar (MusicControlLayoutTask)
    public int lastTouchX;
    public int lastTouchY;

    /**
     * Order matters here: the layout is set before ButterKnife.bind, views are bound before
     * anything touches them, and EventBus registration comes before any event can arrive. The
     * default tab is selected last.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 界面UI与状态栏融合
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // 设置状态栏颜色为透明
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // 隐藏操作栏
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        setContentView(R.layout.activity_main);

        // 绑定注解
        ButterKnife.bind(this);
        // 加入事件总线
        EventBus.getDefault().register(this);

        // 初始化权限申请对话框
        permissionDialog = new PermissionCheckDialog();

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        ringFragment = new RingFragment();
        currentFragment = ringFragment;
        // The fragment's simple class name is its tag, the same scheme switchFragment uses when it
        // adds fragments later.
        transaction.add(R.id.frameLayout, ringFragment, currentFragment.getClass().getSimpleName()).commit();

        // 展示插屏广告
        if (PrefsStore.getAppConfigInfo(this).canShowInnerAD()) {
            OperationHelper adHelper = new OperationHelper(this);
            adHelper.requestCallback = new RequestCallback() {
                @Override public void success() {
                    showAgreementDialog();
                }
                @Override public void error() {
                    showAgreementDialog();
                }

                @Override
                public void onComplete() {

                }
            };
            // 展示插屏广告
            adHelper.refresh();
        }else {
            showAgreementDialog();
        }

        // 获取用户信息
        String userId = PrefsStore.getUserId(this);
        // The result is handled by UserInfoResponseListener, which gets this activity.
        ServerApi.getUserInfo(userId, new UserInfoResponseListener(this));

        // 开启服务
        Intent intent = new Intent(this, PlayerService.class);
        // A started service keeps running until it is stopped, so playback is not tied to this
        // activity's binding.
        startService(intent);

        // post delays MusicControlLayoutTask until after the next layout pass, when
        // rl_controlContent has real measured bounds.
        rl_controlContent.post(new MusicControlLayoutTask(this));

        // 监听播放器事件
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MUSIC_AUTO_PLAYING");
        intentFilter.addAction("MUSIC_AUTO_PAUSE");
        intentFilter.addAction("MUSIC_AUTO_PLAY_ERROR");
        intentFilter.addAction("MUSIC_AUTO_PLAY_NEW");

        intentFilter.addAction("MUSIC_CONTROL_PLAY_NEW");
        intentFilter.addAction("MUSIC_AUTO_MUSIC_COLLECT");

        intentFilter.addAction("MUSIC_CONTROL_ABOUT");
        playerReceiver = new PlayerReceiver();
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions to the receiver.
        ContextCompat.registerReceiver(this, playerReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // The bar stays hidden until refreshMusicControl shows it after the first new-track
        // broadcast.
        rl_musicControl.setVisibility(View.GONE);

        // PrefsStore.callback is static, so it keeps a reference to this activity through
        // ModeCallback.
        PrefsStore.callback = new ModeCallback(this);

        // Index 3 is the same tab showRingTab selects, matching ringFragment added above.
        selectTab(3);   // 默认选择第四个Tab
    }

    /**
     * Handles the four playback-bar buttons. Play/pause updates the UI at once, before the service
     * answers, and the service's MUSIC_AUTO_PLAYING or MUSIC_AUTO_PAUSE broadcast confirms it
     * later.
     */
    @OnClick({R.id.img_play, R.id.img_next, R.id.img_download, R.id.img_collect})
    public void clickControl(View v) {
        Intent intent;

        switch (v.getId()) {
            case R.id.img_play:
                intent = new Intent();
                // isPlaying is read before showPlayingState or showPausedState flips it, so the
                // action sent is the opposite of the current state.
                if (!isPlaying) {
                    intent.setAction("MUSIC_CONTROL_PLAY");
                    showPlayingState();
                } else {
                    intent.setAction("MUSIC_CONTROL_PAUSE");
                    showPausedState();
                }
                sendBroadcast(intent);
                break;
            case R.id.img_next:
                intent = new Intent();
                intent.setAction("MUSIC_CONTROL_PLAY_GO_NEXT");
                sendBroadcast(intent);
                break;
            case R.id.img_download:
                // If a permission is missing, hasStoragePermission has already opened a settings
                // screen or a request; the download does not resume on its own, and the user must
                // tap again.
                if (!hasStoragePermission()) {
                    return;
                }
                // 存储历史下载
                PrefsStore.addAudioHistory(this, currentMusic);
                if (myFragment != null) myFragment.updateDownloadCount(); // 更新下载数量

                new OperationHelper(this).operate(currentMusic.getId(), currentMusic.getAudioUrl(), OperationHelper.TYPE_DOWNLOAD, 2);
                break;
            case R.id.img_collect: // 喜欢/取消喜欢
                // Sends the opposite of the current like flag; CollectResponseListener handles the
                // server's answer.
                ServerApi.addOperation(currentMusic, !currentMusic.isLike(), 2, new CollectResponseListener(this));
                break;
        }
    }

    // ==================== 权限管理 START ====================
    /**
     * 检查并请求媒体库权限
     */
    public final boolean hasStoragePermission() {
        // 检查 MANAGE_ALL_FILES_ACCESS_PERMISSION 权限（仅限 Android R 及以上设备）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivity(intent);
                return false;
            }
        }

        // 检查 READ_EXTERNAL_STORAGE 和 WRITE_EXTERNAL_STORAGE 权限
        boolean hasReadPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean hasWritePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        // READ and WRITE are requested together under REQUEST_STORAGE_PERMISSION. For that code
        // onRequestPermissionsResult only shows a toast on denial and continues nothing.
        if (!hasReadPermission || !hasWritePermission) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_STORAGE_PERMISSION
            );
            return false;
        }

        // 如果所有权限都已授予，返回 true
        return true;
    }

    // 当所有必要权限均已授予时，返回 true；否则弹出权限申请弹窗并返回 false
    public final boolean requestMissingPermissions() {
        // Drops entries left from an earlier round, so a new prompt chain starts only from what is
        // missing now.
        pendingPermissions.clear();
        ArrayList<String> permissions = new ArrayList<>();

        // 只要缺少一个必要权限，就把它加入列表
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                permissions.add(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
            }
        }
        // If either storage permission is missing, both are added, READ first, because
        // continuePermissionRequest handles them as one pair.
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CALL_PHONE);
        }
        if (!android.provider.Settings.System.canWrite(this)) {
            permissions.add(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        }

        if (permissions.isEmpty()) {
            // 所有必要权限都已授予，返回 true
            return true;
        } else {
            // 显示权限申请弹窗
            PermissionRequestDialog permissionDialog = new PermissionRequestDialog(permissions);
            // PermissionConfirmListener gets the same list shown in the dialog.
            permissionDialog.confirmListener = new PermissionConfirmListener(this, permissions);
            // EB_SetRing may come while this screen is stopped (state saved); it shows on return.
            getSupportFragmentManager().beginTransaction().add(permissionDialog, "PermissionRequestDialog").commitAllowingStateLoss();

            // 返回 false，表示权限请求已启动
            return false;
        }
    }

    /**
     * 继续处理待处理权限
     */
    public final void continuePermissionRequest() {
        // Handles one entry per call. The next entry is handled when onRequestPermissionsResult
        // gets REQUEST_MEDIA_PERMISSIONS without a denial, or when the all-files access screen
        // returns. If the all-files entry is already granted, nothing is requested and the chain
        // stops until the next call.
        if (pendingPermissions.size() == 0) {
            return;
        }

        // 获取下一个待处理的权限
        String permission = pendingPermissions.pop();

        // The all-files entry is added only on R and above, and the version check guards the
        // isExternalStorageManager call.
        if (permission.equals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                // 启动文件管理授权
                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivityForResult(intent, REQUEST_MEDIA_PERMISSIONS);
            }
        } else if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Also removes the next entry, since the single request below covers both WRITE and
            // READ.
            pendingPermissions.pop();
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_MEDIA_PERMISSIONS
            );
        } else if (permission.equals(Manifest.permission.CALL_PHONE)) {
            // Uses REQUEST_MEDIA_PERMISSIONS so a grant leads onRequestPermissionsResult to pop
            // the next entry.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_MEDIA_PERMISSIONS);
        } else if (permission.equals(Settings.ACTION_MANAGE_WRITE_SETTINGS)) {
            // Write-settings access cannot be granted by a runtime dialog; the user must be sent
            // to the system settings screen, which WriteSettingsIntentListener is given this
            // activity to do.
            String message = "设置铃声需要允许修改系统配置";
            PermissionCheckDialog dialog = new PermissionCheckDialog();
            dialog.setMessage(message);
            dialog.onClickListener = new WriteSettingsIntentListener(this);
            dialog.show(getSupportFragmentManager().beginTransaction(), "dialog");
        }
    }

    /**
     * 检查并请求 WRITE_SETTINGS 权限
     */
    public final boolean checkWriteSettingsPermission() {
        if (!Settings.System.canWrite(this)) {
            String message = "设置铃声需要允许修改系统配置";
            permissionDialog.setMessage(message);
            permissionDialog.onClickListener = new WriteSettingsPermissionListener(this);
            permissionDialog.show(getSupportFragmentManager().beginTransaction(), "dialog");
            return false;
        }
        return true;
    }
    // ==================== 权限管理 END ====================

    @Override
    public void onOperation(SetOperationBean setOperationBean) {
        // 检查媒体库权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            String message = "设置铃声需要允许写入，修改所有文件，才可继续使用";
            permissionDialog.setMessage(message);
            permissionDialog.onClickListener = new AllFilesAccessListener(this);
            permissionDialog.show(getSupportFragmentManager().beginTransaction(), "dialog");
            return;
        }

        boolean hasReadPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean hasWritePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!hasReadPermission || !hasWritePermission) {
            String message = "设置铃声需要访问媒体库权限，才可继续使用";
            permissionDialog.setMessage(message);
            permissionDialog.onClickListener = new StoragePermissionListener(this);
            permissionDialog.show(getSupportFragmentManager().beginTransaction(), "dialog");
            return;
        }

        // Write-settings access blocks only TYPE_SET_RING; any other operation type goes on even
        // though the prompt dialog was just shown.
        if (!checkWriteSettingsPermission()) {
            if (setOperationBean.operationType == OperationHelper.TYPE_SET_RING) {
                return;
            }
        }

        if (operationHelper == null) {
            operationHelper = new OperationHelper(this);
        }
        operationHelper = new OperationHelper(this);
        // Storing this helper in the field makes it the one onActivityResult reloads after a
        // REQUEST_MEDIA_PROJECTION result.
        operationHelper.operate(setOperationBean.resourceId, setOperationBean.path, setOperationBean.operationType, setOperationBean.mediaType);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Undoes both registrations from onCreate; playerReceiver is null only if onCreate stopped
     * before creating it.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (playerReceiver != null) {
            unregisterReceiver(playerReceiver);
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reads only the first row of the picked item. The Images and Video _ID and DATA constants
        // name the same MediaStore columns, so imagePath and imageId repeat videoPath and videoId.
        // getColumnIndexOrThrow throws if the provider lacks any of these columns.
        if (requestCode == CategoryMiddleFragment.REQUEST_PICK) { // 选择视频后的回调函数
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();

                ContentResolver contentResolver = getContentResolver();
                Cursor videoCursor = contentResolver.query(uri, null, null, null, null);

                int videoType = 0; // 0：视频，1：图片
                int videoId = 0;
                String title = null;
                String videoPath = null;
                long duration = 0;
                long size = 0;

                // A null cursor means no upload and no message.
                if (videoCursor != null) {
                    if (videoCursor.moveToFirst()) {
                        videoId = videoCursor.getInt(videoCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                        title = videoCursor.getString(videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                        videoPath =  videoCursor.getString(videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        duration = videoCursor.getInt(videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                        size = videoCursor.getLong(videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));

                        String imagePath = videoCursor.getString(videoCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        int imageId = videoCursor.getInt(videoCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));

                        System.out.println("选取文件videoId\t" + videoId);
                        System.out.println("选取文件title\t" + title);
                        System.out.println("选取文件videoPath\t" + videoPath);
                        System.out.println("选取文件size\t" + size);
                        System.out.println("选取文件duration\t" + duration);
                        System.out.println("选取文件imagePath\t" + imagePath);
                        System.out.println("选取文件imageId\t" + imageId);
                    }
                    videoCursor.close();

                    // 10 * 1024 * 1024 = 10,485,760 bytes; a 12 MB file is rejected with a toast.
                    // If moveToFirst failed, size stays 0 and passes this check.
                    if (size > 10 * 1024 * 1024) {
                        AppUtils.showToast(this, "上传视频文件不能超过10M");
                        return;
                    }

                    // A zero duration marks the file as a picture; any positive duration keeps it
                    // a video.
                    if (duration == 0) {
                        videoType = 1;
                    }

                    // An empty or missing path skips the upload silently.
                    if (!TextUtils.isEmpty(videoPath)) {
                        ServerApi.uploadPicture(videoType, new File(videoPath), new UploadResponseListener(this));
                    }
                }
            }
        } else if (requestCode == REQUEST_MEDIA_PERMISSIONS) {
            // Back from the all-files access screen: the next pending permission follows.
            continuePermissionRequest();
        } else if (requestCode == REQUEST_MEDIA_PROJECTION) {
            if (operationHelper != null) {
                operationHelper.reload();
            }
        }
    }

    /**
     * Back on any tab other than ringFragment returns to the ring tab. On the ring tab, two
     * presses within 2000 ms exit: a press at 10,000 ms then 11,500 ms (gap 1,500) finishes;
     * 10,000 then 12,500 (gap 2,500) shows the hint again and resets the timestamp.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentFragment != ringFragment) { // 切换到首页
                showRingTab();
                return true;
            } else { // 当前显示在默认主页,执行退出操作
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastBackPressTime > 2000) {
                    lastBackPressTime = currentTime;
                    AppUtils.showToast(this, "再点一次退出应用");
                    return true;
                } else {
                    finish(); // 退出应用
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each branch checks only grantResults[0]; for the storage pair that entry is
     * WRITE_EXTERNAL_STORAGE, as it is listed first. An empty permissions array counts as not
     * denied, so for REQUEST_MEDIA_PERMISSIONS the chain goes on.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("devlog", "onRequestPermissionsResult: " + requestCode);
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_MEDIA_PERMISSIONS) {
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
            } else {
                continuePermissionRequest();
            }
        } else if (requestCode == REQUEST_WRITE_SETTINGS) {
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
            } else {
                // After a grant for this code the write-settings check runs again, and it
                // re-prompts if access is still missing.
                checkWriteSettingsPermission();
            }
        }
    }

    /**
     * Called both from taps and from every MUSIC_AUTO_PLAYING broadcast. The rotation starts only
     * on a change from paused, so repeated broadcasts do not restart it.
     */
    public final void showPlayingState() {
        if (rl_controlContent.getVisibility() == View.GONE) {
            rl_controlContent.setVisibility(View.VISIBLE);
        }

        if (!isPlaying) {
            // 只有当之前不在播放状态时才启动动画
            coverRotation = new RotateAnimation(0f, 360f * 100, RotateAnimation.RELATIVE_TO_SELF,
                    0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            coverRotation.setFillAfter(true);
            coverRotation.setDuration(5 * 60 * 1000); // 设置旋转的周期。
            coverRotation.setRepeatCount(Animation.INFINITE); // 无限循环
            img_cover.startAnimation(coverRotation);
        }

        isPlaying = true;
        // The selected state of img_play marks paused, so playing sets it to false.
        img_play.setSelected(!isPlaying);
    }

    /**
     * Written by showPlayingState, showPausedState and refreshMusicControl, and read by
     * clickControl to pick play or pause.
     */
    public boolean isPlaying = false;
    public final void showPausedState(){

        // Cancels only on a change from playing; the animation object is kept until the next play
        // replaces it.
        if (isPlaying) {
            // 只有当之前在播放状态时才停止动画
            if (coverRotation != null) {
                coverRotation.cancel();
            }
        }

        isPlaying = false;
        img_play.setSelected(!isPlaying);
    }

    /**
     * Static helper that redraws the playback bar for activity.currentMusic and copies its like
     * flag into the ring lists. It resets isPlaying to false without cancelling the rotation or
     * changing img_play, so the next MUSIC_AUTO_PLAYING broadcast starts a fresh rotation.
     */
    public static void refreshMusicControl(MainActivity activity) {
        activity.isPlaying = false;

        if (activity.currentMusic != null) {
            if (!TextUtils.isEmpty(activity.currentMusic.getMuTitle())) {
                // A MARQUEE ellipsize scrolls only while the TextView has focus or is selected,
                // hence requestFocus.
                activity.tv_musicName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                activity.tv_musicName.requestFocus();

                String musicInfo = activity.currentMusic.getMuTitle() + "-" + activity.currentMusic.getSigner();
                // Text over 7 characters is capped at the measured width of its first 7 so the
                // rest scrolls: for "Song Title-Artist" (17 chars) the width is that of "Song Ti".
                if (musicInfo.length() > 7) {
                    String name = musicInfo.substring(0, 7);
                    Paint paint = activity.tv_musicName.getPaint();
                    float musicNameWidth = paint.measureText(name);

                    activity.tv_musicName.setMaxWidth((int)musicNameWidth);
                    activity.tv_musicName.setText(musicInfo);
                } else {
                    activity.tv_musicName.setText(musicInfo);
                }
            }

            if (!TextUtils.isEmpty(activity.currentMusic.getMuImg())) {
                AppUtils.loadImage(activity, activity.currentMusic.getMuImg(), activity.img_cover);
            } else {
                // With no cover URL, a bundled drawable is shown instead.
                activity.img_cover.setImageResource(R.drawable.local_ring1);
            }

            activity.img_collect.setSelected(activity.currentMusic.isLike());
        }

        // 更新铃声分类列表
        if (activity.ringFragment != null) {
            MusicBean data = activity.currentMusic;

            RingPageAdapter adapter = activity.ringFragment.pageAdapter;
            if (adapter != null) {
                int index = activity.ringFragment.viewPager.getCurrentItem();
                // The current page's fragment must exist before every page in the map is visited;
                // the map is keyed by page index and each value is cast to RingChildFragment.
                if (adapter.fragments != null && adapter.fragments.get(index) != null) {
                    Set<Integer> keys = adapter.fragments.keySet();
                    for (Integer page : keys) {
                        RingChildFragment child = (RingChildFragment)adapter.fragments.get(page);
                        if (child.adapter == null) continue;

                        boolean found = false;
                        for (int i = 0; i < child.adapter.musicList.size(); i++) {
                            MusicBean music = child.adapter.musicList.get(i);
                            if (!music.getId().equals(data.getId())) continue;

                            music.setLike(data.isLike());

                            child.adapter.notifyItem(i);

                            found = true;
                            break;
                        }

                        // A page without the track gets notifyItem(-1) instead of a row index.
                        if (!found) {
                            child.adapter.notifyItem(-1);
                        }
                    }
                }
            }
        }

        // Shown last, so the bar appears only once its contents are set.
        activity.rl_musicControl.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ll_game)
    public void clickGame(View view) {
        // Proceeds only when storage access is already held; otherwise a permission request or
        // settings screen has been opened and the user must tap again.
        if (!hasStoragePermission()) {
            return;
        }

        ServerApi.postGame();
    }

    @OnClick(R.id.tv_ring)
    public void clickRing(View view) {
        showRingTab();
    }

    @OnClick(R.id.tv_upload)
    public void clickUpload(View view) {
        if (categoryMiddleFragment == null) {
            categoryMiddleFragment = new CategoryMiddleFragment();
        }
        // Created once and reused; switchFragment shows it again with its state kept.
        switchFragment(currentFragment, categoryMiddleFragment);
        selectTab(1);
    }

    @OnClick(R.id.tv_mine)
    public void clickMine(View view) {
        if (myFragment == null) {
            myFragment = new MyFragment();
        }
        switchFragment(currentFragment, myFragment);
        selectTab(4);
    }

    /**
     * Shows the same ringFragment as showRingTab but highlights tab 0 instead of 3.
     */
    @OnClick(R.id.tv_home)
    public void clickHome(View view) {
        if (ringFragment == null) {
            ringFragment = new RingFragment();
        }
        switchFragment(currentFragment, ringFragment);
        selectTab(0);
    }

    public void showRingTab() {
        if (ringFragment == null) {
            ringFragment = new RingFragment();
        }
        switchFragment(currentFragment, ringFragment);
        selectTab(3);
    }

    /**
     * A new MyFragment receives the index as its "type" argument; an existing one switches through
     * selectDatasTab, so both paths open the same sub-tab.
     */
    public void openMineFragment(int selectIndex) {
        if (myFragment == null) {
            Bundle args = new Bundle();
            args.putInt("type", selectIndex);

            myFragment = new MyFragment();
            myFragment.setArguments(args);
        } else {
            myFragment.selectDatasTab(selectIndex);
        }

        switchFragment(currentFragment, myFragment);
        selectTab(4);
    }

    /**
     * Compares with the field currentFragment, not the curFragment argument; every caller passes
     * the field. Hide/show keeps each fragment's views and state instead of recreating them, and a
     * fragment is added only on first display. commitAllowingStateLoss lets the switch run after
     * the state is saved, and the field is updated at once though the commit runs later.
     */
    public final void switchFragment(Fragment curFragment, Fragment nextFragment) {
        if (currentFragment != nextFragment) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (nextFragment.isAdded()) {
                transaction.hide(curFragment).show(nextFragment).commitAllowingStateLoss();
            } else {
                transaction.hide(curFragment).add(R.id.frameLayout, nextFragment, nextFragment.getClass().getSimpleName()).commitAllowingStateLoss();
            }
            currentFragment = nextFragment;
        }
    }

    // 定义一个方法来选中对应的 TextView 和 ImageView
    public final void selectTab(int index) {
        // 从已选中的 Tab 切换到其他 Tab 时展示插屏广告
        if (currentTabIndex != -1 && currentTabIndex != index) {
            new OperationHelper(this).refresh();
        }

        // 无论是选中还是重新点击相同的 Tab，都记录当前选中的 Tab 索引
        currentTabIndex = index;

        // 遍历 TextView 和 ImageView 列表
        for (int i = 0; i < imageViews.size(); i++) {
            textViews.get(i).setSelected(i == index);
            imageViews.get(i).setSelected(i == index);

            if (textViews.get(i).isSelected()) {
                textViews.get(i).setTypeface(null, Typeface.BOLD);
            } else {
                textViews.get(i).setTypeface(null, Typeface.NORMAL);
            }
        }
    }

    /**
     * 设置铃声
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_SetRing getSetRing) {
        operationHelper = new OperationHelper(this);
        operationHelper.requestCallback = new RequestCallback() {
            @Override
            public void onComplete() {
                if (requestMissingPermissions()) {
                    operationHelper.execute();
                }
            }

            @Override
            public void error() {
            }

            @Override
            public void success() {
            }
        };

        // Non-VIP users get the VIP screen when the config value is 0. It is started with
        // REQUEST_MEDIA_PROJECTION, and the operation is kept too. onActivityResult reloads
        // operationHelper for that request code, which runs it once the user is a member, so this
        // helper must still be the current one then.
        if (!MyApplication.getUserInfo().isRealVip() && PrefsStore.getAppConfigInfo(this).getValue() == 0) {
            VipNavigator inActivity = new VipNavigator(this);
            inActivity.launchVip(null, REQUEST_MEDIA_PROJECTION, null);

            operationHelper.operateWithTrial(getSetRing.id, getSetRing.audioUrl, getSetRing.type, getSetRing.type == 7 ? 2 : 0);
            return;
        }

        // With permissions missing, the prompt dialog appears and this operation is not started
        // here.
        if (requestMissingPermissions()) {
            operationHelper.operate(getSetRing.id, getSetRing.audioUrl, getSetRing.type, getSetRing.type == 7 ? 2 : 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_FunFromVip event) {
        if (event != null) {
            if (operationHelper == null) {
                operationHelper = new OperationHelper(this);
            }
            operationHelper.operate(event.id, event.path, event.operationType, event.mediaType);
        }
    }

    /**
     * 后台切换到前台时展示插屏广告
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_BackToFront event) {
        if (event != null) {
            // launcherType 3 closes this activity; any other value refreshes through a new
            // OperationHelper.
            if (event.launcherType == 3) {  // 退出应用
                finish();
                return;
            }

            System.out.println("后台切换到前台展示插屏======");
            // 展示插屏广告
            new OperationHelper(this).refresh();
        }
    }

    /**
     * 更新收藏样式
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_UpdateCollectStatus event) {
        if (ringFragment != null && event != null) {
            // Only type 2 updates the lists. The current ring page's child list and ringFragment's
            // own list each get the like flag on their first match, and that row is redrawn.
            // The user info reload and bottom-bar update below run for every type.
            if (event.type == 2) {
                RingPageAdapter adapter = ringFragment.pageAdapter;
                int index = ringFragment.viewPager.getCurrentItem();

                // Only the current ring page is searched here, not every page as
                // refreshMusicControl does.
                RingChildFragment childFrg = (RingChildFragment) adapter.fragments.get(index);
                if (childFrg != null && childFrg.adapter.musicList != null) {
                    if (event.type == 2) {
                        for (int i = 0; i < childFrg.adapter.musicList.size(); i++) {
                            if (event.id.equals(childFrg.adapter.musicList.get(i).getId())) {
                                childFrg.adapter.musicList.get(i).setLike(event.isCollect);
                                childFrg.adapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                }

                if (ringFragment.listAdapter.musicList != null) {
                    for (int i = 0; i < ringFragment.listAdapter.musicList.size(); i++) {
                        if (ringFragment.listAdapter.musicList.get(i).getId().equals(event.id)) {
                            ringFragment.listAdapter.musicList.get(i).setLike(event.isCollect);
                            ringFragment.listAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        }

        // Reloads user info so MyFragment can show the new collect state.
        if (myFragment != null) {
            String userId = MyApplication.getUserId();
            ServerApi.getUserInfo(userId, new UserInfoCallback(myFragment));
        }

        // 更新底部播放控件状态
        if (currentMusic != null && currentMusic.getId().equals(event.id)) {
            currentMusic.setLike(event.isCollect);
            img_collect.setSelected(currentMusic.isLike());
        }
    }

    /**
     * 更新壁纸状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_WallpaperStatus event) {
        // Refreshes the upload tab only if it was ever opened.
        if (categoryMiddleFragment != null) {
            int type = event.type;
            categoryMiddleFragment.refresh();
        }
    }

    /**
     * 更新我的下载数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_Download event) {
        if (myFragment != null) {
            myFragment.updateDownloadCount();
        }
    }

    /**
     * 更新铃声列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_UpdateRingListDetails event) {
        if (myFragment != null) {
            myFragment.refreshRingList();
        }
    }

    /**
     * Does nothing once PrefsStore.isAgreed reports true. Otherwise the dialog is set up and
     * shown, and either choice runs the OperationHelper refresh when inner ads are allowed.
     */
    public void showAgreementDialog() {
        if (!PrefsStore.isAgreed(this)) {
            AgreementDialog builder = new AgreementDialog(this);
            builder.title = getResources().getString(R.string.app_name);
            builder.style = AgreementDialog.Style.WhiteBgAndBlueBt;
            builder.init();

            // 设置隐私政策内容
            String policyContent = AppUtils.buildExtraContent(MyApplication.getContext());
            builder.extraContent = policyContent;

            // 设置用户协议内容
            String agreementContent = AppUtils.buildContent(MyApplication.getContext());
            builder.content = agreementContent;

            builder.callback = new AgreementDialog.Callback() {
                @Override
                public void onAgreed() {
                    // commit writes the agreed flag at once, before the dialog's caller goes on.
                    SharedPreferences sharedPreferences = getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putBoolean("agree", true);
                    edit.commit();

                    // 展示插屏广告
                    if (PrefsStore.getAppConfigInfo(MainActivity.this).canShowInnerAD()) {
                        new OperationHelper(MainActivity.this).refresh();
                    }
                }

                @Override
                public void onRefused() {
                    // 展示插屏广告
                    if (PrefsStore.getAppConfigInfo(MainActivity.this).canShowInnerAD()) {
                        new OperationHelper(MainActivity.this).refresh();
                    }
                }
            };
            builder.show();
        }
    }

    /**
     * Registered as PrefsStore.callback; the teenager-mode switch reaches the tabs through it.
     */
    public static class ModeCallback implements PrefsStore.Callback {
        /**
         * Holds the activity strongly for as long as PrefsStore.callback keeps this object.
         */
        public MainActivity activity;

        public ModeCallback(MainActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * 播放器事件监听
     */
    public class PlayerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("MUSIC_AUTO_PLAYING".equals(action)) { // 正在播放
                // Progress and duration are read but only the play state is updated from this
                // broadcast.
                int currentProgress = intent.getExtras().getInt("MUSIC_PARAMS_CURRENT_PROGRESS");
                int currentDuration = intent.getExtras().getInt("MUSIC_PARAMS_CURRENT_DURATION");

                showPlayingState();

            } else if ("MUSIC_AUTO_PAUSE".equals(action)) { // 暂停播放
                showPausedState();

            } else if ("MUSIC_AUTO_PLAY_ERROR".equals(action)) { // 播放错误
                String message = (String) intent.getExtras().get("MUSIC_PARAMS_ERROR_MESSAGE");
                // An empty error message is ignored, so only real messages reach a toast.
                if (!TextUtils.isEmpty(message)) {
                    AppUtils.showToast(context, message);
                }
            } else if ("MUSIC_AUTO_PLAY_NEW".equals(action)) {
                // Both new-track actions replace currentMusic and redraw through
                // refreshMusicControl.
                currentMusic = (MusicBean) intent.getExtras().get("MUSIC_PARAMS_CURRENT_DATA");
                refreshMusicControl(MainActivity.this);

            } else if ("MUSIC_CONTROL_PLAY_NEW".equals(action)) {
                currentMusic = (MusicBean) intent.getExtras().get("MUSIC_PARAMS_CURRENT_DATA");
                refreshMusicControl(MainActivity.this);

            } else if ("MUSIC_AUTO_MUSIC_COLLECT".equals(action)) {
                // Without a current track there is no bar entry to update, so the broadcast is
                // dropped.
                if (currentMusic != null) {
                    MusicBean music = (MusicBean) intent.getExtras().get("MUSIC_PARAMS_CURRENT_DATA");
                    currentMusic.setLike(music.isLike());
                    img_collect.setSelected(currentMusic.isLike());

                }

            } else if ("MUSIC_CONTROL_ABOUT".equals(action)) {
                // Sets the button from the extra, selected while paused as in showPausedState.
                // isPlaying and the cover animation are left unchanged.
                boolean isPlay = intent.getExtras().getBoolean("isPlay", false);
                img_play.setSelected(!isPlay);
            }
        }

    }

}
