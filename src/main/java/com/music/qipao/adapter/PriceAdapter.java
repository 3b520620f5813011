/*
 * getView reuses convertView when one is given, writes name and price on two lines and marks the
 * selectedPosition cell as activated. Whoever changes selectedPosition must call
 * notifyDataSetChanged for the mark to move.
 */
package com.music.qipao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.music.qipao.R;
import com.music.qipao.bean.VipPackageInfo;

import java.util.ArrayList;

/**
 * Price grid of PayActivity: one cell per price, the cell at selectedPosition drawn activated (the
 * grid itself sets the selected state of its cells).
 */
public class PriceAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<VipPackageInfo> priceList;
    public int selectedPosition = 0;

    public PriceAdapter(Context context, ArrayList<VipPackageInfo> priceList) {
        this.context = context;
        this.priceList = priceList;
    }

    @Override
    public int getCount() {
        // A null list gives 0 cells. getItem and getView are then never asked for a position, so
        // they can read priceList without a null check.
        return priceList == null ? 0 : priceList.size();
    }

    @Override
    public Object getItem(int position) {
        return priceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires the root of item_price to be a TextView.
        TextView cell = convertView != null ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(R.layout.item_price, parent, false);
        VipPackageInfo info = priceList.get(position);
        // Example: name "Month" and price 18 give two lines, "Month" and "¥18".
        cell.setText(info.getName() + "\n¥" + info.getPrice());
        // Set on every bind, including false, so a recycled cell loses a stale mark.
        cell.setActivated(position == selectedPosition);
        return cell;
    }
}
