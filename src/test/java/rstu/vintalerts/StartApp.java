/*
 * Runs the app once so a person can look at it; nothing here is asserted. It chooses where the
 * sites point, can save one search before the activity exists, then builds MainActivity. For about
 * two seconds it lets background answers arrive while draining the main looper. It stops its own
 * server and then reports the window twice: as its visible text on stdout, and drawn into a PNG.
 * The server, if it started one, is stopped after that wait, so answers that come later are never
 * asked for.
 */
package rstu.vintalerts;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.migration.SearchFilter;
import io.realm.Realm;
import rstu.vintalerts.views.MainActivity;
import search.SiteAddresses;
import server.MarketplaceServer;

/**
 * Starts the app as its host would: the stand-in marketplace server on 127.0.0.1, the sites'
 * setting pointed at it (or at -Dvintalerts.sites), then MainActivity under Robolectric. Prints what the screen shows and
 * saves target/screenshot.png. Not part of the test run: mvn -q test -Dtest=StartApp
 * (-Dstart.search=words saves a search for those words first, as the add-search form would).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Without -Dvintalerts.sites, StartApp runs the stand-in server itself
        MarketplaceServer server = null;
        if (System.getProperty("vintalerts.sites") == null) {
            // The catalogue path is relative, so it resolves against the working directory; run it
            // from the project root.
            server = new MarketplaceServer(new File("stubs/server/catalogue.json"));
            // The address that start returns becomes the sites' address, so every search the app
            // makes goes to this server.
            SiteAddresses.pointAt(server.start(0));
        }
        String words = System.getProperty("start.search");
        if (words != null) {
            Realm.getInstance(new io.realm.RealmConfiguration(true));
            MainActivity.instance = null;
            // The search is stored before MainActivity is built, so the activity's first start
            // finds it; words is the only value taken from the command line.
            SearchFilter.create(words, true, true, true, null, null, null, "", "", false, false, false, "es",
                    "", "", "", "", "", false, "", "", "", "", 60, "", false, false, "", "");
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The searches answer on OkHttp's threads and post the refresh to the main thread
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // Only a server this method started is stopped; an address given through
        // -Dvintalerts.sites is left alone.
        if (server != null) {
            server.stop();
        }

        View root = activity.getWindow().getDecorView();
        System.out.println("Title: " + activity.getTitle());
        print(root);
        // A window of zero width or height makes createBitmap throw IllegalArgumentException, and
        // a native graphics load failure shows up as a LinkageError. Either one ends in a printed
        // note instead of a failed run.
        try {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // target/ is relative to the working directory; if it is missing, FileOutputStream
            // throws FileNotFoundException, which is not caught and fails the run.
            try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
                // PNG is lossless, so Android ignores the quality value of 100.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/screenshot.png");
        } catch (RuntimeException | LinkageError e) {
            System.out.println("No screenshot here: " + e);
        }
    }

    /**
     * Depth-first walk over the view tree that prints the text of every visible TextView that has
     * some text. Buttons extend TextView, so their labels are printed too.
     */
    private static void print(View view) {
        // Both INVISIBLE and GONE stop the walk, so nothing under a hidden parent is printed, even
        // if the child itself is visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
