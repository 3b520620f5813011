/*
 * Inflates the view binding and wires back and the two pay-way rows to onClick, buy to
 * RenewalClickListener and the rule link to VipRenewalWebListener. It then turns the two agreement
 * titles inside the agreement text into clickable spans. updatePayWay runs once before the plans
 * load, so the WeChat row shows checked by default. The plans are then requested with
 * RenewalListCallback, which is given this activity. payWay, memberBean and memberList are public
 * state that the listeners holding this activity can reach.
 */
package com.music.qipao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.music.qipao.MainActivity;
import com.music.qipao.databinding.ActivityBecomeVipByServiceBinding;
import com.music.qipao.net.ServerApi;
import com.svkj.lib_trackz.bean.MemberBean;

import java.util.ArrayList;
import java.util.List;

import app.listener.RenewalAgreementSpan;
import app.listener.RenewalClickListener;
import app.listener.RenewalListCallback;
import app.listener.RenewalProtocolSpan;
import app.listener.VipRenewalWebListener;

/**
 * Renewal (auto-renewing member) page: the memberType "5" plan, WeChat or Alipay, the agreement
 * links. A finished payment leaves with result 2002.
 */
public class VipRenewalActivity extends AppCompatActivity implements View.OnClickListener {
    public ActivityBecomeVipByServiceBinding binding;

    public List<MemberBean> memberList = new ArrayList<>();

    /**
     * The plan that is bought; set by RenewalListCallback, null until the plans load.
     */
    public MemberBean memberBean;

    /**
     * 0 WeChat, 1 Alipay.
     */
    public int payWay = 0;

    /**
     * Set from the "isGuide" extra; from the guide the page leaves to MainActivity.
     */
    public boolean fromGuide = false;

    public boolean isAliPaySelected() {
        // Any value but 1 counts as WeChat; onClick only ever sets 0 or 1.
        return payWay == 1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBecomeVipByServiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Read once; a missing extra gives false, so exitPage then only finishes.
        fromGuide = getIntent().getBooleanExtra("isGuide", false);

        binding.back.setOnClickListener(this);
        binding.payWx.setOnClickListener(this);
        binding.payAli.setOnClickListener(this);
        binding.buy.setOnClickListener(new RenewalClickListener(this));
        binding.rule.setOnClickListener(new VipRenewalWebListener(this));

        String text = binding.agreement.getText().toString();
        SpannableString spannable = new SpannableString(text);
        // The agreement text must contain this title exactly. Otherwise indexOf gives -1 and
        // setSpan throws on the negative start. The same holds for the second title.
        int start = text.indexOf("《会员服务协议》");
        spannable.setSpan(new RenewalAgreementSpan(this), start, start + "《会员服务协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = text.indexOf("《自动续费服务协议》");
        spannable.setSpan(new RenewalProtocolSpan(this), start, start + "《自动续费服务协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.agreement.setText(spannable);
        // A transparent highlight keeps a tapped link from being tinted.
        binding.agreement.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod routes taps on the text to the spans set above.
        binding.agreement.setMovementMethod(LinkMovementMethod.getInstance());

        updatePayWay();
        ServerApi.getMemberDetail(new RenewalListCallback(this));
    }

    @Override
    public void onClick(View view) {
        // Only back, payWx and payAli use this listener, so any view that is not back is one of
        // the two pay-way rows.
        if (view == binding.back) {
            exitPage();
        } else {
            // Example: tapping payAli sets 1, and updatePayWay then selects aliCheck and clears
            // wxCheck; tapping payWx sets 0.
            payWay = view == binding.payAli ? 1 : 0;
            updatePayWay();
        }
    }

    public void updatePayWay() {
        binding.wxCheck.setSelected(payWay == 0);
        binding.aliCheck.setSelected(payWay == 1);
    }

    /**
     * From the guide it opens MainActivity; otherwise it only finishes, keeping any result set.
     */
    public void exitPage() {
        // MainActivity is started before finish, so the user lands there rather than on whatever
        // screen lies below.
        if (fromGuide) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
