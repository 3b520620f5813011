/*
 * LiveData observer that fills the pay page's price grid from a package response. A null result,
 * payload or data leaves the grid untouched. If the package's config has a price list, that list
 * replaces activity.priceList. Otherwise the previous priceList is kept.
 */
package app.listener;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.music.qipao.activity.PayActivity;
import com.music.qipao.adapter.PriceAdapter;
import com.music.qipao.bean.PackageBean;
import com.music.qipao.net.Response;

import java.util.ArrayList;

import base.data.ResourceResult;

public class PriceObserver implements Observer {
    public final PayActivity activity;

    public PriceObserver(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Object result) {
        ResourceResult resultData = (ResourceResult) result;
        if (resultData != null && resultData.data != null && ((Response) resultData.data).getData() != null) {
            PackageBean packageBean = (PackageBean) ((Response) resultData.data).getData();
            if (packageBean.getConfig() != null && packageBean.getConfig().getPrice() != null) {
                // The cast needs getPrice to return an ArrayList at runtime; any other List type
                // throws ClassCastException here.
                activity.priceList = (ArrayList) packageBean.getConfig().getPrice();
            }
            // A new PriceAdapter is built over priceList on every emission and set on gv_product,
            // replacing the previous adapter and its state.
            activity.priceAdapter = new PriceAdapter(activity, activity.priceList);
            activity.gv_product.setAdapter(activity.priceAdapter);
        }
    }
}
