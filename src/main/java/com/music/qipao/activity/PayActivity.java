/*
 * Loads a price list, lets the user pick one in a grid and creates a WeChat or Alipay order for it
 * through a Retrofit interface built on Net.retrofit(). Every request goes through load, which
 * parses the JSON reply and posts a ResourceResult into one of three LiveData fields. The
 * observers registered in onCreate react to these while the activity is at least started. Alipay's
 * outcome comes back through handler as message 1, and a paid status closes the page.
 */
package com.music.qipao.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.music.qipao.R;
import com.music.qipao.adapter.PriceAdapter;
import com.music.qipao.bean.OrderAliBean;
import com.music.qipao.bean.OrderInofBean;
import com.music.qipao.bean.PackageBean;
import com.music.qipao.bean.PayResult;
import com.music.qipao.bean.VipPackageInfo;
import com.music.qipao.net.Net;
import com.music.qipao.net.Response;
import com.music.qipao.net.utils.AppUtils;
import com.music.qipao.widget.PayButtonView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

import app.listener.AliOrderObserver;
import app.listener.PriceObserver;
import app.listener.WeChatOrderObserver;
import base.data.ResourceResult;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Price-grid pay page: the prices, then a WeChat or Alipay order for the selected price. Each
 * request's reply reaches its observer as a ResourceResult (data null when the request failed).
 */
public class PayActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    public GridView gv_product;
    /**
     * onClick reads the selected price's id from here at priceAdapter.selectedPosition.
     */
    public ArrayList<VipPackageInfo> priceList = new ArrayList<>();
    /**
     * Not assigned in this class; onClick treats null as prices not yet loaded.
     */
    public PriceAdapter priceAdapter;
    public String orderNo;

    /**
     * All three start without a value; each gets one only when its load call completes.
     */
    public MutableLiveData<ResourceResult> priceData = new MutableLiveData<>();
    public MutableLiveData<ResourceResult> wxOrderData = new MutableLiveData<>();
    public MutableLiveData<ResourceResult> aliOrderData = new MutableLiveData<>();

    /**
     * what == 1 carries the Alipay result map; "9000" means paid.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                // Whoever posts a message with what 1 must put the Alipay result Map<String,
                // String> in obj.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    AppUtils.showToast(PayActivity.this, "支付成功！");
                    // A paid status closes the page; any other status keeps it open for another
                    // try.
                    finish();
                } else {
                    AppUtils.showToast(PayActivity.this, "支付失败");
                }
            }
        }
    };

    /**
     * The pay service of this page.
     */
    public interface PayApi {
        /**
         * Paths are relative to the base URL that Net.retrofit() is built with.
         */
        @GET("api/pay/price")
        Call<ResponseBody> getPrice();

        @POST("api/pay/order")
        Call<ResponseBody> createOrder(@Query("payType") int payType, @Query("priceId") String priceId);
    }

    /**
     * Created with the activity object, before onCreate runs.
     */
    public PayApi api = Net.retrofit().create(PayApi.class);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        gv_product = findViewById(R.id.gv_product);
        gv_product.setOnItemClickListener(this);
        PayButtonView wxPayButton = findViewById(R.id.wxPayBtn);
        PayButtonView aliPayButton = findViewById(R.id.zfbPayBtn);
        wxPayButton.setType(0);
        aliPayButton.setType(1);
        wxPayButton.setOnClickListener(this);
        aliPayButton.setOnClickListener(this);
        findViewById(R.id.backIV).setOnClickListener(this);

        // Each observer is bound to this activity's lifecycle and is removed when the activity is
        // destroyed.
        priceData.observe(this, new PriceObserver(this));
        wxOrderData.observe(this, new WeChatOrderObserver(this));
        aliOrderData.observe(this, new AliOrderObserver(this));
        load(api.getPrice(), PackageBean.class, priceData);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the highlight changes here; no order is made until a pay button is tapped.
        priceAdapter.selectedPosition = position;
        priceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.backIV) {
            finish();
            return;
        }
        // Nothing to order until the prices have loaded.
        if (priceAdapter == null || priceList.isEmpty()) return;
        // Example: tapping the third price sets selectedPosition 2, and that entry's id goes into
        // createOrder.
        String priceId = priceList.get(priceAdapter.selectedPosition).getId();
        if (id == R.id.wxPayBtn) {
            // Both buttons use the same endpoint, but the WeChat reply is parsed as OrderInofBean
            // and the Alipay reply as OrderAliBean, each into its own LiveData.
            load(api.createOrder(0, priceId), OrderInofBean.class, wxOrderData);
        } else if (id == R.id.zfbPayBtn) {
            load(api.createOrder(1, priceId), OrderAliBean.class, aliOrderData);
        }
    }

    /**
     * Posts the reply's content, read as type, wrapped in a Response; a failed request or a code
     * other than 100 posts a ResourceResult without data.
     */
    public void load(Call<ResponseBody> call, final Class<?> type, final MutableLiveData<ResourceResult> liveData) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                // Stays null unless the body parses and its code is 100.
                Response result = null;
                try {
                    // Any exception here, such as a null body, invalid JSON or a missing "code",
                    // is caught and ends as a result without data.
                    JSONObject json = new JSONObject(response.body().string());
                    // Only code 100 counts as success; any other code gives the same empty result
                    // as a network failure.
                    if (json.getInt("code") == 100) {
                        // "content" is parsed into the requested type, and message is taken as
                        // sent.
                        result = new Response(100, json.optString("message"), AppUtils.fromJson(json.optString("content"), type));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A value is posted whatever happened, so the observer always hears back; null
                // data means the request failed.
                liveData.setValue(new ResourceResult(result));
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure or cancelled call posts the same empty result as a bad reply.
                liveData.setValue(new ResourceResult(null));
            }
        });
    }
}
