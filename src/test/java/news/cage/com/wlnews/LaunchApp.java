package news.cage.com.wlnews;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import news.cage.com.wlnews.activity.MainActivity;

/**
 * The README's start command (not part of the test run): starts the launcher activity against the
 * API stand-in, follows it to the main screen, writes target/main-screen.png and prints the texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LaunchApp {

    @Test
    public void start() throws Exception {
        AppDriver.startLauncher();
        Activity main = AppDriver.follow(MainActivity.class);
        View screen = main.getWindow().getDecorView();
        // Waits for more than three visible texts, so the picture is taken once the main screen
        // has content and not as it first opens.
        AppDriver.idleUntil(() -> AppDriver.visibleTexts(screen).size() > 3);
        // The qualifiers give 3 px per dp, so a full 360 by 640 dp window makes a 1080 by 1920 px
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream does not create the
        // target directory.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + main.getClass().getSimpleName() + " (picture: target/main-screen.png)");
        for (String text : AppDriver.onScreenTexts(screen)) {
            System.out.println("  " + text);
        }
    }
}
