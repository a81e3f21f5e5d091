/*
 * Fills the side menu, giving each row a label from the names array and an icon found by drawable
 * name from the images array at the same index. Rows are recycled through a ViewHolder, which also
 * keeps the label's original text colours so that the orange highlight can be undone.
 */
package iptv.zdc.com.iptv;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class DataAdapter_SideMenu extends BaseAdapter {
    private FragmentActivity activity;
    private String[] pv_name;
    private String[] pv_image;

    /**
     * Being static, the inflater is shared and replaced by each newly built adapter.
     */
    private static LayoutInflater inflater = null;


    public DataAdapter_SideMenu(FragmentActivity a, String[] names, String[] images ) {
        activity = a;
        pv_name = names;
        pv_image = images;

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return pv_name.length;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder
    {
        public TextView name;
        public ImageView image;
        public ColorStateList color;

    }

    public View getView(final int position, View convertView, ViewGroup parent) {


        ViewHolder holder;
        View vi= convertView;

        if (convertView == null)
        {
            vi = inflater.inflate(R.layout.listview_row_sidemenu, null);

            holder= new ViewHolder();
            holder.name = vi.findViewById(R.id.txt_menu_name);
            holder.image = vi.findViewById(R.id.img_menu);
            // The colours are captured from the freshly inflated layout, before any row is turned
            // orange, so they are the layout's defaults.
            holder.color = holder.name.getTextColors();
            vi.setTag(holder);
        }
        else {
            holder = (ViewHolder)vi.getTag();
        }

        holder.name.setText(pv_name[position]);
        // Entries at positions 5 and 6 are drawn in orange; the others keep the row's own colour.
        if (position==5 || position==6)
        {
            holder.name.setTextColor(activity.getResources().getColor(R.color.Orange));
        }
        else
        {
            // Resetting is needed because a recycled row may have been orange when it was last
            // shown at position 5 or 6.
            holder.name.setTextColor(holder.color);
        }
        // Each image entry is a drawable resource name, looked up in this app's package each time
        // the row is bound.
        int resID = activity.getResources().getIdentifier(pv_image[position], "drawable", activity.getPackageName());
        holder.image.setImageResource(resID);



        return vi;
    }
}
