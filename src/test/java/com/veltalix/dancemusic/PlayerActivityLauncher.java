/*
 * The start: Robolectric is the host that runs the player screen. It does the host's part only:
 * tells Robolectric's MediaPlayer, which plays no sound, how long each track is, launches
 * PlayerActivity as the launcher would, saves the screen as target/player.png and prints what it
 * shows. Run with: mvn -B test -Dtest=PlayerActivityLauncher
 */
package com.veltalix.dancemusic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlayerActivityLauncher {
    /** Every track file is a one-second placeholder. */
    private static final int TRACK_DURATION_MS = 1000;

    @Test
    public void launch() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(TRACK_DURATION_MS, 0));
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();

        View screen = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/player.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ListView list = activity.findViewById(R.id.listViewMain);
        System.out.println("Title: " + activity.getTitle());
        System.out.println("Rows: " + list.getAdapter().getCount());
    }
}
