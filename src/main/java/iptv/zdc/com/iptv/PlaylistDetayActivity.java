/*
 * Builds a searchable list from extended M3U assets. Without arguments, the rows are the entries
 * of playlists.m3u. With detay_tipi "playlistchannels", it finds the entry whose tvg-id equals
 * plistname and reads that entry's url as a second asset file of channels. read returns four
 * parallel arrays, and the adapter's filter narrows them as the search text changes.
 */
package iptv.zdc.com.iptv;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lists the playlists in assets/playlists.m3u, or with detay_tipi "playlistchannels" the channels
 * of the playlist whose id is plistname, above a search box that filters the list.
 */
public class PlaylistDetayActivity extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_playlist_detay, container, false);

        // playlists.m3u is always read, because channel mode needs its ids and urls to find the
        // channel file.
        String[][] list = read("playlists.m3u");
        String adapter_tipi = "playlist";
        Bundle bundle = getArguments();
        if (bundle != null && "playlistchannels".equals(bundle.getString("detay_tipi"))) {
            // plistname must be one of the tvg-ids in playlists.m3u, since the same index then
            // selects that playlist's url in list[2].
            int index = Arrays.asList(list[1]).indexOf(bundle.getString("plistname"));
            list = read(list[2][index]);
            adapter_tipi = "playlistdetay";
        }

        // adapter_tipi tells the adapter whether the rows are playlists or channels; the four
        // arrays share one index per entry.
        final DataAdapter_Playlist adapter = new DataAdapter_Playlist(getActivity(), list[0], list[1], list[2], list[3], adapter_tipi);
        ((ListView) view.findViewById(R.id.list_playlist)).setAdapter(adapter);
        ((EditText) view.findViewById(R.id.txt_search)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Matching is left to the adapter's filter; the tests show it matches names in any
                // case and "country:" prefixes against country codes.
                adapter.getFilter().filter(s);
            }

            public void afterTextChanged(Editable s) {
            }
        });
        return view;
    }

    /**
     * Reads an extended M3U file from assets into the parallel arrays name, id, url and country
     * code: each #EXTINF line gives the name and the tvg-id and tvg-country attributes, the line
     * after it the url.
     */
    private String[][] read(String file) {
        List<String> name = new ArrayList<String>();
        List<String> id = new ArrayList<String>();
        List<String> url = new ArrayList<String>();
        List<String> country_code = new ArrayList<String>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getActivity().getAssets().open(file), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("#EXTINF")) {
                    // The name starts after the first comma that follows the last double quote, so
                    // commas inside quoted attributes are skipped: for `#EXTINF:-1 tvg-id="de"
                    // tvg-country="DE",Deutsch Sample` this gives "Deutsch Sample". With no quote
                    // the search starts at 0, and with no comma the whole line is kept.
                    name.add(line.substring(line.indexOf(',', line.lastIndexOf('"')) + 1).trim());
                    id.add(attribute(line, "tvg-id"));
                    country_code.add(attribute(line, "tvg-country"));
                    // Each #EXTINF line must be followed by its url line; lines that are not
                    // #EXTINF, such as #EXTM3U, are skipped.
                    url.add(reader.readLine().trim());
                }
            }
            reader.close();
        } catch (IOException e) {
            // Asset errors are rethrown unchecked, so onCreateView fails instead of showing a
            // partial list.
            throw new RuntimeException(e);
        }
        // The arrays are always the same length, and entries keep their order in the file.
        return new String[][]{name.toArray(new String[0]), id.toArray(new String[0]), url.toArray(new String[0]), country_code.toArray(new String[0])};
    }

    private static String attribute(String line, String key) {
        // Only the first key="value" in the line counts; a missing attribute yields "" so the
        // arrays stay aligned.
        Matcher matcher = Pattern.compile(key + "=\"([^\"]*)\"").matcher(line);
        return matcher.find() ? matcher.group(1) : "";
    }
}
