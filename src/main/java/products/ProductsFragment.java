/*
 * Hosts the products screen: a two-column grid of products grouped under their search filters,
 * swipe-to-refresh, a placeholder for the empty case and two optional bottom buttons. onCreateView
 * wires the adapter, span lookup, data observer and listeners, then loads data through
 * reloadProducts. reloadProducts rebuilds the adapter's sections and sectionPositions from Realm
 * and notifies the adapter, and each notification makes the observer show or hide the placeholder.
 */
package products;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.migration.LocationSettings;
import app.migration.Product;
import app.migration.SearchFilter;

import app.sections.SectionSpanLookup;
import app.sections.SectionedAdapter;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rstu.vintalerts.R;
import rstu.vintalerts.views.MainActivity;

import styles.SearchViewStyler;

public class ProductsFragment extends Fragment {
    public ProductsAdapter adapter;
    public Button deleteButton;
    public GridLayoutManager layoutManager;
    public RecyclerView list;
    public View rootView;
    public Button seenButton;
    public SwipeRefreshLayout refreshLayout;

    public void reloadProducts() {
        // Does nothing until onCreateView has created the adapter.
        if (this.adapter != null) {
            List<Pair<SearchFilter, ArrayList<Product>>> sections = null;

            // A fresh map is filled at the end of the method, so filters deleted since the last
            // load leave no stale positions.
            this.adapter.sectionPositions = new HashMap();
            Realm realm = MainActivity.getRealm();
            RealmResults searchFilters = null;
            sections = new ArrayList<>();

            // Only the filter query runs inside beginTransaction and commitTransaction. The
            // per-filter product queries below run outside any transaction.
            realm.beginTransaction();
            realm.checkIfValid();
            RealmQuery<SearchFilter> searchFilterRealmQuery = new RealmQuery<>(realm, SearchFilter.class);
            realm.checkIfValid();
            searchFilterRealmQuery.sort("id", 1);
            searchFilters = searchFilterRealmQuery.findAll();
            realm.commitTransaction();

            for (int i = 0; i < searchFilters.size(); i++) {
                SearchFilter section = (SearchFilter) searchFilters.get(i);
                realm.checkIfValid();
                RealmQuery<Product> productRealmQuery = new RealmQuery<>(realm, Product.class);
                productRealmQuery.equalTo("searchId", section.getId());
                productRealmQuery.sort("modifiedDate", 2);
                RealmResults products = productRealmQuery.findAll();

                // Copies the results into a plain ArrayList, so the membership and order of each
                // section stay fixed until the next reload.
                List productList = new ArrayList<>(products);
                // A filter with no products still gets a section, with an empty list.
                sections.add(new Pair(section, productList));
            }
            this.adapter.sections = (ArrayList) sections;
            // Maps each filter to its index. For example, the third filter in id order gets 2.
            for (int i = 0; i < this.adapter.sections.size(); i++) {
                this.adapter.sectionPositions.put(this.adapter.sections.get(i).first, Integer.valueOf(i));
            }
            // A single notification is sent after both structures are replaced. It also triggers
            // the placeholder observer registered in onCreateView.
            this.adapter.notifyDataSetChanged();
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_products, container, false);
        this.list = this.rootView.findViewById(R.id.products_list);
        this.adapter = new ProductsAdapter();
        // The grid has two spans per row, and the span size of each row comes from the
        // SectionSpanLookup set below.
        this.layoutManager = new GridLayoutManager(getActivity(), 2);
        this.list.setLayoutManager(this.layoutManager);

        SectionedAdapter sectionedAdapter = this.adapter;
        GridLayoutManager gridLayoutManager = this.layoutManager;
        sectionedAdapter.layoutManager = gridLayoutManager;
        if (gridLayoutManager != null) {
            gridLayoutManager.setSpanSizeLookup(new SectionSpanLookup(sectionedAdapter));
        }

        ProductsAdapter productsAdapter = this.adapter;
        // Footers and the headers of empty sections are switched off.
        productsAdapter.showHeaders = false;
        productsAdapter.notifyDataSetChanged();
        productsAdapter = this.adapter;
        productsAdapter.showFooters = false;
        productsAdapter.notifyDataSetChanged();
        // The adapter is attached only after both display flags are set.
        this.list.setAdapter(this.adapter);
        this.refreshLayout = this.rootView.findViewById(R.id.swiperefresh_products);
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload runs synchronously inside the refresh callback. The spinner is then
                // hidden after a fixed 2000 ms, however long the reload took.
                ProductsFragment.this.reloadProducts();

                // new Handler() binds to the looper of the thread running onRefresh.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                    }
                }, 2000);
            }
        });
        // The observer is registered before the first reloadProducts call, so the initial load
        // already updates the placeholder.
        this.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (ProductsFragment.this.list != null) {
                    View view = ProductsFragment.this.rootView;
                    if (view != null) {

                        LinearLayout placeholder = view.findViewById(R.id.placeholder_no_products);
                        // The placeholder shows only when the list has no items.
                        int visibility = View.GONE;

                            // The count comes from the RecyclerView's adapter, meaning the rows it
                            // would draw, not from the size of the sections list.
                            if (ProductsFragment.this.list.getAdapter().getItemCount() == 0) {
                                TextView placeholderText = ProductsFragment.this.rootView.findViewById(R.id.placeholder_no_products_text);
                                // The typeface is applied again each time the placeholder becomes
                                // visible.
                                placeholderText.setTypeface(SearchViewStyler.DETAIL.typeface);
                                visibility = View.VISIBLE;
                            }
                            placeholder.setVisibility(visibility);
                        }

                    }
                }


        });
        reloadProducts();
        this.deleteButton = this.rootView.findViewById(R.id.btn_down_delete);
        Drawable deleteDrawable = ContextCompat.getDrawable(MainActivity.instance, R.drawable.ic_delete);
        this.deleteButton.setCompoundDrawablesWithIntrinsicBounds(deleteDrawable, null, null, null);
        // Both bottom buttons share singleton listeners that act through MainActivity.instance.
        this.deleteButton.setOnClickListener(DeleteButtonListener.INSTANCE);
        this.seenButton = this.rootView.findViewById(R.id.btn_down_seen);
        Drawable seenDrawable = ContextCompat.getDrawable(MainActivity.instance, R.drawable.ic_eye);
        this.seenButton.setCompoundDrawablesWithIntrinsicBounds(seenDrawable, null, null, null);
        this.seenButton.setOnClickListener(SeenButtonListener.INSTANCE);

        // The bottom delete and seen buttons appear only when the button-down setting is enabled.
        if((LocationSettings.getSettings(MainActivity.getRealm()).isButtonDownEnabled())) {
            deleteButton.setVisibility(View.VISIBLE);
            seenButton.setVisibility(View.VISIBLE);
        }
        else{
            deleteButton.setVisibility(View.GONE);
            seenButton.setVisibility(View.GONE);
        }

        return this.rootView;
    }
}
