/*
 * Opens the app's single Realm, creates the settings row on first run, and shows the products
 * fragment above a list of saved searches. The static instance lets other classes call
 * refreshProducts and refreshSearches, which do nothing until an activity exists. The searches
 * list and its adapter are rebuilt together, so a tapped row maps to the same SearchFilter.
 * Searches start once per onCreate and are skipped during inactivity hours. The delete and
 * mark-seen actions write through the same Realm and then refresh both lists.
 */
package rstu.vintalerts.views;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.migration.LocationSettings;
import app.migration.Product;
import app.migration.SearchFilter;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.OkHttpClient;

import products.ProductsFragment;
import rstu.vintalerts.R;
import rstu.vintalerts.views.search_detail.AddSearchActivity;
import rstu.vintalerts.views.search_detail.SearchDetailActivity;
import rstu.vintalerts.views.settings.SettingsActivity;
import search.RealmQueries;

/**
 * The launcher: the products grouped by search, the saved searches, and the way to add a search
 * and to open the settings.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Set in onCreate and in onResume; the static refresh methods reach the activity through it
     * and return early while it is null.
     */
    public static MainActivity instance;
    /**
     * Created lazily by getRealm and then shared by every caller.
     */
    private static Realm realm;

    public ProductsFragment productsFragment;
    public ListView searchesList;
    private final List<SearchFilter> searches = new ArrayList<>();
    private ArrayAdapter<String> searchesAdapter;

    /**
     * The one Realm of the app. Writes are allowed on the UI thread, where the lists write.
     */
    public static Realm getRealm() {
        if (realm == null) {
            realm = Realm.getInstance(new RealmConfiguration(true));
        }
        return realm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        Realm realm = getRealm();
        // On first run the settings row is created with primary key 1 and disabled searches on,
        // before anything reads it, startSearches at the end of onCreate included.
        if (LocationSettings.getSettings(realm) == null) {
            realm.beginTransaction();
            LocationSettings settings = realm.createObject(LocationSettings.class, 1L);
            settings.setDisabledSearchesEnabled(true);
            realm.commitTransaction();
        }
        setContentView(R.layout.activity_main);

        searchesList = findViewById(R.id.searches_list);
        // The adapter holds only the query texts; searches holds the matching SearchFilter at the
        // same index.
        searchesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        searchesList.setAdapter(searchesAdapter);
        searchesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, SearchDetailActivity.class);
                // The tapped position indexes searches directly, which works because
                // refreshSearches fills both lists in one order.
                intent.putExtra("searchId", searches.get(position).getId());
                startActivity(intent);
            }
        });

        // On a restore the fragment manager has already recreated the fragment, so it is looked up
        // instead of being added a second time.
        if (savedInstanceState == null) {
            productsFragment = new ProductsFragment();
            // commitNow attaches the fragment at once, so productsFragment is in place before
            // onResume reloads it.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.products_container, productsFragment).commitNow();
        } else {
            productsFragment = (ProductsFragment) getSupportFragmentManager().findFragmentById(R.id.products_container);
        }
        // Runs on every onCreate, including one after a configuration change.
        startSearches();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again here, so the static refreshes reach the activity that was last resumed.
        instance = this;
        refreshProducts();
        refreshSearches();
    }

    /**
     * Runs every search that is not disabled, with one client for all of them, unless inactivity
     * is on and the current hour is one of the inactivity hours ("0,5,12,").
     */
    public void startSearches() {
        LocationSettings settings = LocationSettings.getSettings(getRealm());
        // The hour gets a trailing comma so it matches only a whole entry: at 5 o'clock with
        // options "0,5,12," the text ",0,5,12," contains ",5," and nothing runs, while at 15
        // o'clock ",15," is not found and the searches run.
        String hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + ",";
        if (settings.isInactivityEnabled() && ("," + settings.getInactivityOptions()).contains("," + hour)) {
            return;
        }
        OkHttpClient client = SearchFilter.createHttpClient();
        for (SearchFilter search : SearchFilter.findAllSearches()) {
            if (!search.isDisabled()) {
                search.startSearches(getRealm(), client);
            }
        }
    }

    public static void refreshProducts() {
        // Does nothing before the activity and its fragment exist, so search callbacks may call it
        // at any time.
        if (instance != null && instance.productsFragment != null) {
            instance.productsFragment.reloadProducts();
        }
    }

    public static void refreshSearches() {
        if (instance == null || instance.searchesAdapter == null) {
            return;
        }
        // Both lists are cleared and refilled from the same query, so the adapter row and the
        // searches entry at each index stay on the same search.
        instance.searches.clear();
        instance.searches.addAll(SearchFilter.findAllSearches());
        instance.searchesAdapter.clear();
        for (SearchFilter search : instance.searches) {
            instance.searchesAdapter.add(search.getTextQuery());
        }
    }

    /**
     * Asks, then deletes every seen product that is not a favourite, of every search.
     */
    public void confirmDeleteProducts() {
        new AlertDialog.Builder(this).setTitle(getString(R.string.delete_products_message_title))
                .setMessage(getString(R.string.delete_products_message))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Realm realm = getRealm();
                        realm.beginTransaction();
                        RealmQuery<Product> query = RealmQueries.query(realm, realm, Product.class);
                        query.equalTo("seen", true);
                        query.equalTo("favourite", false);
                        RealmResults<Product> seenProducts = query.findAll();
                        for (int i = 0; i < seenProducts.size(); i++) {
                            // Image files are removed first, while the product ids can still be
                            // read; deleteAllFromRealm then removes the rows.
                            Product.deleteImageFile(seenProducts.get(i).getProductId());
                        }
                        seenProducts.deleteAllFromRealm();
                        realm.commitTransaction();
                        // Runs after the commit, once the deleted rows are no longer stored.
                        Product.deleteUnusedImages();
                        refreshProducts();
                        refreshSearches();
                    }
                }).setNegativeButton(android.R.string.cancel, null).setIcon(R.drawable.ic_alert_notif).show();
    }

    /**
     * Marks every product seen.
     */
    public void markAllSeen() {
        Realm realm = getRealm();
        RealmResults<Product> products = RealmQueries.query(realm, realm, Product.class).findAll();
        for (int i = 0; i < products.size(); i++) {
            products.get(i).setSeenInTransaction();
        }
        refreshProducts();
        refreshSearches();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add_search) {
            startActivity(new Intent(this, AddSearchActivity.class));
            return true;
        } else if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        // Any item other than add-search and settings falls through to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
