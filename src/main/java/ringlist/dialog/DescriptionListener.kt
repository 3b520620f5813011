package ringlist.dialog

import com.music.qipao.dialog.AddRingListDialogKt

/**
 * 描述监听器
 */
class DescriptionListener(val dialog: AddRingListDialogKt) : InputDialog.OnResultListener {
    override fun onResult(result: String) {
        // 处理描述变更
        dialog.binding.tvDescription.setText(result)
        // Throws if ringListDetails is null, after the label has already changed.
        dialog.ringListDetails!!.description = result
    }
}
