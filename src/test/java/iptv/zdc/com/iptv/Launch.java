/*
 * Renders MainActivity under Robolectric with native graphics and writes the screen as a PNG, to
 * check the layout visually.
 */
package iptv.zdc.com.iptv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/** Starts MainActivity and saves what the screen shows to target/screen.png: mvn test -Dtest=Launch */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void launch() throws Exception {
        View screen = Robolectric.setupActivity(MainActivity.class).getWindow().getDecorView();
        // Runs pending main-looper work, such as the fragment commit, so the drawn screen includes
        // the playlist list.
        shadowOf(Looper.getMainLooper()).idle();
        // The bitmap is sized from the laid-out decor view; ARGB_8888 keeps full colour and alpha.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist.
        FileOutputStream out = new FileOutputStream("target/screen.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
