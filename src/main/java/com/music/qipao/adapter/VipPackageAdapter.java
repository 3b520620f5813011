/*
 * Binds the name, price and original price of each VipPackageInfo. The item at selectedPosition is
 * marked selected. Changing selectedPosition needs a notify call before the rows redraw.
 */
package com.music.qipao.adapter;

import com.music.qipao.R;
import com.music.qipao.base.recyclerviewbase.BaseQuickAdapter;
import com.music.qipao.base.recyclerviewbase.BaseViewHolder;
import com.music.qipao.bean.VipPackageInfo;

import java.util.ArrayList;

/**
 * Horizontal VIP package list; the row at selectedPosition is drawn selected.
 */
public class VipPackageAdapter extends BaseQuickAdapter<VipPackageInfo, BaseViewHolder> {
    /**
     * Defaults to the first package.
     */
    public int selectedPosition = 0;

    public VipPackageAdapter(ArrayList<VipPackageInfo> data) {
        super(R.layout.item_vip_package, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipPackageInfo item) {
        helper.setText(R.id.tv_package_name, item.getName());
        helper.setText(R.id.tv_package_price, "¥" + item.getPrice());
        helper.setText(R.id.tv_package_original, "原价¥" + item.getOriginalPrice());
        // Compared with getLayoutPosition and set on every bind, so recycled rows lose a stale
        // selected state.
        helper.itemView.setSelected(helper.getLayoutPosition() == selectedPosition);
    }
}
