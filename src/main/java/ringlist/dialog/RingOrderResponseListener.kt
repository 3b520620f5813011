package ringlist.dialog

import com.music.qipao.dialog.AddRingListDialog
import com.music.qipao.net.ServerApi
import com.music.qipao.net.interceptors.OnResponseListener
import com.music.qipao.net.utils.AppUtils
import app.util.PrefsStore

/**
 * 新建铃单响应监听器
 */
class RingOrderResponseListener(val dialog: AddRingListDialog, val described: Boolean = false) : OnResponseListener {
    /**
     * A failed create made no list on the server: the dialog stays open. A failed description
     * update comes after the list was made, which then counts as created.
     */
    override fun onError(code: String?, message: String?, data: String?) {
        if (!described) return AppUtils.showToast(dialog.requireContext(), "新建铃单失败！")
        AppUtils.showToast(dialog.requireContext(), "新建铃单成功！")

        dialog.listener?.onAdd()
        dialog.dismiss()
    }

    /**
     * requireContext() throws once the dialog is detached, so the toast is shown before dismiss().
     */
    override fun onSuccess(o: Any?) {
        // The create call takes the name only: the new list (the device copy's last, whose id the
        // server gives it too) then gets the typed description by an update, whose reply ends here.
        if (!described) {
            val made = PrefsStore.getRingDetailsList(dialog.requireContext()).last()
            ServerApi.updateRingListDetails(made.id, null, made.ringtoneName, dialog.ringListDetails?.description, RingOrderResponseListener(dialog, true))
            return
        }
        // 创建成功
        AppUtils.showToast(dialog.requireContext(), "新建铃单成功！")

        // 通知监听器创建完成
        dialog.listener?.onAdd()

        // 关闭对话框
        dialog.dismiss()
    }
}
