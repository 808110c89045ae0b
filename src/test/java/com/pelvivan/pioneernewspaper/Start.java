/*
 * Reuses NewsReaderTest's start and list helpers, so it waits the same way for the two Latest rows
 * before it prints and draws them.
 */
package com.pelvivan.pioneernewspaper;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.NewsServer;

/**
 * The start (mvn -B test -Dtest=Start): the stand-in news server and the app in Robolectric. It
 * launches MainActivity as the launcher does, prints the rows that the first tab shows and saves a
 * picture of the screen as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // Called here because NewsReaderTest's @BeforeClass setup does not run for this class, and
        // the proxy must be set before the first request.
        NewsServer.proxy();
        MainActivity activity = NewsReaderTest.start();
        RecyclerView list = NewsReaderTest.list(activity, Latest_News.class).findViewById(R.id.list);
        // Twenty rounds of 100 ms looper time plus a 100 ms sleep give the picture downloads about
        // 4 s of real time.
        for (int i = 0; i < 20; i++) { // time for the pictures to arrive
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // Only the rows laid out as children are printed, one line each in the form title | time |
        // description.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println(((TextView) row.findViewById(R.id.news_title)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.news_time)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.news_description)).getText());
        }
        View screen = activity.getWindow().getDecorView();
        // Relies on the NATIVE graphics mode above so that draw puts real pixels into the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory; FileOutputStream fails if the target
        // folder does not exist there.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as target/screen.png");
    }
}
