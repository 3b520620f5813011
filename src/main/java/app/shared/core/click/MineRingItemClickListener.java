package app.shared.core.click;

import android.view.View;

import com.music.qipao.adapter.MyDatasListAdapter;
import com.music.qipao.base.recyclerviewbase.BaseQuickAdapter;
import com.music.qipao.bean.RingListDetails;

import kotlin.jvm.functions.Function1;

/**
 * Row click on the pager's ring list page: hands the ring list to the adapter's ringSelectCallback,
 * which MyFragment sets to open its details.
 */
public final class MineRingItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final MyDatasListAdapter adapter;

    public MineRingItemClickListener(MyDatasListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Function1<? super RingListDetails, kotlin.Unit> callback = adapter.ringSelectCallback;
        Object item = baseQuickAdapter.getItem(position);
        if (callback != null && item != null) {
            callback.invoke((RingListDetails) item);
        }
    }
}
