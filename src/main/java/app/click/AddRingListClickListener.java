/*
 * Opens the add-ring-list dialog when a view is tapped, using the fragment manager taken from the
 * adapter this listener was made with.
 */
package app.click;

import android.view.View;

import com.music.qipao.adapter.MyDatasListAdapter;
import com.music.qipao.dialog.AddRingListDialog;

public final class AddRingListClickListener implements View.OnClickListener {
    public final MyDatasListAdapter adapter;

    public AddRingListClickListener(MyDatasListAdapter myDatasListAdapter) {
        this.adapter = myDatasListAdapter;
    }

    public final void onClick(View it) {
        // Each tap builds a new dialog and shows it under the tag AddRingListDialogKt.
        new AddRingListDialog().show(this.adapter.fragmentManager, "AddRingListDialogKt");
    }
}
