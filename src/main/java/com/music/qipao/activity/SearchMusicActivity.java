/*
 * Search results: the keyword extra is shown and sent to the server, and the returned JSON array
 * becomes MusicBean rows in SearchMusicAdapter. Row taps go to SearchMusicItemClickListener and
 * taps on a row's buttons to SearchMusicChildClickListener, each given this activity. Download and
 * share requests are passed to the main activity held in PrefsStore.callback.
 */
package com.music.qipao.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.qipao.MainActivity;
import com.music.qipao.R;
import com.music.qipao.base.recyclerviewbase.BaseQuickAdapter;
import com.music.qipao.base.recyclerviewbase.BaseViewHolder;
import com.music.qipao.bean.MusicBean;
import com.music.qipao.bean.SetOperationBean;
import com.music.qipao.net.ServerApi;
import com.music.qipao.net.interceptors.OnResponseListener;
import com.music.qipao.net.utils.AppUtils;

import org.json.JSONArray;

import java.util.ArrayList;

import app.listener.SearchMusicChildClickListener;
import app.listener.SearchMusicItemClickListener;
import app.util.PrefsStore;

/**
 * Songs found for the keyword ("keyword" extra). A row plays its song; its buttons like, play,
 * download, set as ringtone or share it.
 */
public class SearchMusicActivity extends AppCompatActivity {
    public SearchMusicAdapter adapter = new SearchMusicAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_music);
        String keyword = getIntent().getStringExtra("keyword");
        ((TextView) findViewById(R.id.tv_keyword)).setText(keyword);

        RecyclerView recyclerView = findViewById(R.id.rv_searchResult);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.onItemClickListener = new SearchMusicItemClickListener(this);
        adapter.onItemChildClickListener = new SearchMusicChildClickListener(this);
        recyclerView.setAdapter(adapter);

        ServerApi.getResourcesBySearch(2, keyword, new OnResponseListener() {
            @Override
            public void onSuccess(Object o) {
                // Each array element is read as a string and parsed on its own, so an element that
                // fails to parse is skipped instead of losing the whole list; a null array gives
                // an empty list.
                ArrayList<MusicBean> list = new ArrayList<>();
                JSONArray arr = (JSONArray) o;
                for (int i = 0; arr != null && i < arr.length(); i++) {
                    MusicBean musicBean = AppUtils.fromJson(arr.optString(i), MusicBean.class);
                    if (musicBean != null) list.add(musicBean);
                }
                // An empty result is both toasted and applied, so earlier rows are cleared.
                if (list.isEmpty()) AppUtils.showToast(SearchMusicActivity.this, "暂无搜索结果");
                adapter.setNewData(list);
            }

            @Override
            public void onError(String code, String message, String detail) {
                AppUtils.showToast(SearchMusicActivity.this, "搜索失败！");
            }
        });
    }

    /** Downloads (5) or shares (9) a song through the main screen's permission checks. */
    public void doSetOperation(SetOperationBean bean) {
        // With no callback stored the request is dropped without a message; otherwise the callback
        // is cast to MainActivity.ModeCallback and its activity handles it.
        if (PrefsStore.callback != null) {
            ((MainActivity.ModeCallback) PrefsStore.callback).activity.onOperation(bean);
        }
    }

    public static class SearchMusicAdapter extends BaseQuickAdapter<MusicBean, BaseViewHolder> {
        /**
         * -1 means no row is highlighted; convert compares each row's layout position against it.
         */
        public int selectedIndex = -1;

        public SearchMusicAdapter() {
            super(R.layout.item_search_music, new ArrayList<>());
        }

        /**
         * notifyDataSetChanged rebinds every row, so the old highlight is cleared and the new one
         * set in the same pass.
         */
        public void selectItem(int position) {
            selectedIndex = position;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, MusicBean item) {
            helper.setText(R.id.tv_searchTitle, item.getMuTitle()).setText(R.id.tv_searchSinger, item.getSigner());
            helper.itemView.setSelected(helper.getLayoutPosition() == selectedIndex);
            helper.getView(R.id.tv_searchLike).setSelected(item.isLike());
            ImageView cover = helper.getView(R.id.iv_searchCover);
            // Rows without an image URL get local_ring1, the same fallback the player screen uses.
            if (!TextUtils.isEmpty(item.getMuImg())) {
                AppUtils.loadImage(cover.getContext(), item.getMuImg(), cover);
            } else {
                cover.setImageResource(R.drawable.local_ring1);
            }
            // These five buttons are the row's child views whose clicks reach
            // onItemChildClickListener.
            helper.addOnClickListener(R.id.ll_collect, R.id.ll_play, R.id.ll_download, R.id.ll_setRing, R.id.ll_share);
        }
    }
}
