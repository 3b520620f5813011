/*
 * Text button for choosing a pay method: the type sets its label and left icon, and the selected
 * state swaps between two backgrounds.
 */
package com.music.qipao.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.music.qipao.R;

/**
 * Pay-method button: type 0 is WeChat, type 1 is Alipay. The selected one is drawn highlighted.
 */
public class PayButtonView extends TextView {
    public int type = 0;

    public PayButtonView(Context context) {
        this(context, null);
    }

    public PayButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setType(0);
        setSelected(false);
    }

    /**
     * Any type other than 0 shows the Alipay label and icon.
     */
    public void setType(int type) {
        this.type = type;
        setText(type == 0 ? "微信支付" : "支付宝支付");
        setCompoundDrawablesWithIntrinsicBounds(type == 0 ? R.drawable.icon_pay_wx : R.drawable.icon_pay_ali, 0, 0, 0);
    }

    /**
     * Overridden so each selection change also sets the background; the constructor calls it with
     * false to set the initial background.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setBackgroundResource(selected ? R.drawable.bg_pay_selected : R.drawable.bg_pay_normal);
    }
}
