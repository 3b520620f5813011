/*
 * Lists the VIP power names from a string-array resource and pairs each with a drawable looked up
 * by its position. A view holder kept in each row's tag lets recycled rows skip inflation and view
 * lookups. The length of the names array sets the row count.
 */
package app.click;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.qipao.R;

public class IconTipAdapter extends BaseAdapter {
    public Context context;
    public String[] powerNames;
    public IconTipAdapter(Context context) {
        this.context = context;
        this.powerNames = context.getResources().getStringArray(R.array.vip_power_names);
    }

    public int getCount() {
        return this.powerNames == null ? 0 : this.powerNames.length;
    }

    public Object getItem(int position) {
        // getItem returns the position itself rather than the name, and getItemId gives 0 for
        // every row.
        return position;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        IconTipViewHolder holder;
        View v;
        // On first use a row inflates the layout and stores its holder in the view's tag. Recycled
        // rows take the holder back from that tag.
        if (convertView == null) {
            holder = new IconTipViewHolder();
            v = LayoutInflater.from(this.context).inflate(R.layout.item_vip_power_icon_name, null);
            holder.icon = v.findViewById(R.id.iv_icon);
            holder.label = v.findViewById(R.id.tv_item_name);
            v.setTag(holder);
        } else {
            holder = (IconTipViewHolder) convertView.getTag();
            v = convertView;
        }
        // icons are looked up by position: icon_vip_power_tip_0, icon_vip_power_tip_1, ...
        int iconID = this.context.getResources().getIdentifier("icon_vip_power_tip_" + position, "drawable", this.context.getPackageName());
        holder.label.setText(this.powerNames[position]);
        // If the id is 0, the row's icon is left empty.
        holder.icon.setImageResource(iconID);
        return v;
    }

    public class IconTipViewHolder {
        public ImageView icon;
        public TextView label;

    }
}
