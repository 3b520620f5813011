/*
 * Lists the user's ring lists from the server and handles creating, editing and deleting them. The
 * adapter starts empty; loadRingList refills it on every onResume and after a list is added or
 * deleted, each reload replacing the whole data set. A row's child click opens a popup anchored to
 * the tapped view. Editing starts EditRingListActivity for result; deleting goes through a
 * confirmation dialog before the server call.
 */
package com.music.qipao.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.qipao.R;
import com.music.qipao.adapter.MineRingListAdapter;
import com.music.qipao.base.recyclerviewbase.BaseQuickAdapter;
import com.music.qipao.bean.RingListDetails;
import com.music.qipao.databinding.DialogTipStyleBinding;
import com.music.qipao.databinding.PopItemOperationBinding;
import com.music.qipao.dialog.AddRingListDialog;
import com.music.qipao.net.ServerApi;
import com.music.qipao.net.interceptors.OnResponseListener;
import com.music.qipao.net.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.click.StringListAdapter;
import app.listener.RingItemClickListener;

/**
 * 我的歌单: the user's ring lists from the server. A row opens its details; its "more" button
 * offers 编辑 (EditRingListActivity) and 删除.
 */
public class MineRingListActivity extends AppCompatActivity {
    public MineRingListAdapter adapter;
    /**
     * Kept in fields so the popup's item handler and the dialog's buttons can dismiss them; each
     * new popup or dialog replaces the previous reference.
     */
    public PopupWindow operationWindow;
    public AlertDialog deleteDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_ring_list);
        ((TextView) findViewById(R.id.tv_title)).setText("我的歌单");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setText("新建");
        // The new-list dialog triggers a reload only through onAdd; cancelling leaves the rows as
        // they are.
        tvRight.setOnClickListener(v -> {
            AddRingListDialog dialog = new AddRingListDialog();
            dialog.listener = new AddRingListDialog.RingListDialogListener() {
                @Override
                public void onAdd() {
                    loadRingList();
                }

                @Override
                public void onCancel() {
                }
            };
            dialog.show(getSupportFragmentManager(), "AddRingListDialogKt");
        });

        RecyclerView recyclerView = findViewById(R.id.rv_ring_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MineRingListAdapter(new ArrayList<>());
        adapter.onItemClickListener = new RingItemClickListener(this);
        // Any child click in a row opens the operations popup for that row's item, anchored to the
        // clicked view.
        adapter.onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // adapter.data is indexed by the clicked position, so the popup acts on the item
                // shown in that row at the time of the tap.
                showOperations(view, adapter.data.get(position));
                return true;
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the details or the edit screen the lists are loaded again.
        loadRingList();
    }

    public void loadRingList() {
        // Each call is independent; if replies overlap, each one calls setNewData and the last to
        // arrive decides the rows.
        ServerApi.getRingList(new OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                List<RingListDetails> list = new ArrayList<>();
                // The reply data is cast to JSONArray; a null reply produces an empty list, which
                // clears the rows.
                JSONArray jsonArray = (JSONArray) data;
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            RingListDetails details = AppUtils.fromJson(jsonArray.get(i).toString(), RingListDetails.class);
                            // Entries that parse to null or fail to read are skipped, so one bad
                            // entry does not drop the others.
                            if (details != null) {
                                list.add(details);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                adapter.setNewData(list);
            }

            @Override
            public void onError(String code, String message, String detail) {
                // On error the current rows stay as they are.
                AppUtils.showToast(MineRingListActivity.this, message);
            }
        });
    }

    /** The row's operations in a popup (pop_item_operation) under its "more" button. */
    public void showOperations(View anchor, RingListDetails details) {
        PopItemOperationBinding binding = PopItemOperationBinding.inflate(getLayoutInflater());
        operationWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Position 0 is 编辑 and 1 is 删除, matching the check in onItemClick.
        binding.lvOperation.setAdapter(new StringListAdapter(this, new ArrayList<>(Arrays.asList("编辑", "删除"))));
        binding.lvOperation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is closed before either action so it does not stay over the next
                // screen or dialog.
                operationWindow.dismiss();
                if (position == 0) {
                    // This class does not read the edit result; the reload in onResume picks up
                    // the change.
                    EditRingListActivity.start(MineRingListActivity.this, details);
                } else {
                    confirmDelete(details);
                }
            }
        });
        operationWindow.showAsDropDown(anchor);
    }

    /** Asks first (dialog_tip_style); on 确定 the list is deleted and the lists reloaded. */
    public void confirmDelete(RingListDetails details) {
        DialogTipStyleBinding binding = DialogTipStyleBinding.inflate(getLayoutInflater());
        deleteDialog = new AlertDialog.Builder(this).setView(binding.getRoot()).create();
        // The list's name is quoted inside the question so the user sees which list goes.
        binding.tvContent.setText("确定删除歌单“" + details.getRingtoneName() + "”吗？");
        binding.tvCancel.setOnClickListener(v -> deleteDialog.dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            // The dialog closes at once and the server call follows: success toasts and reloads,
            // failure only toasts the server message.
            deleteDialog.dismiss();
            ServerApi.deleteRingListDetails(details.getId(), new OnResponseListener() {
                @Override
                public void onSuccess(Object o) {
                    AppUtils.showToast(MineRingListActivity.this, "删除成功");
                    loadRingList();
                }

                @Override
                public void onError(String code, String message, String detail) {
                    AppUtils.showToast(MineRingListActivity.this, message);
                }
            });
        });
        deleteDialog.show();
    }
}
