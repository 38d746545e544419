/*
 * Records, per search, each product the app has already seen together with its current and
 * previous price. This lets callers tell a first sighting from a price change. Rows are keyed by
 * an int id from ChoicesLoader.nextId and are matched on productSeenId plus searchId.
 * DeleteSearchTransaction removes a search's rows by searchId. hasProductSeen matches
 * productSeenId alone.
 */
package app.migration;

import io.realm.annotations.PrimaryKey;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.app_migration_ProductSeenRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import util.ChoicesLoader;

/**
 * Realm model for a product already seen under one search. saveProductSeen keeps at most one row
 * per productSeenId and searchId pair.
 */
public class ProductSeen extends RealmObject implements app_migration_ProductSeenRealmProxyInterface {
    @PrimaryKey
    public int id;
    public String productSeenId;
    public long searchId;
    /**
     * This holds the latest price that saveProductSeen recorded, while previousPrice holds the one
     * before it.
     */
    public double price;
    public double previousPrice;

    // Stores a seen product; returns true only when a known product now has another price
    public static boolean saveProductSeen(Realm realm, String productSeenId, long searchId, double price) {
        // The caller must have a write transaction open on this Realm, because both the create
        // branch and the update branch modify data.
        realm.checkIfValid();
        RealmQuery realmQuery = new RealmQuery(realm, ProductSeen.class);
        realmQuery.equalTo("productSeenId", productSeenId);
        realmQuery.equalTo("searchId", searchId);
        ProductSeen productSeen = (ProductSeen) realmQuery.findFirst();
        // On a first sighting the price is stored as both price and previousPrice. For example, a
        // product first seen at 20.0 gets price 20.0 and previousPrice 20.0, and the call returns
        // false.
        if (productSeen == null) {
            ProductSeen newProductSeen = realm.createObject(ProductSeen.class, ChoicesLoader.nextId(realm, ProductSeen.class));
            newProductSeen.realmSet$productSeenId(productSeenId);
            newProductSeen.realmSet$searchId(searchId);
            newProductSeen.realmSet$price(price);
            newProductSeen.realmSet$previousPrice(price);
            return false;
        } else if (price == productSeen.realmGet$price()) {
            return false;
        } else {
            // The old price moves to previousPrice before being overwritten. For example, with
            // 20.0 stored and 15.0 passed in, the row ends with previousPrice 20.0 and price 15.0.
            productSeen.realmSet$previousPrice(productSeen.realmGet$price());
            productSeen.realmSet$price(price);
            return true;
        }
    }

    /**
     * This matches productSeenId under any search, so a product seen under one search also counts
     * as seen for every other search.
     */
    public static boolean hasProductSeen(Realm realm, String productSeenId) {
        realm.checkIfValid();
        RealmQuery realmQuery = new RealmQuery(realm, ProductSeen.class);
        realmQuery.equalTo("productSeenId", productSeenId);
        return realmQuery.findFirst() != null;
    }

    public ProductSeen() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public double realmGet$previousPrice() {
        return this.previousPrice;
    }

    @Override
    public void realmSet$productSeenId(String productSeenId) {
        this.productSeenId = productSeenId;
    }

    @Override
    public String realmGet$productSeenId() {
        return this.productSeenId;
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public void realmSet$price(double price) {
        this.price = price;
    }

    @Override
    public void realmSet$searchId(long searchId) {
        this.searchId = searchId;
    }

    @Override
    public double realmGet$price() {
        return this.price;
    }

    @Override
    public long realmGet$searchId() {
        return this.searchId;
    }

    @Override
    public void realmSet$previousPrice(double previousPrice) {
        this.previousPrice = previousPrice;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }
}
