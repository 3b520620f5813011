/*
 * Binds each RingListDetails row through the ListitemRingBinding that RingViewHolder keeps.
 * createBaseViewHolder is overridden so that BaseQuickAdapter builds this holder type. Photos load
 * through AppUtils.loadImage, with a built-in cover when the URL is empty. iv_more is registered
 * through addOnClickListener as a child click on every bind.
 */
package com.music.qipao.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.music.qipao.R;
import com.music.qipao.base.recyclerviewbase.BaseQuickAdapter;
import com.music.qipao.base.recyclerviewbase.BaseViewHolder;
import com.music.qipao.bean.RingListDetails;
import com.music.qipao.databinding.ListitemRingBinding;

import java.util.List;

import com.music.qipao.net.utils.AppUtils;

/**
 * Ring list rows (listitem_ring, bound through its data binding): picture, name and description.
 * The "more" button is a child click.
 */
public class MineRingListAdapter extends BaseQuickAdapter<RingListDetails, MineRingListAdapter.RingViewHolder> {

    public MineRingListAdapter(List<RingListDetails> list) {
        super(R.layout.listitem_ring, list);
    }

    @Override
    protected RingViewHolder createBaseViewHolder(View view) {
        return new RingViewHolder(view);
    }

    @Override
    protected void convert(RingViewHolder helper, RingListDetails item) {
        ListitemRingBinding binding = helper.binding;
        binding.tvName.setText(item.getRingtoneName());
        binding.tvDesc.setText(item.getDescription());
        // isEmpty covers both null and "". The else branch matters because a recycled row would
        // otherwise keep the previous row's photo.
        if (!TextUtils.isEmpty(item.getPhotoUrl())) {
            AppUtils.loadImage(binding.ivPhoto.getContext(), item.getPhotoUrl(), binding.ivPhoto);
        } else {
            binding.ivPhoto.setImageResource(R.drawable.mine_bg_cover);
        }
        helper.addOnClickListener(R.id.iv_more);
    }

    public static class RingViewHolder extends BaseViewHolder {
        public final ListitemRingBinding binding;

        public RingViewHolder(View view) {
            super(view);
            // bind requires the layout to be a data binding layout. The binding is made once per
            // holder and reused each time the holder is recycled.
            binding = DataBindingUtil.bind(view);
        }
    }
}
