package app.listener;

import com.music.qipao.activity.SearchMusicActivity;
import com.music.qipao.bean.MusicBean;
import com.music.qipao.net.interceptors.OnResponseListener;

import com.music.qipao.net.utils.AppUtils;

/**
 * Applies a like toggle locally once the server confirms it.
 */
public class SearchMusicLikeListener implements OnResponseListener {
    public final SearchMusicActivity activity;
    public final int position;
    public final MusicBean bean;

    public SearchMusicLikeListener(SearchMusicActivity activity, int position) {
        this.activity = activity;
        // The row and its song are captured when the request is sent; the reply flips that song.
        this.position = position;
        this.bean = activity.adapter.data.get(position);
    }

    @Override
    public void onSuccess(Object success) {
        AppUtils.showToast(activity, "操作成功！");
        // Flips the song's flag, then redraws only that row.
        bean.setLike(!bean.isLike());
        activity.adapter.notifyItemChanged(position);
    }

    @Override
    public void onError(String code, String msg, String comment) {
        // On failure the local flag stays unchanged.
        AppUtils.showToast(activity, "操作失败！");
    }
}
