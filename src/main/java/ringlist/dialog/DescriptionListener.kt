/*
 * Copies a description entered in an input dialog into the dialog's label and into its
 * ringListDetails, which must not be null.
 */
package ringlist.dialog

import com.music.qipao.dialog.AddRingListDialog

/**
 * 描述监听器
 */
class DescriptionListener(val dialog: AddRingListDialog) : InputDialog.OnResultListener {
    override fun onResult(result: String) {
        // 处理描述变更
        dialog.binding.tvDescription.setText(result)
        dialog.ringListDetails!!.description = result
    }
}
