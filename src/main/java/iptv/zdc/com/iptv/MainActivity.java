/*
 * Shows a side menu and, in content_frame, a list fragment that starts on the playlists. Every
 * side menu entry leads back to the playlists. The public secilen_fragment records which list is
 * shown, and the back button reads it, because fragment swaps are not put on the back stack.
 */
package iptv.zdc.com.iptv;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * The app's start: the side menu beside content_frame, which shows the playlists first.
 */
public class MainActivity extends FragmentActivity {
    // "Playlist" or "PlaylistDetay": which list content_frame shows.
    public String secilen_fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ListView sidemenu = findViewById(R.id.list_sidemenu);
        sidemenu.setAdapter(new DataAdapter_SideMenu(this, getResources().getStringArray(R.array.sidemenu_names), getResources().getStringArray(R.array.sidemenu_images)));
        sidemenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showPlaylists();
            }
        });
        // The first call also sets secilen_fragment, so onBackPressed never calls contentEquals on
        // null.
        showPlaylists();
    }

    private void showPlaylists() {
        secilen_fragment = "Playlist";
        // replace drops the fragment already in content_frame, and a new fragment with no
        // arguments lists the playlists rather than channels.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new PlaylistDetayActivity()).commit();
    }

    @Override
    public void onBackPressed() {
        // When a channel list is showing, back returns to the playlists; otherwise the activity
        // handles back as usual.
        if (secilen_fragment.contentEquals("PlaylistDetay")) {
            showPlaylists();
        } else {
            super.onBackPressed();
        }
    }
}
