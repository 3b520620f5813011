/*
 * Tests the screens the mine tab leads to by replaying navigation: a tap records an intent,
 * nextStarted takes it, and start builds the next activity from it, so each screen runs with
 * exactly the extras its caller put in. Each test begins with openMineTab from MineTestBase, and
 * visitorList adds one server-side ring list holding song 101. Effects that arrive with a server
 * reply are polled with waitFor, while local PrefsStore effects are asserted at once.
 */
package com.music.qipao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.qipao.activity.EditRingListActivity;
import com.music.qipao.activity.MediaDetailsActivity;
import com.music.qipao.activity.MineRingListActivity;
import com.music.qipao.activity.MyCollectActivity;
import com.music.qipao.activity.PlayMusicActivity;
import com.music.qipao.activity.RingListDetailsActivity;
import com.music.qipao.activity.VideoDetailsActivity;
import com.music.qipao.bean.MediaDetailsInfo;
import com.music.qipao.bean.MusicBean;
import com.music.qipao.bean.RingListDetails;
import com.music.qipao.fragment.MyCollectRingFragment;
import com.music.qipao.net.ServerApi;
import com.music.qipao.net.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.util.PrefsStore;

/** The screens the mine tab opens, each started by the intent the tab builds. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest extends MineTestBase {

    /**
     * Runs Robolectric's full setup so the activity's views and fragments exist before the test
     * touches them.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A visitor with one ring list holding song 101, as the server keeps it. */
    private RingListDetails visitorList() {
        // Song 101 is added to the server's record after the list exists, so the tab's copy lacks
        // it until the pause and resume below makes it reload; the returned entry is the adapter's
        // object, not the server's.
        openMineTab(null);
        ServerApi.createRingList("晨练", null);
        // Creation is asynchronous, so the id is read only once the server holds the list.
        waitFor(() -> server.user(MyApplication.getUserInfo().getUserId()).ringLists.size() == 1);
        String id = server.user(MyApplication.getUserInfo().getUserId()).ringLists.get(0).id;
        server.user(MyApplication.getUserInfo().getUserId()).ringLists.get(0).songs.add("101");
        controller.pause().resume();
        waitFor(() -> mine.ringListAdapter.data.size() == 1);
        assertEquals(id, mine.ringListAdapter.data.get(0).getId());
        return mine.ringListAdapter.data.get(0);
    }

    @Test
    public void collectionsPlayALikedSongWithTheListAndOpenWallpapers() {
        MusicBean a = AppUtils.fromJson("{\"id\":\"101\"}", MusicBean.class);
        MusicBean b = AppUtils.fromJson("{\"id\":\"102\"}", MusicBean.class);
        openMineTab(null);
        // Both songs are liked with the same arguments MineTabTest uses for songs.
        ServerApi.addOperation(a, true, 2, null);
        ServerApi.addOperation(b, true, 2, null);
        main.findViewById(R.id.ll_collect).performClick();
        MyCollectActivity collect = start(MyCollectActivity.class, nextStarted(main));
        MyCollectRingFragment songs = (MyCollectRingFragment) collect.getSupportFragmentManager().findFragmentById(R.id.fl_song);
        // Tapping the second row must hand the player the whole list of two, not only the tapped
        // song.
        clickRow((RecyclerView) songs.getView().findViewById(R.id.rv_music), 1);
        Intent player = nextStarted(collect);
        assertEquals(PlayMusicActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(2, ((ArrayList<?>) player.getSerializableExtra("list")).size());

        // The wallpaper tab shows the wallpaper list and hides the song fragment's container.
        collect.findViewById(R.id.tv_wallpaper).performClick();
        assertEquals(View.VISIBLE, collect.rvWallpaper.getVisibility());
        assertEquals(View.GONE, collect.flSong.getVisibility());
    }

    @Test
    public void mediaDetailsPagesCollectsAndGoesBack() {
        openMineTab(null);
        ArrayList<MediaDetailsInfo> list = new ArrayList<>();
        // Only 301 starts liked, so paging to 302 must show the uncollected label.
        for (String id : new String[]{"301", "302"}) {
            MediaDetailsInfo info = new MediaDetailsInfo();
            info.setId(id);
            info.setType(0);
            info.setVideoUrl(server.url() + "files/" + id);
            info.setLike(id.equals("301"));
            list.add(info);
        }
        // The details screen is fed from the stored video history, so both entries are saved
        // first.
        PrefsStore.addVideoHistory(main, list.get(0));
        PrefsStore.addVideoHistory(main, list.get(1));
        MediaDetailsActivity.start(main, 0, PrefsStore.getVideoHistory(main), 0, -1, 0);
        VideoDetailsActivity details = start(MediaDetailsActivity.class, nextStarted(main));
        // A manual layout makes the recycler create its view holders.
        layout(details.recyclerView);

        details.recyclerView.smoothScrollToPosition(1);
        waitFor(() -> details.currentPosition == 1);
        assertEquals("收藏", details.tvCollect.getText().toString());
        // Collecting changes the local wallpaper collection at once but the server's liked set
        // only after its reply, hence one direct assertion and one wait.
        details.ivCollect.performClick();
        assertTrue(details.ivCollect.isSelected());
        assertEquals("302", PrefsStore.getWallpaperCollectList(main).get(0).getId());
        waitFor(() -> server.user(MyApplication.getUserInfo().getUserId()).likedMedia.contains("302"));
        details.tvCollect.performClick();
        assertTrue(PrefsStore.getWallpaperCollectList(main).isEmpty());

        // Tapping the page hides the operation bar, and the page's back icon closes the whole
        // screen.
        details.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.GONE, details.llOperation.getVisibility());
        details.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_back).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void ringListScreensShowEditAndDeleteAList() {
        visitorList();
        // A bare intent is enough because the screen loads the visitor's lists itself.
        MineRingListActivity lists = start(MineRingListActivity.class, new Intent(main, MineRingListActivity.class));
        waitFor(() -> lists.adapter.data.size() == 1);
        RecyclerView rows = lists.findViewById(R.id.rv_ring_list);
        clickRow(rows, 0);
        RingListDetailsActivity details = start(RingListDetailsActivity.class, nextStarted(lists));
        waitFor(() -> details.adapter.data.size() == 1);
        assertEquals("101", details.adapter.data.get(0).getId());

        details.findViewById(R.id.tv_right).performClick();
        EditRingListActivity edit = start(EditRingListActivity.class, nextStarted(details));
        edit.etName.setText("午休");
        edit.etDesc.setText("安静");
        // Saving waits for the server, so the screen finishes only after the reply, then reports
        // RESULT_OK with the new name stored on the server.
        edit.findViewById(R.id.tv_right).performClick();
        waitFor(edit::isFinishing);
        assertEquals("午休", server.user(MyApplication.getUserInfo().getUserId()).ringLists.get(0).ringtoneName);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        layout(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_more).performClick();
        ListView operations = lists.operationWindow.getContentView().findViewById(R.id.lv_operation);
        // Popup item 1 leads to the delete confirmation; confirming empties both the screen's
        // adapter and the server's record.
        operations.performItemClick(null, 1, 1);
        lists.deleteDialog.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> lists.adapter.data.isEmpty());
        assertTrue(server.user(MyApplication.getUserInfo().getUserId()).ringLists.isEmpty());
    }

    @Test
    public void ringListDetailsShowTheEmptyTipWhenTheServerFails() {
        RingListDetails list = visitorList();
        // The details endpoint answers 500, so loading fails although the server's list holds song
        // 101.
        server.injectReply("api/ringlist/details", 500, "down");
        Intent intent = new Intent(main, RingListDetailsActivity.class).putExtra("data", AppUtils.toJson(list));
        RingListDetailsActivity details = start(RingListDetailsActivity.class, intent);
        // On failure the empty tip shows and no rows remain.
        waitFor(() -> details.tvEmpty.getVisibility() == View.VISIBLE);
        assertTrue(details.adapter.data.isEmpty());
    }

    @Test
    public void editAsksStoragePermissionBeforePickingAPicture() {
        RingListDetails list = visitorList();
        Intent intent = new Intent(main, EditRingListActivity.class).putExtra("data", AppUtils.toJson(list));
        EditRingListActivity edit = start(EditRingListActivity.class, intent);
        // The photo tap first shows PermissionCheckDialog; its positive button makes the
        // permission request with code 100.
        edit.ivPhoto.performClick();
        idle();
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("PermissionCheckDialog");
        ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(100, shadowOf(edit).getLastRequestedPermission().requestCode);

        // Robolectric only records the request, so the test grants the permission and delivers the
        // result itself; 0 is PERMISSION_GRANTED, after which the screen starts the picture
        // picker.
        shadowOf(edit.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        edit.onRequestPermissionsResult(100, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{0});
        assertEquals(Intent.ACTION_PICK, nextStarted(edit).getAction());
    }
}
