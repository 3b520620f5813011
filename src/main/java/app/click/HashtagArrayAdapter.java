/*
 * Backs a list view with an array of hashtag strings and shows each one as text with a leading
 * "#".
 */
package app.click;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.music.qipao.R;

public class HashtagArrayAdapter extends BaseAdapter {
    public Context context;
    public String[] currentHashtag;

    public HashtagArrayAdapter(Context context, String[] foundHashtag) {
        this.context = context;
        this.currentHashtag = foundHashtag;
    }

    public int getCount() {
        // A null array counts as empty, so the list shows no rows instead of failing.
        return this.currentHashtag == null ? 0 : this.currentHashtag.length;
    }

    public Object getItem(int position) {
        return this.currentHashtag[position];
    }

    public long getItemId(int position) {
        // The row's position doubles as its id.
        return position;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and any recycled view passed in is ignored. The
        // layout is given by a numeric resource id.
        view = LayoutInflater.from(this.context).inflate(2131493009, null);
        ((TextView) view.findViewById(R.id.tv_item_name)).setText("#" + this.currentHashtag[position]);
        return view;
    }
}
