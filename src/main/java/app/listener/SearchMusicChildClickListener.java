/*
 * Sends taps on the buttons inside a search-result row to the matching action by view id; each
 * branch reads the row's MusicBean from the adapter data at the tapped position.
 */
package app.listener;

import android.view.View;

import com.music.qipao.activity.PlayMusicActivity;
import com.music.qipao.activity.SearchMusicActivity;
import com.music.qipao.base.recyclerviewbase.BaseQuickAdapter;
import com.music.qipao.bean.EB_SetRing;
import com.music.qipao.bean.SetOperationBean;
import com.music.qipao.net.ServerApi;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.music.startup.operation.OperationHelper;
import app.util.PrefsStore;

public class SearchMusicChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final SearchMusicActivity activity;

    public SearchMusicChildClickListener(SearchMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // The like request asks for the opposite of the song's current flag, and the flag
            // itself flips only when SearchMusicLikeListener gets a success reply.
            case 2131297308:
                // toggle like
                ServerApi.addOperation(activity.adapter.data.get(position),
                        !activity.adapter.data.get(position).isLike(), 2,
                        new SearchMusicLikeListener(activity, position));
                break;
            case 2131297312:
                // This is the same launch as a tap on the row itself: the tapped song together
                // with the full result list.
                PlayMusicActivity.launch(activity, activity.adapter.data.get(position), (ArrayList) activity.adapter.data);
                break;
            case 2131297313:
                // Download and share, the last case, differ only in the operation type; both send
                // the song id, its audio URL and the value 2.
                activity.doSetOperation(new SetOperationBean(activity.adapter.data.get(position).getId(), activity.adapter.data.get(position).getAudioUrl(), OperationHelper.TYPE_DOWNLOAD, 2));
                break;
            case 2131297340:
                // The song goes into the audio history first, then an EB_SetRing with its id and
                // URL is posted to the default EventBus for any subscribers that are registered.
                PrefsStore.addAudioHistory(activity,activity.adapter.data.get(position));
                EventBus.getDefault().post(new EB_SetRing(activity.adapter.data.get(position).getId(), activity.adapter.data.get(position).getAudioUrl()));
                break;
            case 2131297343:
                activity.doSetOperation(new SetOperationBean(activity.adapter.data.get(position).getId(), activity.adapter.data.get(position).getAudioUrl(), OperationHelper.TYPE_SHARE, 2));
                break;
            default:
                break;
        }
        return false;
    }
}
