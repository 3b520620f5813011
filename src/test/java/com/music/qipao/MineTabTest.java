/*
 * Tests the mine tab's own views inside MainActivity: the header, the three pages of the datas
 * pager, the ring list row and the create-list dialog. Each test opens the tab with openMineTab as
 * a new visitor or as the seeded user u0, then drives ServerApi or PrefsStore and checks that the
 * tab follows. Pager pages exist only after layout, so page holders are read from
 * datasAdapter.holders once laid out, and the test that adds a list to u0 removes it again in a
 * finally block.
 */
package com.music.qipao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.music.qipao.activity.MediaDetailsActivity;
import com.music.qipao.activity.MineRingListActivity;
import com.music.qipao.activity.MyCollectActivity;
import com.music.qipao.activity.PlayMusicActivity;
import com.music.qipao.activity.RingListDetailsActivity;
import com.music.qipao.activity.SettingActivity;
import com.music.qipao.adapter.MyDatasListAdapter;
import com.music.qipao.bean.MediaDetailsInfo;
import com.music.qipao.bean.MusicBean;
import com.music.qipao.bean.RingListDetails;
import com.music.qipao.dialog.AddRingListDialog;
import com.music.qipao.net.ServerApi;
import com.music.qipao.net.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.PrefsStore;

/** The jobs of the mine tab, reached from the main screen's mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends MineTestBase {

    /**
     * Songs carry an id and a title built from it, so 101 gives 歌101.
     */
    private static MusicBean song(String id) {
        return AppUtils.fromJson("{\"id\":\"" + id + "\",\"muTitle\":\"歌" + id + "\"}", MusicBean.class);
    }

    private static MediaDetailsInfo wallpaper(String id) {
        MediaDetailsInfo info = new MediaDetailsInfo();
        info.setId(id);
        info.setTitle("图" + id);
        info.setType(1);
        return info;
    }

    @Test
    public void headerShowsVisitorThenVipAfterResumeAndTheDownloadCount() {
        openMineTab(null);
        // the tab's view is rebuilt: detached, then attached again
        main.getSupportFragmentManager().beginTransaction().detach(mine).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(mine).commitNow();
        // The visitor header must still appear after the rebuild, hence waiting for its text.
        waitFor(() -> "暂未享有会员特权".contentEquals(mine.tv_id.getText()));
        assertEquals("点击登录", mine.tv_nickName.getText().toString());
        assertEquals(View.VISIBLE, mine.rl_becomeVip.getVisibility());

        // VIP status is set only on the server, so the header changes once the resume reloads the
        // user.
        server.makeVip(MyApplication.getUserInfo().getUserId());
        controller.pause().resume();
        waitFor(() -> "享有会员特权".contentEquals(mine.tv_id.getText()));
        assertEquals(View.GONE, mine.rl_becomeVip.getVisibility());
        assertEquals(View.VISIBLE, mine.img_maker.getVisibility());

        // The download count follows the audio history without a resume: one entry shows 1.
        PrefsStore.addAudioHistory(main, song("101"));
        assertEquals("1", mine.tv_downloadCount.getText().toString());
    }

    @Test
    public void phoneUserHeaderShowsTheNumber() {
        openMineTab(server.user("u0").token);
        waitFor(() -> "13800000000".contentEquals(mine.tv_nickName.getText()));
    }

    @Test
    public void likesPageListsLikedSongsAndWallpapersAndOpensThem() {
        openMineTab(null);
        // The pager's pages exist only after layout; holders.get(0) is then the likes page.
        layout(mine.vpDatas);
        MyDatasListAdapter.MyHolder page = mine.datasAdapter.holders.get(0);
        assertEquals(View.VISIBLE, page.emptyLayout.getVisibility());
        assertEquals("你喜欢的歌曲会放在这里", page.getEmptyTipsText().getText().toString());

        // Liking a song hides the empty layout with no wait, so the page updates from the local
        // call.
        ServerApi.addOperation(song("101"), true, 2, null);
        assertEquals(View.GONE, page.emptyLayout.getVisibility());
        clickRow(page.getCollectRecycler(), 0);
        Intent player = nextStarted(main);
        assertEquals(PlayMusicActivity.class.getName(), player.getComponent().getClassName());

        page.getWallpaperTab().performClick();
        assertTrue(page.getWallpaperTab().isSelected());
        assertEquals("你收藏的壁纸会放在这里", page.getEmptyTipsText().getText().toString());
        // Tapping the already selected wallpaper tab must not switch back to songs.
        page.getWallpaperTab().performClick();
        assertTrue("a tap on the shown tab keeps it", page.getWallpaperTab().isSelected());
        // A partial rebind with payload 100 followed by layout must keep the wallpaper mode and
        // its empty tip.
        mine.datasAdapter.notifyItemChanged(0, 100);
        layout(mine.vpDatas);
        assertEquals("a redraw keeps the wallpapers", "你收藏的壁纸会放在这里", page.getEmptyTipsText().getText().toString());
        assertTrue(page.getWallpaperTab().isSelected());
        ServerApi.addOperation(wallpaper("201"), true, 1, null);
        assertEquals(View.GONE, page.emptyLayout.getVisibility());
        clickRow(page.getCollectRecycler(), 0);
        assertEquals(MediaDetailsActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void downloadsPageFollowsHistoryAndItsSubTabs() {
        openMineTab(null);
        // Page 1 is the downloads page; jumping there without animation and laying out creates its
        // holder.
        mine.vpDatas.setCurrentItem(1, false);
        layout(mine.vpDatas);
        waitFor(() -> mine.datasAdapter.holders.get(1) != null);
        MyDatasListAdapter.MyHolder page = mine.datasAdapter.holders.get(1);
        assertEquals("你下载的歌曲会放在这里", page.getEmptyTipsText().getText().toString());

        PrefsStore.addAudioHistory(main, song("102"));
        layout(mine.vpDatas);
        assertEquals(1, page.getDownloadRecycler().getAdapter().getItemCount());
        // The sub tabs set the adapter's shared state: the wallpaper tab gives downloadMode 1 and
        // showingDownloads false, the ring tab restores 0 and true.
        page.getWallpaperDownloadTab().performClick();
        assertEquals(1, mine.datasAdapter.downloadMode);
        assertFalse(mine.datasAdapter.showingDownloads);
        assertEquals("你下载的壁纸会放在这里", page.getEmptyTipsText().getText().toString());
        page.getRingDownloadTab().performClick();
        assertEquals(0, mine.datasAdapter.downloadMode);
        assertTrue(mine.datasAdapter.showingDownloads);
    }

    @Test
    public void ringGroupPageShowsSavedListsAndOpensOne() {
        openMineTab(null);
        mine.vpDatas.setCurrentItem(2, false);
        layout(mine.vpDatas);
        waitFor(() -> mine.datasAdapter.holders.get(2) != null);
        MyDatasListAdapter.MyHolder page = mine.datasAdapter.holders.get(2);
        assertEquals(View.VISIBLE, page.emptyLayout.getVisibility());

        ServerApi.createRingList("晨练", null);
        assertEquals(View.GONE, page.emptyLayout.getVisibility());
        clickRow(page.getGroupRecycler(), 0);
        Intent details = nextStarted(main);
        assertEquals(RingListDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertTrue(details.getStringExtra("data").contains("晨练"));
    }

    @Test
    public void deviceCopyNumbersPastTheHighestAndKeepsFieldsNotSent() {
        openMineTab(null);
        // Numbering of the visitor's local copy: the two creates get ids 1 and 2, deleting 1
        // leaves only 2, and the next create gets 3, one past the highest, not 2, which would
        // repeat an id; index 1 of the stored list is that new entry.
        ServerApi.createRingList("晨练", null);
        ServerApi.createRingList("午休", null);
        ServerApi.deleteRingListDetails("1", null);
        ServerApi.createRingList("夜跑", null);
        assertEquals("3", PrefsStore.getRingDetailsList(main).get(1).getId());

        // The second update passes null photo and description, which keep the stored values, while
        // the name changes from 午休 to 小憩.
        ServerApi.updateRingListDetails("2", "http://127.0.0.1/p.png", "午休", "安静", null);
        ServerApi.updateRingListDetails("2", null, "小憩", null, null);
        RingListDetails list = PrefsStore.getRingDetailsList(main).get(0);
        assertEquals("小憩", list.getRingtoneName());
        assertEquals("安静", list.getDescription());
        assertEquals("http://127.0.0.1/p.png", list.getPhotoUrl());
    }

    @Test
    public void myRingListOpensTheListScreenWhenListsExist() {
        openMineTab(server.user("u0").token);
        // u0 starts with two lists on the server.
        waitFor(() -> mine.ringListAdapter.data.size() == 2);
        // With lists present this row opens the list screen rather than the create dialog.
        main.findViewById(R.id.ll_myRingList).performClick();
        assertEquals(MineRingListActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        clickRow(mine.rvRingList, 1);
        assertTrue(nextStarted(main).getStringExtra("data").contains("闹钟"));
    }

    @Test
    public void demoUsersNewListOpensItselfAndSeededListsHoldTheirSongsOnce() {
        openMineTab(server.user("u0").token);
        // The finally block removes the 周末 list so u0 keeps only its two seeded lists, even when
        // an assertion fails.
        try {
            ServerApi.createRingList("周末", null);
            waitFor(() -> server.user("u0").ringLists.size() == 3);
            mine.vpDatas.setCurrentItem(2, false);
            layout(mine.vpDatas);
            waitFor(() -> mine.datasAdapter.holders.get(2) != null);
            // Row 0 of the group page is the new, empty list.
            clickRow(mine.datasAdapter.holders.get(2).getGroupRecycler(), 0);
            RingListDetailsActivity weekend = Robolectric.buildActivity(RingListDetailsActivity.class, nextStarted(main)).setup().get();
            waitFor(() -> weekend.tvEmpty.getVisibility() == View.VISIBLE);
            assertTrue(weekend.adapter.data.isEmpty());

            controller.pause().resume();
            waitFor(() -> mine.ringListAdapter.data.size() == 3);
            // Row 0 of the header list must hold exactly two songs, so a duplicated song would
            // show as a larger count.
            clickRow(mine.rvRingList, 0);
            RingListDetailsActivity favourites = Robolectric.buildActivity(RingListDetailsActivity.class, nextStarted(main)).setup().get();
            waitFor(() -> !favourites.adapter.data.isEmpty());
            assertEquals(2, favourites.adapter.data.size());
        } finally {
            server.user("u0").ringLists.removeIf(l -> l.ringtoneName.equals("周末"));
        }
    }

    @Test
    public void createRingListDialogCountsAsksStorageAndCreates() {
        openMineTab(null);
        waitFor(() -> MyApplication.getUserInfo().getUserId() != null);
        // With no lists yet the same row opens the create dialog, found by its fragment tag.
        main.findViewById(R.id.ll_myRingList).performClick();
        idle();
        AddRingListDialog dialog = (AddRingListDialog) main.getSupportFragmentManager().findFragmentByTag("AddRingListDialogKt");
        assertNotNull("no lists yet: the create dialog opens", dialog);

        // The dialog shows its permission prompt as a child fragment; confirming makes the request
        // with code 100 on the activity.
        DialogFragment permission = (DialogFragment) dialog.getChildFragmentManager().findFragmentByTag("PermissionCheckDialog");
        ((AlertDialog) permission.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(100, org.robolectric.Shadows.shadowOf(main).getLastRequestedPermission().requestCode);

        dialog.binding.etRingListName.setText("晨练");
        // The counter shows length over 12, so the two characters of 晨练 read 2/12.
        assertEquals("2/12", dialog.binding.tvNameCount.getText().toString());
        dialog.binding.tvDescription.performClick();
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        // The description opens an AlertDialog whose EditText is found by walking its view tree.
        find(input.getWindow().getDecorView(), android.widget.EditText.class).setText("早上听");
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("早上听", dialog.binding.tvDescription.getText().toString());
        assertEquals("早上听", dialog.getRingListDetails().getDescription());

        // Confirming creates the list on the server, then the tab's list shows name and
        // description, a toast confirms and the dialog closes.
        dialog.binding.tvConfirm.performClick();
        waitFor(() -> mine.ringListAdapter.data.size() == 1);
        assertEquals("新建铃单成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("晨练", mine.ringListAdapter.data.get(0).getRingtoneName());
        assertEquals("早上听", mine.ringListAdapter.data.get(0).getDescription());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void emptyNameIsNotSentAndAFailedCreateKeepsTheDialog() {
        openMineTab(null);
        main.findViewById(R.id.ll_add).performClick();
        idle();
        AddRingListDialog dialog = (AddRingListDialog) main.getSupportFragmentManager().findFragmentByTag("addRingListDialogKt");
        // An empty name is refused locally with a toast, and the dialog stays.
        dialog.binding.tvConfirm.performClick();
        assertEquals("请输入铃单名称", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());

        // The HTTP status is 200 but body code 101 is treated as a failure, so the dialog must
        // stay open with the failure toast.
        server.injectReply("api/ringlist/create", 200, "{\"code\":101,\"message\":\"fail\",\"content\":null}");
        dialog.binding.etRingListName.setText("晨练");
        dialog.binding.tvConfirm.performClick();
        waitFor(() -> "新建铃单失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isAdded());
    }

    @Test
    public void menuEntriesOpenTheirScreens() {
        openMineTab(null);
        int[] ids = {R.id.ll_collectLaud, R.id.llDownloadVideo};
        // Both entries open MyCollectActivity; isDownload is true only for the second,
        // llDownloadVideo.
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            idle();
            Intent intent = nextStarted(main);
            assertEquals(MyCollectActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(i == 1, intent.getBooleanExtra("isDownload", false));
        }
        // a signed-in user's 个人中心 opens the settings
        openMineTabAgainAsPhoneUser();
        main.findViewById(R.id.tv_login).performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    private void openMineTabAgainAsPhoneUser() {
        // The visitor's activity is destroyed before reopening as u0, so controller and main then
        // refer to the new activity, and the wait covers the asynchronous sign-in.
        controller.pause().stop().destroy();
        openMineTab(server.user("u0").token);
        waitFor(() -> !MyApplication.getUserInfo().isVisitor());
    }
}
