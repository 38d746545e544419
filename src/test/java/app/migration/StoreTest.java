/*
 * Tests the app's storage classes against the realm that MainActivity opens in startMain. search
 * stores a new SearchFilter in which only the text differs, and product stores a Product under its
 * own transaction. Tests cover consecutive search ids, counting, sorting, filtering and deleting a
 * search's products, and ProductSeen reporting price changes. They also check a publish date read
 * independently of the default time zone, the migrations rewriting old fields on dynamic objects,
 * and a failed migration leaving the search unchanged.
 */
package app.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Test;

import io.realm.internal.Row;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.DynamicRealmObject;
import rstu.vintalerts.AppTest;
import rstu.vintalerts.views.MainActivity;
import search.RealmQueries;

/**
 * The app's storage through its own classes, on MainActivity's realm.
 */
public class StoreTest extends AppTest {

    /**
     * Every argument apart from the text is fixed, so two calls differ only in text and in the id
     * they are given.
     */
    static SearchFilter search(String text) {
        return SearchFilter.create(text, true, false, false, null, null, null, "", "", false, false, false,
                "es", "", "", "", "", "", false, "", "", "", "", 60, "", false, false, "", "");
    }

    /**
     * It begins and commits its own transaction, so it cannot be called while the realm already
     * has one open.
     */
    static Product product(Realm realm, String id, long searchId, long modified, boolean seen, boolean favourite) {
        realm.beginTransaction();
        Product product = realm.createObject(Product.class, id);
        product.realmSet$searchId(searchId);
        product.realmSet$updatedAt(modified);
        product.realmSet$seen(seen);
        product.realmSet$favorite(favourite);
        realm.commitTransaction();
        return product;
    }

    @Test
    public void createdSearchIsFoundAgainById() {
        startMain();
        SearchFilter first = search("bike");
        SearchFilter second = search("lamp");
        // Searches created one after another get consecutive ids.
        assertEquals(first.realmGet$id() + 1, second.realmGet$id());

        Realm realm = MainActivity.getRealm();
        RealmQuery<SearchFilter> query = RealmQueries.query(realm, realm, SearchFilter.class);
        query.equalTo("id", second.realmGet$id());
        assertSame(second, query.findFirst());
        assertEquals("lamp", second.getTextQuery());
        assertEquals(2, SearchFilter.findAllSearches().size());
    }

    @Test
    public void productsOfASearchAreCountedSortedFilteredAndDeleted() {
        startMain();
        Realm realm = MainActivity.getRealm();
        SearchFilter bike = search("bike");
        long id = bike.realmGet$id();
        // Three products belong to the bike search, with modified values 100, 300 and 200; "other"
        // belongs to the next id and has to stay out of every count below.
        product(realm, "old", id, 100, true, false);
        product(realm, "new", id, 300, false, false);
        product(realm, "kept", id, 200, true, true);
        product(realm, "other", id + 1, 400, false, false);

        // Of bike's products only "new" is unseen, so the count is 1.
        assertEquals(1, bike.countUnseen());
        RealmQuery<Product> sorted = RealmQueries.query(realm, realm, Product.class);
        sorted.equalTo("searchId", id);
        // The expected order follows the modified values 300, 200 and 100 from newest to oldest.
        sorted.sort("modifiedDate", 2);
        RealmResults<Product> newestFirst = sorted.findAll();
        assertEquals("new", newestFirst.get(0).realmGet$productId());
        assertEquals("kept", newestFirst.get(1).realmGet$productId());
        assertEquals("old", newestFirst.get(2).realmGet$productId());

        RealmQuery<Product> seen = RealmQueries.query(realm, realm, Product.class);
        seen.equalTo("searchId", id);
        seen.equalTo("seen", true);
        // Only "old" is both seen and not a favourite, because "kept" is a favourite and "new" is
        // unseen.
        seen.equalTo("favourite", false);
        assertEquals(1, seen.count());

        realm.beginTransaction();
        // Deleting by search id removes bike's three products but not "other".
        Product.deleteBySearchId(realm, id);
        realm.commitTransaction();
        RealmQuery<Product> left = RealmQueries.query(realm, realm, Product.class);
        assertEquals(1, left.count());
        assertEquals("other", left.findFirst().realmGet$productId());
    }

    @Test
    public void productSeenReportsAnotherPriceOnly() {
        startMain();
        Realm realm = MainActivity.getRealm();
        realm.beginTransaction();
        // The first save of a product reports false, and so does a repeat at the same price. Only
        // a different price gives true, after which 20.0 is kept as the previous price and 15.0 as
        // the current one.
        assertFalse(ProductSeen.saveProductSeen(realm, "p1", 1, 20.0));
        assertFalse(ProductSeen.saveProductSeen(realm, "p1", 1, 20.0));
        assertTrue(ProductSeen.saveProductSeen(realm, "p1", 1, 15.0));
        realm.commitTransaction();
        assertTrue(ProductSeen.hasProductSeen(realm, "p1"));
        RealmQuery<ProductSeen> query = RealmQueries.query(realm, realm, ProductSeen.class);
        ProductSeen seen = query.findFirst();
        assertEquals(20.0, seen.realmGet$previousPrice(), 0);
        assertEquals(15.0, seen.realmGet$price(), 0);
    }

    @Test
    public void aUtcPublishDateIsReadAsUtcInAnyZone() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Switching to a zone that is not UTC means a parser that ignored the trailing Z would
        // give a different instant. The finally block restores the zone so later tests are
        // unaffected.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
        try {
            Product product = new Product();
            product.fillFromJson(2, new JSONObject("{'subject': 's', 'body': 'b', 'detail_url': 'u', "
                    + "'publish_date': '2024-05-02T10:00:00Z', 'location_parameters': {'location_precise': false}, "
                    + "'marketplace_parameters': {}}"), 1, true);
            // The expected value is the UTC instant of the JSON's publish date in milliseconds.
            assertEquals(1714644000000L, product.realmGet$createdAt());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void migrationsTurnOldObjectsIntoTheNewShape() {
        startMain();
        Realm realm = MainActivity.getRealm();
        MigrationBase migration = new MigrationBase();
        LocationSettings settings = LocationSettings.getSettings(realm);
        SearchFilter search = search("bike");
        ProductSeen seen;
        // The dynamic setters and every migration write to the realm, so all of them happen inside
        // the one transaction.
        realm.beginTransaction();
        settings.realmSet$buttonDownEnabled(true);
        settings.setDisabledSearchesEnabled(false);
        seen = realm.createObject(ProductSeen.class, 1);
        seen.realmSet$productSeenId("7");
        DynamicRealmObject oldSearch = new DynamicRealmObject(search);
        // A boolean newItems of true is what NotificationTypeMigration turns into notification
        // type "1".
        oldSearch.setBoolean("newItems", true);

        // Each migration works on a dynamic view of the object. Button-down is turned off,
        // disabled searches on, and newItems becomes the notification type. The id and
        // productSeenId are copied as text into new columns, and aux_field is set to 0.
        new BtnDownMigration(migration).apply(new DynamicRealmObject(settings));
        new RefreshDisabledSearchesMigration(migration).apply(new DynamicRealmObject(settings));
        new NotificationTypeMigration(migration).apply(oldSearch);
        new NewIdMigration(migration).apply(new DynamicRealmObject(search));
        new NewProductSeenIdMigration(migration).apply(new DynamicRealmObject(seen));
        new AuxFieldMigration(migration).apply(new DynamicRealmObject(seen));
        realm.commitTransaction();

        assertFalse(settings.isButtonDownEnabled());
        assertTrue(settings.isDisabledSearchesEnabled());
        assertEquals("1", search.getNotificationType());
        // The new columns have no getters, so their values are read from the raw row by column
        // key.
        Row searchRow = search.realmGet$proxyState().row;
        assertEquals(String.valueOf(search.realmGet$id()), searchRow.get(searchRow.getColumnKey("new_id")));
        Row seenRow = seen.realmGet$proxyState().row;
        assertEquals("7", seenRow.get(seenRow.getColumnKey("new_productSeenId")));
        assertEquals(0L, seenRow.get(seenRow.getColumnKey("aux_field")));
    }

    @Test
    public void notificationTypeMigrationRefusesANonBooleanNewItems() {
        startMain();
        Realm realm = MainActivity.getRealm();
        SearchFilter search = search("bike");
        realm.beginTransaction();
        DynamicRealmObject old = new DynamicRealmObject(search);
        // A text newItems makes the migration throw IllegalArgumentException.
        old.setString("newItems", "yes");
        try {
            new NotificationTypeMigration(new MigrationBase()).apply(old);
            fail("migrated a text newItems");
        } catch (IllegalArgumentException expected) {
        }
        // Canceling the transaction discards the text write, so the search keeps its empty
        // notification type and no newItems value is left on its row.
        realm.cancelTransaction();
        assertEquals("", search.getNotificationType());
        assertNull(search.realmGet$proxyState().row.extra.get("newItems"));
    }
}
