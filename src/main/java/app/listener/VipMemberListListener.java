/*
 * Loads the VIP package list into BecomeVipActivityNew. A success rebuilds memberList without the
 * type "5" packages, picks a default selection and refreshes the adapter; an error is only logged.
 */
package app.listener;

import android.util.Log;

import com.music.qipao.activity.BecomeVipActivityNew;
import com.music.qipao.net.interceptors.OnResponseListener;
import com.svkj.lib_trackz.bean.MemberBean;

import java.util.List;

public class VipMemberListListener implements OnResponseListener {

    public final BecomeVipActivityNew activity;

    public VipMemberListListener(BecomeVipActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String code, String msg, String comment) {
        Log.d("BecomeVipActivityNew", "getMemberDetail: +onError");
    }

    @Override
    public void onSuccess(Object success) {
        Log.d("BecomeVipActivityNew", "getMemberDetail: +onSuccess");
        List<MemberBean> memberBeans = (List<MemberBean>) success;
        // Clearing first makes each reply replace the earlier list instead of adding to it, and a
        // null memberType would throw at the equals call.
        activity.memberList.clear();
        for (MemberBean memberBean : memberBeans) {
            if (!memberBean.memberType.equals("5")){
                activity.memberList.add(memberBean);
            }
        }
        // select the last package of type "4"
        int index = 0;
        // The last type "4" package of the shown list wins; if there is none, position 0 stays
        // selected.
        for (int i = 0; i < activity.memberList.size(); i++) {
            if (activity.memberList.get(i).memberType.equals("4")){
                index = i;
            }
        }
        // For example, types 3, 5, 4, 4 keep 3, 4, 4 and select position 2; selectedPosition is
        // set before the final refresh, so the redraw shows the chosen package.
        activity.adapter.setNewData(activity.memberList);
        activity.adapter.selectedPosition = index;
        activity.adapter.notifyDataSetChanged();
    }
}
