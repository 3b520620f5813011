/*
 * Collects a new ring list's fields and submits them. onCreateView wires the name watcher and two
 * rows that each open an InputDialog. Each of those gets the row's current text and a listener
 * object built with this fragment. onViewCreated may stack a permission explanation on top of the
 * dialog. create() checks the name and calls ServerApi. The helper objects all receive this
 * fragment, so they share its binding, listener and ringListDetails.
 */
package com.music.qipao.dialog

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.music.qipao.net.utils.AppUtils
import com.music.qipao.bean.RingListDetails
import com.music.qipao.databinding.DialogAddRingListBinding
import com.music.qipao.net.ServerApi
import ringlist.dialog.DescriptionListener
import ringlist.dialog.InputDialog
import ringlist.dialog.NameLengthWatcher
import ringlist.dialog.RingOrderResponseListener
import ringlist.dialog.RingtoneNameListener
import ringlist.dialog.StoragePermissionCallback

/**
 * 新建铃单: the name with its "n/12" counter, the ringtone name and the description through an
 * InputDialog; 确定 creates the list on the server and tells the listener through onAdd.
 */
class AddRingListDialog : DialogFragment() {
    @JvmField var listener: RingListDialogListener? = null
    /**
     * This is assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException, so create() only works once the view exists.
     */
    lateinit var binding: DialogAddRingListBinding
    /**
     * This starts as a fresh RingListDetails rather than null. create() falls back to its
     * ringtoneName when the name field is blank.
     */
    var ringListDetails: RingListDetails? = RingListDetails()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogAddRingListBinding.inflate(inflater, container, false)
        // The watcher is built with the fragment, not the EditText, so it can reach the binding to
        // update the counter.
        binding.etRingListName.addTextChangedListener(NameLengthWatcher(this))
        binding.tvRingtoneName.setOnClickListener {
            InputDialog(requireContext(), "铃声名称", binding.tvRingtoneName.text, RingtoneNameListener(this)).show()
        }
        binding.tvDescription.setOnClickListener {
            InputDialog(requireContext(), "描述", binding.tvDescription.text, DescriptionListener(this)).show()
        }
        // dismiss() does not trigger onCancel, so this explicit call is the only one the listener
        // gets on this path.
        binding.tvCancel.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
        binding.tvConfirm.setOnClickListener { create() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ring lists keep their ringtones in storage, so the permission is asked for first.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The confirm button runs callback.requestStoragePermissions. Choosing 取消 leaves the
            // permission ungranted and this dialog still open.
            val callback = StoragePermissionCallback(this)
            val permissionDialog = PermissionCheckDialog()
            permissionDialog.setMessage("新建铃单需要存储权限，用于保存铃声")
            permissionDialog.onClickListener = PermissionCheckDialog.OnConfirmListener { callback.requestStoragePermissions() }
            // childFragmentManager ties the explanation dialog to this dialog fragment rather than
            // to the activity.
            permissionDialog.show(childFragmentManager, "PermissionCheckDialog")
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // This handles back presses and taps outside the dialog, so the listener hears about those
        // the same way as the cancel button.
        listener?.onCancel()
    }

    /** The typed name, else the ringtone name; the reply goes to RingOrderResponseListener. */
    fun create() {
        // trim makes a name of only spaces count as empty. For example, "  " becomes "" and the
        // ringtone name is tried instead.
        var name = binding.etRingListName.text.toString().trim()
        if (name.isEmpty()) {
            name = ringListDetails?.ringtoneName ?: ""
        }
        // If the typed name and ringtoneName are both blank, or ringListDetails is null, there is
        // nothing to send: a toast is shown and no request is made.
        if (name.isEmpty()) {
            AppUtils.showToast(requireContext(), "请输入铃单名称")
            return
        }
        // The request is asynchronous. create() itself neither dismisses the dialog nor calls
        // listener.
        ServerApi.createRingList(name, RingOrderResponseListener(this))
    }

    /**
     * onCancel arrives from either the 取消 button or a cancelled dialog.
     */
    interface RingListDialogListener {
        fun onAdd()
        fun onCancel()
    }
}
