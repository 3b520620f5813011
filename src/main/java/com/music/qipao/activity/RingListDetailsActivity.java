/*
 * Shows one ring list: the header comes from the RingListDetails passed in as JSON, and the songs
 * are fetched from the server by the list's id. Tapping a song starts PlayMusicActivity with that
 * song and the whole shown list. 编辑 opens EditRingListActivity, and an edited list coming back in
 * onActivityResult replaces details and redraws only the header; the songs are not fetched again.
 */
package com.music.qipao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.qipao.R;
import com.music.qipao.adapter.MusicListAdapter;
import com.music.qipao.base.recyclerviewbase.BaseQuickAdapter;
import com.music.qipao.bean.MusicBean;
import com.music.qipao.bean.MusicListBean;
import com.music.qipao.bean.RingListDetails;
import com.music.qipao.net.ServerApi;
import com.music.qipao.net.interceptors.OnResponseListener;

import java.util.ArrayList;

import com.music.qipao.net.utils.AppUtils;

/**
 * One ring list: its picture, name and description, and its songs from the server. A song plays
 * with the list; 编辑 opens EditRingListActivity.
 */
public class RingListDetailsActivity extends AppCompatActivity {
    public RingListDetails details;
    public MusicListAdapter adapter;
    public TextView tvEmpty;

    /**
     * details travels as a JSON string in the "data" extra and is parsed back in onCreate.
     */
    public static void start(Context context, RingListDetails details) {
        Intent intent = new Intent(context, RingListDetailsActivity.class);
        intent.putExtra("data", AppUtils.toJson(details));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ring_list_details);
        details = AppUtils.fromJson(getIntent().getStringExtra("data"), RingListDetails.class);
        // Missing or unparsable JSON yields an empty RingListDetails, so the screen still opens
        // and its getters are called on a real object.
        if (details == null) {
            details = new RingListDetails();
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setText("编辑");
        tvRight.setOnClickListener(v -> EditRingListActivity.start(this, details));
        tvEmpty = findViewById(R.id.tv_empty);

        RecyclerView recyclerView = findViewById(R.id.rv_music);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MusicListAdapter(new ArrayList<>());
        adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The adapter's rows are copied into a new ArrayList, the type launch takes, so
                // the player's list stays apart from the adapter's.
                PlayMusicActivity.launch(RingListDetailsActivity.this, adapter.data.get(position), new ArrayList<>(adapter.data));
            }
        };
        recyclerView.setAdapter(adapter);
        showDetails();
        loadSongs();
    }

    /**
     * The list name goes to both the title bar and the header; the photo is loaded only when a URL
     * is present, otherwise the layout's image stays.
     */
    public void showDetails() {
        ((TextView) findViewById(R.id.tv_title)).setText(details.getRingtoneName());
        ((TextView) findViewById(R.id.tv_name)).setText(details.getRingtoneName());
        ((TextView) findViewById(R.id.tv_desc)).setText(details.getDescription());
        ImageView ivPhoto = findViewById(R.id.iv_photo);
        if (!TextUtils.isEmpty(details.getPhotoUrl())) {
            AppUtils.loadImage(this, details.getPhotoUrl(), ivPhoto);
        }
    }

    public void loadSongs() {
        // Requests page 1 only. A result that is not a MusicListBean, or has no list, counts as
        // empty, so the adapter is cleared and tv_empty shows; on error the empty text shows and
        // the server's message is toasted while any earlier rows remain.
        ServerApi.getRingListDetails(details.getId(), 1, new OnResponseListener() {
            @Override
            public void onSuccess(Object o) {
                ArrayList<MusicBean> list = o instanceof MusicListBean && ((MusicListBean) o).getList() != null
                        ? ((MusicListBean) o).getList() : new ArrayList<>();
                adapter.setNewData(list);
                tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String code, String message, String detail) {
                tvEmpty.setVisibility(View.VISIBLE);
                AppUtils.showToast(RingListDetailsActivity.this, message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edited list comes back from EditRingListActivity.
        if (requestCode == EditRingListActivity.REQUEST_EDIT && resultCode == RESULT_OK && data != null) {
            // The result carries the edited list as JSON under "data", the same form start uses;
            // an unparsable one is ignored and the old details stay.
            RingListDetails edited = AppUtils.fromJson(data.getStringExtra("data"), RingListDetails.class);
            if (edited != null) {
                details = edited;
                showDetails();
            }
        }
    }
}
