/*
 * Shows either a list of playlists or one playlist's channels, depending on the adapter type
 * string, and lets the list be narrowed by a name search or a "COUNTRY:" code. Rows are drawn from
 * the current name, URL and id arrays. The filter always searches the original arrays kept at
 * construction, then swaps in new current arrays and asks the list to redraw. A row click either
 * opens the detail fragment for that playlist or starts the video player on the row's URL.
 */
package iptv.zdc.com.iptv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataAdapter_Playlist extends BaseAdapter implements View.OnClickListener, Filterable {
    private FragmentActivity activity;
    String[] pv_name;
    String[] pv_url;
    String[] pv_plist_id;
    String[] pv_country_code;
    /**
     * The org_ arrays start as the very same arrays as the pv_ ones and are never reassigned.
     * Every search therefore starts from the full data, while publishResults replaces only the pv_
     * fields.
     */
    String[] org_pv_name;
    String[] org_pv_url;
    String[] org_pv_plist_id;
    String[] org_pv_country_code;
    private String adapter_type;

    private static LayoutInflater inflater = null;

    CustomFilter filter;

    /**
     * The arrays are parallel, so index i in each describes the same entry. The row count comes
     * from the name array, so the other arrays must be at least as long.
     */
    public DataAdapter_Playlist(FragmentActivity a, String[] name, String[] plist_id, String[] url, String[] country_code, String adapter_tipi) {
        activity = a;
        pv_name = name;
        pv_plist_id = plist_id;
        pv_url=url;
        adapter_type=adapter_tipi;
        pv_country_code=country_code;

        org_pv_name=name;
        org_pv_plist_id = plist_id;
        org_pv_url=url;
        org_pv_country_code=country_code;
        // The inflater is static, so each new adapter replaces the one shared by all instances.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return pv_name.length;
    }

    /**
     * Returns the position itself rather than an entry, since rows are read straight from the
     * arrays.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public Filter getFilter(){
        if(filter == null){
            filter=new CustomFilter();
        }
        return filter;
    }

    public static class ViewHolder
    {
        public TextView item_no;
        public TextView name;
        public TextView item_url;
        public Button btn_premium;
        public TextView plist_id;
        public ImageView image;

    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View vi= convertView;

        if (convertView == null)
        {
            // The row layout is picked by adapter type. The holder is stored on the view as its
            // tag, so a recycled view keeps the layout it was inflated with.
            if (adapter_type.contentEquals("playlist")) {
                vi = inflater.inflate(R.layout.listview_row_playlist, null);
            } else if (adapter_type.contentEquals("playlistdetay"))
            {
                vi = inflater.inflate(R.layout.listview_row_playlistdetay, null);
            }

            holder= new ViewHolder();
            holder.name = vi.findViewById(R.id.txt_name);
            holder.plist_id = vi.findViewById(R.id.txt_id);
            holder.image = vi.findViewById(R.id.image);
            holder.item_no = vi.findViewById(R.id.txt_no);
            holder.item_url = vi.findViewById(R.id.txt_url);
            vi.setTag(holder);
        }
        else {
            holder = (ViewHolder)vi.getTag();
        }

        holder.name.setText(pv_name[position]);

        holder.item_url.setText(pv_url[position]);
        // Numbering is 1-based and follows the current, possibly filtered, list, so an entry's
        // number changes after a search.
        holder.item_no.setText(String.valueOf(position+1));


        activity.getApplicationContext().getSharedPreferences("preferences", 0).getString("premium", "");
        // A fresh listener is attached on each bind so that a recycled row reports its new
        // position, not the one it had before.
        vi.setOnClickListener(new OnItemClickListener(position));

        return vi;
    }



    @Override
    public void onClick(View v)
    {

    }
    private class OnItemClickListener  implements View.OnClickListener
    {
        private int mPosition;
        OnItemClickListener(int position){
            mPosition = position;
        }
        @Override
        public void onClick(View arg0) {

            if (adapter_type.contentEquals("playlist")) {
                // The cast requires the hosting activity to be a MainActivity. The new fragment
                // gets the playlist id under "plistname" and replaces whatever is shown in
                // content_frame.
                MainActivity fca = (MainActivity) activity;
                fca.secilen_fragment = "PlaylistDetay";
                Fragment fragment = new PlaylistDetayActivity();
                Bundle bundle = new Bundle();
                bundle.putString("detay_tipi", "playlistchannels");
                bundle.putString("plistname", pv_plist_id[mPosition]);
                fragment.setArguments(bundle);
                if (fragment != null) {
                    FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.content_frame, fragment);
                    ft.commit();

                }

            }
            else if (adapter_type.contentEquals("playlistdetay"))
            {
                // The row's stream URL is passed to VlcActivity as the location extra.
                Intent intent = new Intent(activity, VlcActivity.class);
                intent.putExtra("com.compdigitec.libvlcandroidsample.VideoActivity.location", pv_url[mPosition]);
                activity.startActivity(intent);
            }
        }
    }

    class CustomFilter extends Filter {
        /**
         * Filter runs this off the UI thread. The three result lists are filled together, so they
         * keep the same order and length.
         */
        protected FilterResults performFiltering(CharSequence constraint){
            FilterResults results = new FilterResults();

            List<String> filterList_name=new ArrayList<String>();
            List<String> filterList_url=new ArrayList<String>();
            List<String> filterList_plistid=new ArrayList<String>();


                if (constraint!=null && constraint.length()>0)
                {
                    // The constraint and each name are uppercased, so a name matches in any case.
                    constraint=constraint.toString().toUpperCase();

                    // "COUNTRY:XX" filters by two-letter country code
                    if (( constraint.toString().contains("COUNTRY:") )&& constraint.toString().length()==10)
                    {
                        // A length of exactly 10 means "COUNTRY:" (8 characters) plus two letters,
                        // which substring(8,10) takes. For example, typing "country:de" becomes
                        // "COUNTRY:DE" and keeps entries whose code contains "DE". Stored codes
                        // are compared as they are, not uppercased.
                        for (int i=0;i<org_pv_country_code.length;i++)
                        {
                            Log.d("a",constraint.toString().substring(8,10));
                            if (org_pv_country_code[i].contains(constraint.toString().substring(8,10)))
                            {
                                filterList_name.add(org_pv_name[i]);
                                filterList_url.add(org_pv_url[i]);
                                filterList_plistid.add(org_pv_plist_id[i]);
                            }
                        }
                    }
                    else
                    {
                        for (int i=0;i<org_pv_name.length;i++)
                        {

                            // For example, "bbc" becomes "BBC" and matches the name "Bbc One".
                            if (org_pv_name[i].toUpperCase().contains(constraint))
                            {
                                filterList_name.add(org_pv_name[i]);
                                filterList_url.add(org_pv_url[i]);
                                filterList_plistid.add(org_pv_plist_id[i]);
                            }
                        }

                    }


                    // The lists are packed in the order name, URL, id. publishResults reads them
                    // back by index 0, 1 and 2, so this order must not change.
                    List<List<String>> combined2d = new ArrayList<>();
                    combined2d.add(filterList_name);
                    combined2d.add(filterList_url);
                    combined2d.add(filterList_plistid);

                    results.count = filterList_name.size();
                    results.values = combined2d;


            }
            else
            {
                // An empty or null search restores the full data by wrapping the original arrays.
                filterList_name = Arrays.asList(org_pv_name);
                filterList_url= Arrays.asList(org_pv_url);
                filterList_plistid= Arrays.asList(org_pv_plist_id);

                List<List<String>> combined2d = new ArrayList<>();
                combined2d.add(filterList_name);
                combined2d.add(filterList_url);
                combined2d.add(filterList_plistid);

                results.count = filterList_name.size();
                results.values = combined2d;

            }

            return results;
        }

        protected void publishResults(CharSequence constraint, FilterResults results) {

            // This runs on the UI thread. Each list is copied into a new array, so the original
            // arrays are never written.
            List<List<String>> combined2d = (ArrayList<List<String>>)results.values;

            pv_name = new String[combined2d.get(0).size()];
            pv_name=combined2d.get(0).toArray(pv_name);

            pv_url = new String[combined2d.get(1).size()];
            pv_url=combined2d.get(1).toArray(pv_url);

            pv_plist_id = new String[combined2d.get(2).size()];
            pv_plist_id=combined2d.get(2).toArray(pv_plist_id);

            // This makes the list call getCount and getView again over the new arrays.
            notifyDataSetChanged();
        }
    }
}
