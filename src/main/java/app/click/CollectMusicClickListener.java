/*
 * Starts playback of a collected song when its row is tapped. The adapter's item click callback
 * leads to the owning fragment, and that fragment's list adapter supplies the play queue.
 * PlayMusicActivity is then launched with the tapped song and a list holding the adapter's songs.
 * Nothing happens if the adapter has no callback set.
 */
package app.click;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.music.qipao.activity.PlayMusicActivity;
import com.music.qipao.adapter.MyCollectMusicListAdapter;
import com.music.qipao.bean.MusicBean;
import com.music.qipao.fragment.MyCollectRingFragment;

import java.util.ArrayList;
import java.util.Objects;

public final class CollectMusicClickListener implements View.OnClickListener {
    public final MyCollectMusicListAdapter adapter;
    public final MusicBean musicBean;

    public CollectMusicClickListener(MyCollectMusicListAdapter myCollectMusicListAdapter, MusicBean musicBean) {
        this.adapter = myCollectMusicListAdapter;
        this.musicBean = musicBean;
    }

    public final void onClick(View it) {
        MyCollectMusicListAdapter listAdapter = this.adapter;
        MusicBean data = this.musicBean;
        MyCollectMusicListAdapter.ClickCallback clickCallback = listAdapter.mItemClickCallback;
        // With no callback there is no fragment to reach, so the click is dropped.
        if (clickCallback != null) {
            // The callback is the fragment's own: the song plays with that fragment's list.
            MyCollectRingFragment.MyCollectRingFragmentCallback fragmentCallback = (MyCollectRingFragment.MyCollectRingFragmentCallback) clickCallback;
            FragmentActivity activity = fragmentCallback.fragment.getActivity();
            MyCollectMusicListAdapter collectMusicListAdapter = fragmentCallback.fragment.mMusicListAdapter;
            // Throws a NullPointerException if the fragment's adapter is not set yet, before any
            // queue is built.
            Objects.requireNonNull(collectMusicListAdapter);
            // The queue is a new ArrayList filled from the adapter's data, so adding to or
            // removing from it leaves the adapter's list as it was.
            ArrayList<MusicBean> arrayList = new ArrayList<>();
            arrayList.addAll(collectMusicListAdapter.data);
            PlayMusicActivity.launch(activity, data, arrayList);
        }
    }
}
