/*
 * Plays the location extra of the starting intent in a VideoView that fills the screen, starting
 * at once.
 */
package iptv.zdc.com.iptv;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * Plays the channel URL that DataAdapter_Playlist passes, on the whole screen.
 */
public class VlcActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView video = new VideoView(this);
        setContentView(video);
        // The intent must carry this extra, because Uri.parse needs a non-null string.
        video.setVideoURI(Uri.parse(getIntent().getStringExtra("com.compdigitec.libvlcandroidsample.VideoActivity.location")));
        video.start();
    }
}
