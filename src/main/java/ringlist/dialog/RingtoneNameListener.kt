/*
 * Copies a ringtone name entered in an input dialog into the dialog's label and into its
 * ringListDetails, which must not be null.
 */
package ringlist.dialog

import com.music.qipao.dialog.AddRingListDialog

/**
 * 铃声名称监听器
 */
class RingtoneNameListener(val dialog: AddRingListDialog) : InputDialog.OnResultListener {
    override fun onResult(result: String) {
        // 处理铃声名称变更
        dialog.binding.tvRingtoneName.setText(result)
        dialog.ringListDetails!!.ringtoneName = result
    }
}
