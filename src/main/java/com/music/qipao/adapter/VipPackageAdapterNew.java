/*
 * Binds each MemberBean's name and its today and original prices, converted from fen by
 * AppUtils.divide. The original price is struck through. The row at selectedPosition is marked
 * selected on each bind, and a notify call is needed after selectedPosition changes.
 */
package com.music.qipao.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.music.qipao.R;
import com.music.qipao.base.recyclerviewbase.BaseQuickAdapter;
import com.music.qipao.base.recyclerviewbase.BaseViewHolder;
import com.svkj.lib_trackz.bean.MemberBean;

import java.util.ArrayList;

import com.music.qipao.net.utils.AppUtils;

/**
 * Member plan list of BecomeVipActivityNew; prices come in fen and are shown in yuan. The row at
 * selectedPosition is drawn selected.
 */
public class VipPackageAdapterNew extends BaseQuickAdapter<MemberBean, BaseViewHolder> {
    public int selectedPosition = 0;

    public VipPackageAdapterNew(ArrayList<MemberBean> data) {
        super(R.layout.item_vip_package_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberBean item) {
        helper.setText(R.id.tv_member_name, item.memberName);
        // Example: a todayPrice of 1990 is divided by 100.0, giving 19.9 yuan before
        // AppUtils.divide formats it.
        helper.setText(R.id.tv_member_price, "¥" + AppUtils.divide(item.todayPrice, 100.0));
        helper.setText(R.id.tv_member_original, "原价¥" + AppUtils.divide(item.originalPrice, 100.0));
        TextView original = helper.getView(R.id.tv_member_original);
        // setFlags replaces the paint's flags with strike-through alone. It is reapplied on each
        // bind, so recycled rows keep the line.
        original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        helper.itemView.setSelected(helper.getLayoutPosition() == selectedPosition);
    }
}
