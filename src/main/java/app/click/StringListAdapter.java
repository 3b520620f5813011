/*
 * Backs a list view with an ArrayList of strings and shows each string as the text of a
 * popup-window item row.
 */
package app.click;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.music.qipao.R;

import java.util.ArrayList;

public class StringListAdapter extends BaseAdapter {
    public ArrayList<String> items;
    public Context context;
    public StringListAdapter(Context context, ArrayList<String> arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return this.items == null ? 0 : this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and any recycled view passed in is ignored. getItem
        // and getView index the list directly.
        view = LayoutInflater.from(this.context).inflate(R.layout.item_pop_window, null);
        ((TextView) view.findViewById(R.id.tv_item_name)).setText(this.items.get(position));
        return view;
    }
}
