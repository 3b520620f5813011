/*
 * Keeps the name counter in AddRingListDialog in step with the name field after each edit. The two
 * before/on-change hooks do nothing.
 */
package ringlist.dialog

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.music.qipao.dialog.AddRingListDialog

/**
 * 名称长度监听器
 */
class NameLengthWatcher(val dialog: AddRingListDialog) : TextWatcher {
    
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // 实时显示已输入字数
        val binding = dialog.binding
        // The text is read from the field rather than from s. The 12 is only displayed and is not
        // enforced here.
        if (TextUtils.isEmpty(binding.etRingListName.getText().toString())) {
            binding.tvNameCount.setText("0/12")
        } else {
            // The count is in UTF-16 characters. For example, "abcde" shows "5/12".
            binding.tvNameCount.setText(binding.etRingListName.getText().toString().length.toString() + "/12")
        }
    }
}
