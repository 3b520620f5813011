/*
 * Loads VIP packages from a JSON array into the activity's vipPackageList and shows them. The
 * adapter gets the list, the selection resets to the first package, and the pay way is refreshed.
 * Elements that fail JSON parsing are skipped. An error or a null array changes nothing.
 */
package app.listener;

import com.music.qipao.activity.BecomeVipNewActivity;
import com.music.qipao.adapter.VipPackageAdapter;
import com.music.qipao.bean.VipPackageInfo;
import com.music.qipao.net.interceptors.OnResponseListener;

import org.json.JSONArray;
import org.json.JSONException;

import com.music.qipao.net.utils.AppUtils;

public class VipPackageResponseListener implements OnResponseListener {

    public final BecomeVipNewActivity activity;

    public VipPackageResponseListener(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String code, String message, String detail) {
    }

    @Override
    public void onSuccess(Object o) {
        JSONArray res = (JSONArray) o;
        if (res != null) {
            for (int i = 0; i < res.length(); i++) {
                try {
                    VipPackageInfo info = AppUtils.fromJson(res.getJSONObject(i).toString(), VipPackageInfo.class);
                    // Items are appended, not replaced, so a second response adds to the packages
                    // already in the list.
                    activity.vipPackageList.add(info);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            activity.adapter.setNewData(activity.vipPackageList);
            VipPackageAdapter adapter = activity.adapter;
            adapter.selectedPosition = 0;
            adapter.notifyDataSetChanged();
            // refreshPayWay is called last, after the list and selection are in place.
            activity.refreshPayWay();
        }
    }
}
