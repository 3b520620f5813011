package app.listener;

import com.music.qipao.activity.SearchMusicActivity;
import com.music.qipao.net.interceptors.OnResponseListener;

import app.startup.AppUtils2;

/**
 * Applies a like toggle locally once the server confirms it.
 */
public class SearchMusicLikeListener implements OnResponseListener {
    public final SearchMusicActivity activity;
    public final int position;

    public SearchMusicLikeListener(SearchMusicActivity activity, int position) {
        this.activity = activity;
        // The position is captured when the request is sent and is used again when the reply
        // arrives.
        this.position = position;
    }

    @Override
    public void onSuccess(Object success) {
        AppUtils2.showToast(activity, "操作成功！");
        // Flips whatever flag the row holds at reply time, then redraws only that row.
        activity.adapter.data.get(position).setLike(!activity.adapter.data.get(position).isLike());
        activity.adapter.notifyItemChanged(position);
    }

    @Override
    public void onError(String code, String msg, String comment) {
        // On failure the local flag stays unchanged.
        AppUtils2.showToast(activity, "操作失败！");
    }
}
