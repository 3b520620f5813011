/*
 * Shows an AlertDialog whose only view is an EditText prefilled with text, where a null text
 * leaves it empty. 确定 passes the edited text as a String to listener and 取消 just closes. Each
 * show() call builds a new EditText and dialog and keeps the latest dialog in the dialog field.
 */
package ringlist.dialog

import android.content.Context
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

/**
 * 输入对话框: one line of text under a title; 确定 hands the text to the listener.
 */
class InputDialog(
    val context: Context,
    val title: String,
    val text: CharSequence?,
    val listener: OnResultListener
) {
    @JvmField var dialog: AlertDialog? = null

    fun show() {
        val editText = EditText(context)
        editText.setText(text)
        dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setView(editText)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ -> listener.onResult(editText.text.toString()) }
            .show()
    }

    interface OnResultListener {
        fun onResult(result: String)
    }
}
