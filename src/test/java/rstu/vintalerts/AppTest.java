/*
 * Base class for the app's Robolectric tests. A reset runs before every test, so no test sees the
 * data or activity left by an earlier one; startMain gives subclasses a fully started
 * MainActivity.
 */
package rstu.vintalerts;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.realm.StoreReset;
import rstu.vintalerts.views.MainActivity;
import search.SiteAddresses;

/**
 * Each test starts with an empty store, no MainActivity, and the sites pointed at a closed port of
 * this machine (tests that need answers start the stand-in server and point the sites at it).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void resetApp() {
        StoreReset.clear();
        // MainActivity.instance is a static field, so without this line the previous test's
        // activity would carry over into the next test.
        MainActivity.instance = null;
        SiteAddresses.pointAt("http://127.0.0.1:9");
    }

    protected MainActivity startMain() {
        // setup() takes the activity through create, start, resume and visible, so the returned
        // activity already has its layout and startup work done.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }
}
