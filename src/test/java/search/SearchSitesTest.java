/*
 * Runs saved searches end to end against a local marketplace server. Before each test, the
 * catalogue is copied to a temporary file and the sites are pointed at the server. A test can
 * therefore edit prices in its copy without touching the shared catalogue. run() starts a search
 * and then drains the main looper until no HTTP call is left. shown() reads the products the list
 * displays, so the tests check the screen rather than the store.
 */
package search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.migration.Product;
import app.migration.SearchFilter;
import rstu.vintalerts.AppTest;
import rstu.vintalerts.R;
import rstu.vintalerts.views.MainActivity;
import rstu.vintalerts.views.settings.InactivityConfigActivity;
import server.MarketplaceServer;

/**
 * Saved searches run against the stand-in server of the three sites, on a copy of its catalogue.
 * "chaqueta" matches w1 25 €, w2 80 € (cuero), w4 18.50 €, m1 45 €, m2 120 € (cuero), v1 20 €,
 * v2 60 € (cuero).
 */
public class SearchSitesTest extends AppTest {
    /**
     * Written as a TreeSet prints it, sorted, so it can be compared with the shown ids as text.
     */
    private static final String ALL = "[m1, m2, v1, v2, w1, w2, w4]";
    private File catalogue;
    private MarketplaceServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh copy for every test; stopServer deletes it, so a price edited in one test never
        // reaches another.
        catalogue = File.createTempFile("catalogue", ".json");
        Files.copy(Paths.get("stubs/server/catalogue.json"), catalogue.toPath(), StandardCopyOption.REPLACE_EXISTING);
        server = new MarketplaceServer(catalogue);
        SiteAddresses.pointAt(server.start(0));
    }

    @After
    public void stopServer() {
        server.stop();
        catalogue.delete();
    }

    /**
     * Only the price bound and the forbidden words vary; every other argument is the same plain
     * Spanish-language search for "chaqueta".
     */
    private static SearchFilter search(Integer maxPrice, String forbiddenWords) {
        return SearchFilter.create("chaqueta", true, true, true, null, maxPrice, null, "", "", false, false, false,
                "es", "", "", "", "", "", false, "", "", "", "", 60, "", false, false, "", forbiddenWords);
    }

    private static void run(SearchFilter search) throws InterruptedException {
        // Each run gets its own client, so the dispatcher counts only this run's calls.
        run(search, SearchFilter.createHttpClient());
    }

    // Runs the search as MainActivity does and waits until its answers are stored and shown: the
    // answers reach the store, and Vinted's second call starts, through the main looper
    private static void run(SearchFilter search, OkHttpClient client) throws InterruptedException {
        search.startSearches(MainActivity.getRealm(), client);
        // Waits at most 500 × 20 ms, about ten seconds, then returns without failing; the
        // assertions that follow catch anything still missing.
        for (int i = 0; i < 500; i++) {
            // The count is read before idle() as well as after. A call that finished can post a
            // task that starts another call, which only the second read sees. Both reads must be
            // zero to stop.
            boolean answered = client.dispatcher().runningCallsCount() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            if (answered && client.dispatcher().runningCallsCount() == 0) {
                return;
            }
            Thread.sleep(20);
        }
    }

    // The products the list shows under the only search, by id
    private static Map<String, Product> shown(MainActivity main) {
        Map<String, Product> products = new HashMap<>();
        // Only the first section is read. Keying by product id means a product listed twice shows
        // up once.
        for (Product product : main.productsFragment.adapter.sections.get(0).second) {
            products.put(product.getProductId(), product);
        }
        return products;
    }

    @Test
    public void startingTheAppRunsTheSearchOnEachSiteAndListsWhatMatchesOutsideInactiveHours() throws Exception {
        startMain();
        search(null, "");
        InactivityConfigActivity inactivity = Robolectric.buildActivity(InactivityConfigActivity.class).setup().get();
        // The checkbox for the current hour is looked up by resource name: at 14:00 it is "cb14".
        // HOUR_OF_DAY uses the device's time zone.
        String hour = "cb" + Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        inactivity.findViewById(inactivity.getResources().getIdentifier(hour, "id", inactivity.getPackageName()))
                .performClick();
        // Inactivity on in the current hour: starting the app asks no site
        String address = server.address();
        // A loopback socket with a backlog of one replaces the sites. If nothing connects within
        // two seconds, accept throws SocketTimeoutException, which is the passing path; a
        // connection reaches fail().
        try (ServerSocket site = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            SiteAddresses.pointAt("http://127.0.0.1:" + site.getLocalPort());
            site.setSoTimeout(2000);
            startMain();
            site.accept();
            fail("a search ran in an inactive hour");
        } catch (SocketTimeoutException expected) {
        }

        // Inactivity off, the hour still checked
        inactivity = Robolectric.buildActivity(InactivityConfigActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The toolbar switch turns inactivity off but leaves the hour checked, so the next start
        // must search even in that hour.
        inactivity.findViewById(R.id.switchForActionBar).performClick();
        SiteAddresses.pointAt(address);
        MainActivity main = startMain();
        // Polls until all seven products are shown or about ten seconds have passed.
        for (int i = 0; i < 500 && shown(main).size() < 7; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(ALL, new TreeSet<>(shown(main).keySet()).toString());
        assertEquals("Chaqueta de esqui", shown(main).get("m1").getTitle());
    }

    @Test
    public void theWallapopRequestCarriesTheDistanceInMetres() throws Exception {
        startMain();
        List<HttpUrl> asked = new ArrayList<>();
        // The interceptor records every URL the client asks for before passing the request on
        // unchanged.
        OkHttpClient client = SearchFilter.createHttpClient().newBuilder().addInterceptor(chain -> {
            asked.add(chain.request().url());
            return chain.proceed(chain.request());
        }).build();
        for (Integer km : new Integer[]{8, null}) {
            run(SearchFilter.create("chaqueta", true, false, false, null, null, km, "", "", false, false, false,
                    "es", "", "", "", "", "", false, "", "", "", "", 60, "", false, false, "", ""), client);
        }
        // 8 km is sent as 8 × 1000 = 8000; a null distance sends no parameter at all. Each run
        // waits for its calls, so index 0 is the 8 km request and index 1 the other. This holds
        // only while each run makes a single request.
        assertEquals("8000", asked.get(0).queryParameter("distance"));
        assertNull(asked.get(1).queryParameter("distance"));
    }

    @Test
    public void runningAgainAddsNothingAndAChangedPriceShowsTheOldOne() throws Exception {
        MainActivity main = startMain();
        SearchFilter search = search(null, "");
        run(search);
        // Everything is marked seen, so only the item whose price changes should become unseen
        // again.
        main.markAllSeen();
        String text = new String(Files.readAllBytes(catalogue.toPath()), StandardCharsets.UTF_8);
        // The replacement must match the catalogue's text exactly, space included. If nothing
        // matched, the file would be unchanged and the w1 checks below would fail.
        Files.write(catalogue.toPath(), text.replace("\"sale_price\": 25.0", "\"sale_price\": 21.0")
                .getBytes(StandardCharsets.UTF_8));
        run(search);

        Map<String, Product> shown = shown(main);
        // The same seven ids after the second run mean that results already stored are updated,
        // not added again.
        assertEquals(ALL, new TreeSet<>(shown.keySet()).toString());
        assertEquals("21 €", shown.get("w1").getPriceText());
        // w1 went from 25 to 21: its price text is the new one, its old-price label carries 25,
        // and it is unseen again. w4 kept its price, so it has no label and stays seen.
        assertEquals("Before 25 €", shown.get("w1").getOldPriceLabel(main));
        assertFalse(shown.get("w1").realmGet$seen());
        assertNull(shown.get("w4").getOldPriceLabel(main));
        assertTrue(shown.get("w4").realmGet$seen());
    }

    @Test
    public void aForbiddenWordKeepsItemsOut() throws Exception {
        MainActivity main = startMain();
        // "Cuero" is capitalised while the titles say "cuero", so the match ignores case. The
        // three leather jackets w2, m2 and v2 are dropped, leaving four of the seven.
        run(search(null, "Cuero"));
        assertEquals("[m1, v1, w1, w4]", new TreeSet<>(shown(main).keySet()).toString());
    }

    @Test
    public void aPriceBoundKeepsDearerItemsOut() throws Exception {
        MainActivity main = startMain();
        // A bound of 30 keeps w1 at 25, w4 at 18.50 and v1 at 20; m1 at 45 and everything dearer
        // are dropped.
        run(search(30, ""));
        assertEquals("[v1, w1, w4]", new TreeSet<>(shown(main).keySet()).toString());
    }

    @Test
    public void theServerDownLeavesTheListAsItWas() throws Exception {
        MainActivity main = startMain();
        SearchFilter search = search(null, "");
        run(search);
        // The second run's calls fail to connect. run still waits until they end, and the list
        // must keep the first run's seven products.
        server.stop();
        run(search);
        assertEquals(ALL, new TreeSet<>(shown(main).keySet()).toString());
    }
}
