/*
 * Drives MainActivity under Robolectric through the playlist and channel lists, back navigation,
 * search and playback. It also checks the side menu adapter's colouring and icons. The expected
 * names and urls come from the sample M3U assets, so changing those files changes these
 * assertions.
 */
package iptv.zdc.com.iptv;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private List<String> shown() {
        // Idling lets fragment transactions and filter results reach the ListView before its rows
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.list_playlist);
        List<String> names = new ArrayList<String>();
        // Only rows the ListView has laid out as children are counted, which covers the short
        // sample lists.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_name)).getText().toString());
        }
        return names;
    }

    /**
     * The row view is clicked, not the ListView item, so this exercises a click handler set on the
     * row itself.
     */
    private void tapRow(int position) {
        ((ListView) activity.findViewById(R.id.list_playlist)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsWithSideMenuAndPlaylists() {
        ListView sidemenu = activity.findViewById(R.id.list_sidemenu);
        assertEquals("Playlists", ((TextView) sidemenu.getChildAt(0).findViewById(R.id.txt_menu_name)).getText().toString());
        assertEquals(Arrays.asList("Türkiye Sample", "Deutsch Sample"), shown());
    }

    @Test
    public void playlistRowShowsChannelsAndBackOrSideMenuShowsPlaylists() {
        // Row 1 is "Deutsch Sample", whose channel file lists the three German-language channels.
        tapRow(1);
        assertEquals(Arrays.asList("RheinWelle", "AlpenBlick TV", "Zürich Info"), shown());
        activity.onBackPressed();
        assertEquals(Arrays.asList("Türkiye Sample", "Deutsch Sample"), shown());
        tapRow(0);
        assertEquals(Arrays.asList("Anadolu Haber", "BogazSpor", "KapadokyaBelgesel"), shown());
        ListView sidemenu = activity.findViewById(R.id.list_sidemenu);
        // Any side menu item click calls showPlaylists, so position 0 is enough to prove the
        // return.
        sidemenu.performItemClick(sidemenu.getChildAt(0), 0, 0);
        assertEquals(Arrays.asList("Türkiye Sample", "Deutsch Sample"), shown());
    }

    @Test
    public void searchMatchesNamesInAnyCaseAndCountryCodes() {
        tapRow(1);
        EditText search = activity.findViewById(R.id.txt_search);
        search.setText("alpenblick");
        assertEquals(Arrays.asList("AlpenBlick TV"), shown());
        search.setText("");
        assertEquals(3, shown().size());
        // Two of the three channels carry the de country code, so the prefix filters by code
        // rather than by name.
        search.setText("country:de");
        assertEquals(Arrays.asList("RheinWelle", "AlpenBlick TV"), shown());
    }

    @Test
    public void channelRowPlaysItsUrl() {
        tapRow(1);
        // After the channel list opens, row 1 is "AlpenBlick TV", whose url the player must
        // receive.
        tapRow(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VlcActivity.class.getName(), intent.getComponent().getClassName());
        // The captured intent is replayed into a real VlcActivity, because Robolectric only
        // records the start.
        VlcActivity player = Robolectric.buildActivity(VlcActivity.class, intent).setup().get();
        // setContentView put the VideoView as the only child of the content frame.
        VideoView video = (VideoView) ((FrameLayout) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://example.com/de/alpen.m3u8", shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
    }

    @Test
    public void sideMenuColoursEntriesFiveAndSixAndLeavesUnknownIconsEmpty() {
        String[] names = {"a", "b", "c", "d", "e", "f", "g"};
        String[] images = {"ic_playlist", "ic_playlist", "ic_playlist", "ic_playlist", "ic_playlist", "ic_playlist", "no_such_icon"};
        DataAdapter_SideMenu adapter = new DataAdapter_SideMenu(activity, names, images);
        ListView parent = new ListView(activity);
        int orange = activity.getResources().getColor(R.color.Orange);
        for (int i = 0; i < names.length; i++) {
            View row = adapter.getView(i, null, parent);
            int colour = ((TextView) row.findViewById(R.id.txt_menu_name)).getCurrentTextColor();
            if (i == 5 || i == 6) {
                assertEquals(orange, colour);
            } else {
                assertNotEquals(orange, colour);
            }
        }
        assertNotNull(((ImageView) adapter.getView(0, null, parent).findViewById(R.id.img_menu)).getDrawable());
        assertNull(((ImageView) adapter.getView(6, null, parent).findViewById(R.id.img_menu)).getDrawable());
    }
}
