/*
 * Shows barrage messages as a vertical stack of white text lines, one per message.
 */
package com.music.qipao.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.music.qipao.bean.BarrageInfo;

import java.util.ArrayList;

/**
 * Barrage of the VIP page: one line per message, replaced as a whole by setBarrageInfos.
 */
public class BarrageView extends LinearLayout {
    public ArrayList<BarrageInfo> barrageInfos = new ArrayList<>();

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Keeps the given list and rebuilds every line from it, so an empty list leaves the view
     * empty. Padding is in pixels: 24 left and right, 6 top and bottom.
     */
    public void setBarrageInfos(ArrayList<BarrageInfo> infos) {
        barrageInfos = infos;
        removeAllViews();
        for (BarrageInfo info : infos) {
            TextView line = new TextView(getContext());
            line.setText(info.getMessage());
            line.setTextColor(Color.WHITE);
            line.setPadding(24, 6, 24, 6);
            addView(line);
        }
    }
}
