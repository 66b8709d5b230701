/*
 * Shows a paged, filterable list of store products in a staggered grid, with headers above the
 * items that depend on the mode. Fragment arguments pick a category, a featured or sale filter, or
 * a home mode, and can add up to two header image URLs. These fill one shared ProductQuery that
 * every page load, search and the filter dialog read and change. A reset clears the list, goes
 * back to page 1 and loads again, while refreshContent rebuilds the headers; some headers reserve
 * a slot and fill it when their own request answers. A load counter lets only the newest product
 * request reach onLoaded or onLoadFailed.
 */
package app.woocommerce;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kitchenplanner.kitchen_design_ideas.Kitchen_Ideas_MainActivity;
import com.kitchenplanner.kitchen_design_ideas.Kitchen_Planner_Holder;
import com.kitchenplanner.kitchendesignideas.R;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import app.shop.lists.ProductAdapter;
import api.ProductQuery;
import api.ProductRequests;
import collection.OrderedMap;
import config.StoreSettings;
import catalog.Category;
import catalog.CategoryImage;
import catalog.Product;
import nav.ExtraKeys;
import ui.SpacingDecoration;
import util.CardBackgrounds;
import util.Logger;
import util.MenuHelper;
import refresh.RefreshHelper;
import util.ViewModePrefs;

public class ProductListFragment extends Fragment implements ProductRequests.ProductCallback<Product>, RefreshHelper.RefreshListener {
    private ProductAdapter productAdapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private ViewModePrefs viewMode;
    /**
     * Backing list handed to productAdapter in onViewCreated; onLoaded appends each page to it and
     * resetAndReload clears it, so it must stay the same instance.
     */
    private List<Product> products;
    private MenuItem searchMenuItem;
    private SearchView searchView;
    private Activity activity;
    /**
     * URL-encoded text of the active search, or null when no search is running; it changes the
     * headers, the column count and which request loadProducts sends.
     */
    private String searchTerm;
    /**
     * Holds zero to two header image URLs taken from the fragment arguments; refreshContent shows
     * the first one, and in home mode also the second.
     */
    private List<String> headerImages;
    /**
     * Page numbers start at 1; onLoadMore raises the page and resetAndReload sets it back to 1.
     */
    private int page = 1;
    /**
     * Raised by each loadProducts call; a callback compares its own captured value with this to
     * tell whether a newer load has started since.
     */
    private int loadCount = 0;
    private ProductQuery productQuery;
    /**
     * Set by applyQueryArg when an argument is "home"; it switches refreshContent to the
     * storefront layout and hides the search menu item while no search is running.
     */
    private boolean homeMode = false;
    /**
     * Holds the last filter dialog shown so the category chip can dismiss it before opening a new
     * one.
     */
    private AlertDialog filterDialog = null;

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.woocommerce_menu, menu);

        // The search view is built in code and set as the action view of the search menu item
        // below, so addSearchHeader can open it and send it a query.
        searchView = new SearchView(getActivity());
        searchView.setQueryHint(getResources().getString(R.string.search_hint));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String searchString) {
                // The term is encoded before it is stored, so searchTerm always holds the encoded
                // form; if encoding fails, the raw text is used as it was typed.
                try {
                    searchString = URLEncoder.encode(searchString, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    Logger.printStackTrace(e);
                }
                searchView.clearFocus();
                searchTerm = searchString;
                // The layout manager goes first because the column count reads searchTerm; then
                // the list reloads and the headers are rebuilt down to the view mode header alone.
                updateLayoutManager();
                resetAndReload();
                refreshContent();
                return true;
            }
        });

        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                // Closing the search view ends the search: the term is cleared and the columns,
                // headers and products go back to the unfiltered state.
                searchTerm = null;
                updateLayoutManager();
                refreshContent();
                resetAndReload();
            }
        });

        searchMenuItem = menu.findItem(R.id.menu_search);
        searchMenuItem.setActionView(searchView);

        // The home layout has its own search bar header, so the menu item stays hidden until that
        // bar opens it.
        if (searchTerm == null && homeMode) {
            searchMenuItem.setVisible(false);
        }

        MenuHelper.setupMenu(menu, activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_refresh, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_cart) {
            Kitchen_Planner_Holder.start(getActivity(), CartActivity.class);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoadFailed() {
        // State 2 follows a failed load, state 1 a successful one, and state 3 is set whenever a
        // fresh load starts; the refresh spinner stops in both outcomes.
        productAdapter.setState(2);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoaded(ArrayList<Product> products) {
        // Results are appended to the shared list; an empty page tells the adapter that nothing
        // more is left to load, which ends paging until the next reset.
        if (products.size() >= 1) {
            this.products.addAll(products);
        } else {
            productAdapter.setHasMore(false);
        }

        productAdapter.setState(1);
        refreshLayout.setRefreshing(false);
    }

    /**
     * Called through RefreshHelper.RefreshListener, since the adapter receives this fragment as
     * its listener; it asks for the next page with the same query and search term.
     */
    @Override
    public void onLoadMore() {
        page++;
        loadProducts();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registers for the options menu so onCreateOptionsMenu runs and sets up the search view
        // that addSearchHeader relies on.
        setHasOptionsMenu(true);
        activity = getActivity();
        recyclerView = view.findViewById(R.id.list);
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        products = new ArrayList<>();
        productAdapter = new ProductAdapter(activity, products, this);

        // The adapter starts in state 3, the same state resetAndReload sets, before any request
        // has been sent.
        productAdapter.setState(3);
        recyclerView.setAdapter(productAdapter);

        productQuery = new ProductQuery();
        // The arguments must carry this string array; index 0 is a query argument and indexes 1
        // and 2 may hold header image URLs.
        String[] params = getArguments().getStringArray(Kitchen_Ideas_MainActivity.FRAGMENT_DATA);

        if (params.length > 0) {
            productQuery = applyQueryArg(productQuery, params[0]);
        }

        headerImages = new ArrayList<>();
        if (params.length > 1) {
            if (params[1].startsWith("http")) {
                headerImages.add(params[1]);

                if (params.length > 2) {
                    if (params[2].startsWith("http")) {
                        headerImages.add(params[2]);
                    }
                }
            }
        }

        updateLayoutManager();
        // The decoration is added only once here, while updateLayoutManager may replace the layout
        // manager many times.
        recyclerView.addItemDecoration(new SpacingDecoration((int) getResources().getDimension(R.dimen.woocommerce_padding), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));

        // Without a store URL starting with http, the fragment loads nothing, builds no headers
        // and leaves swipe refresh without a listener; a toast is shown instead.
        if (!getString(R.string.woocommerce_url).isEmpty() &&
                getString(R.string.woocommerce_url).startsWith("http")) {
            resetAndReload();
            refreshContent();

            // A swipe reloads the products only; the headers already built stay in place.
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    resetAndReload();
                }
            });
        } else {
            Toast.makeText(activity, "You need to enter a valid WooCommerce url and API tokens as documented!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parses one argument into the query and returns that same query. An optional minus sign
     * followed by digits becomes a category id, so "12" sets category 12, and the three keywords
     * set their flag. Any other text leaves the query as it was. "home" sets this fragment's
     * homeMode even when the query passed in is a fresh one, as in addProductCarousel.
     */
    ProductQuery applyQueryArg(ProductQuery productQuery, final String arg) {
        if (arg.matches("^-?\\d+$")) {
            productQuery.setCategoryId(Long.parseLong(arg));
        } else if (arg.equals("home")) {
            homeMode = true;
        } else if (arg.equals("featured")) {
            productQuery.setFeatured(true);
        } else if (arg.equals("sale")) {
            productQuery.setOnSale(true);
        }

        return productQuery;
    }

    private void loadProducts() {
        ProductRequests.ProductFetchTask api = new ProductRequests.ProductFetchTask(activity);
        // Only the latest load is answered, so a page asked for before a reset is dropped.
        final int load = ++loadCount;
        // Wraps the fragment's own callbacks so each answer is checked against the load count
        // captured just above before it touches the list.
        ProductRequests.ProductCallback<Product> callback = new ProductRequests.ProductCallback<Product>() {
            @Override
            public void onLoadFailed() {
                if (load == loadCount) {
                    ProductListFragment.this.onLoadFailed();
                }
            }

            @Override
            public void onLoaded(ArrayList<Product> products) {
                if (load == loadCount) {
                    ProductListFragment.this.onLoaded(products);
                }
            }
        };

        // A search term sends a search request with the same page and query filters; otherwise the
        // plain product list is requested.
        if (searchTerm != null) {
            api.searchProducts(callback, searchTerm, page, productQuery).execute();
        } else {
            api.getProducts(callback, page, productQuery).execute();
        }
    }

    /**
     * The view mode preferences are created lazily on first use, keyed by this class, and kept in
     * the field afterwards.
     */
    private void updateLayoutManager() {
        if (viewMode == null) {
            viewMode = new ViewModePrefs(getContext(), ProductListFragment.class);
        }

        // Compact mode and the home screen show two columns
        int columnCount = (viewMode.getViewMode() == 0 || (homeMode && searchTerm == null)) ? 2 : 1;
        // A new layout manager is set on each call, so a change of mode or search takes effect at
        // once; for example, a search on the home screen with view mode 1 gives one column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void showFilterDialog() {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        final View dialogView = activity.getLayoutInflater().inflate(R.layout.fragment_wc_filter_dialog, null);
        final EditText min_price = dialogView.findViewById(R.id.min_price);
        final EditText max_price = dialogView.findViewById(R.id.max_price);
        final CheckBox sale = dialogView.findViewById(R.id.checkbox_sale);
        final CheckBox featured = dialogView.findViewById(R.id.checkbox_featured);
        final CheckBox instock = dialogView.findViewById(R.id.checkbox_instock);
        final Spinner order = dialogView.findViewById(R.id.order_spinner);
        final Spinner category = dialogView.findViewById(R.id.category_spinner);
        final View chipContainer = dialogView.findViewById(R.id.chip_container);
        final TextView chip = dialogView.findViewById(R.id.category_chip);
        // Order keys are the values sent to the query, and the display labels come from resources;
        // insertion order fixes the spinner positions, with date at 0 and rating at 3.
        final OrderedMap<String, String> orderOptions = new OrderedMap<>();

        orderOptions.put("date", getString(R.string.order_date));
        orderOptions.put("price", getString(R.string.order_price));
        orderOptions.put("popularity", getString(R.string.order_popularity));
        orderOptions.put("rating", getString(R.string.order_rating));

        ArrayAdapter<String> orderAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                orderOptions.values().toArray(new String[0]));
        order.setAdapter(orderAdapter);
        // The category spinner stays hidden unless child categories arrive from the request below.
        category.setVisibility(View.GONE);

        // The first entry is always the "all" choice: it is keyed by the current category id when
        // the query has one with a name, otherwise by 0.
        final OrderedMap<Long, String> categoryOptions = new OrderedMap<>();

        if (productQuery.getCategoryId() > 0) {
            // Category set
            if (productQuery.getCategoryName() != null) {
                categoryOptions.put(productQuery.getCategoryId(), getString(R.string.all) + " " + productQuery.getCategoryName());
                chip.setText(productQuery.getCategoryName());
            } else {
                categoryOptions.put(0L, getString(R.string.all));
                chipContainer.setVisibility(View.GONE);
            }

            // Tapping the chip drops the category filter, reloads the list and reopens the dialog,
            // so the options are rebuilt for the top level.
            chipContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    productQuery.setCategoryId(0L);
                    resetAndReload();
                    if (filterDialog != null) {
                        filterDialog.dismiss();
                    }
                    showFilterDialog();
                }
            });
        } else {
            chipContainer.setVisibility(View.GONE);
            categoryOptions.put(0L, getString(R.string.all));
        }

        // Asks for page 1 of the child categories of the current category id, which is 0 when none
        // is set; a failure leaves the spinner hidden.
        new ProductRequests.ProductFetchTask(activity).getChildCategories(new ProductRequests.ProductCallback<Category>() {
            @Override
            public void onLoadFailed() {
            }

            @Override
            public void onLoaded(ArrayList<Category> categories) {
                if (categories.size() > 0) {
                    category.setVisibility(View.VISIBLE);

                    // Children are appended after the "all" entry, so spinner positions match
                    // categoryOptions indexes.
                    for (Category c : categories) {
                        categoryOptions.put(c.getId(), c.getName());
                    }

                    ArrayAdapter<String> categoryAdapter = new ArrayAdapter<String>(activity,
                            android.R.layout.simple_spinner_dropdown_item,
                            categoryOptions.values().toArray(new String[0]));
                    category.setAdapter(categoryAdapter);
                    // Selects the entry keyed by the current category id, which is the "all" entry
                    // at position 0 when that entry carries the category.
                    category.setSelection(categoryOptions.indexOfKey(productQuery.getCategoryId()));
                }
            }
        }, 1, productQuery.getCategoryId()).execute();

        TextView maxCurrency = dialogView.findViewById(R.id.currency_max_price);
        TextView minCurrency = dialogView.findViewById(R.id.currency_min_price);

        String currency = StoreSettings.getCurrencyFormat();
        // The currency format is filled with an empty amount, so only the text around the amount
        // appears next to each price field.
        maxCurrency.setText(String.format(currency, ""));
        minCurrency.setText(String.format(currency, ""));

        // A bound of 0 counts as unset and leaves the field empty.
        if (productQuery.getMinPrice() != 0) {
            min_price.setText(Double.toString(productQuery.getMinPrice()));
        }

        if (productQuery.getMaxPrice() != 0) {
            max_price.setText(Double.toString(productQuery.getMaxPrice()));
        }

        if (productQuery.isOnSale()) {
            sale.setChecked(true);
        }

        if (productQuery.isFeatured()) {
            featured.setChecked(true);
        }

        if (productQuery.isInStock()) {
            instock.setChecked(true);
        }

        // With no order set yet, the spinner shows "date".
        order.setSelection(orderOptions.indexOfKey(productQuery.getOrderBy() != null ? productQuery.getOrderBy() : "date"));

        dialogBuilder.setView(dialogView);
        dialogBuilder.setTitle(getResources().getString(R.string.filter));
        dialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // A price field that holds no number, such as an empty one or a lone point, means
                // 0, which the query treats as no bound.
                double from_price = min_price.getText().toString().matches("\\d+\\.?\\d*|\\.\\d+") ? Double.parseDouble(min_price.getText().toString()) : 0;
                double to_price = max_price.getText().toString().matches("\\d+\\.?\\d*|\\.\\d+") ? Double.parseDouble(max_price.getText().toString()) : 0;
                boolean on_sale = sale.isChecked();
                boolean is_featured = featured.isChecked();
                boolean is_in_stock = instock.isChecked();
                // For example, choosing the price entry gives order_field "price" and ascending
                // order, while date, popularity and rating are sorted descending.
                String order_field = orderOptions.keyAt(order.getSelectedItemPosition());
                // The category spinner has no selection while categories are not loaded
                int categoryPosition = Math.max(category.getSelectedItemPosition(), 0);
                // Position 0 is always the first entry, which keys either 0 or the current
                // category, whose name stays as it is.
                long category_id = categoryOptions.keyAt(categoryPosition);
                // Any other position takes the chosen child category's own name.
                String category_name = categoryPosition == 0 ? productQuery.getCategoryName() : categoryOptions.valueAt(categoryPosition);
                String order_direction = order_field.equals("price") ? "asc" : "desc";

                // All filters are written into the shared query in one chain and the list reloads
                // from page 1; the headers are not rebuilt.
                productQuery.setMaxPrice(to_price).setMinPrice(from_price).setFeatured(is_featured).setInStock(is_in_stock).setOnSale(on_sale).setOrderBy(order_field).setOrder(order_direction).setCategory(category_id, category_name);
                resetAndReload();
            }
        });
        dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        filterDialog = dialogBuilder.create();
        filterDialog.show();
    }

    /**
     * View mode 1 is the normal layout, and any other value highlights the compact button; the
     * inactive button is drawn at half opacity.
     */
    private void highlightViewMode(final View normalView, final View compactView) {
        if (viewMode.getViewMode() == 1) {
            normalView.setAlpha(1f);
            compactView.setAlpha(0.5f);
        } else {
            normalView.setAlpha(0.5f);
            compactView.setAlpha(1f);
        }
    }

    /**
     * Inserts an empty placeholder now so the header keeps its position, then replaces it once the
     * categories arrive; if the request fails, the placeholder stays empty.
     */
    private void addCategoryHeader(final int position) {
        LinearLayout container = new LinearLayout(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        container.setLayoutParams(layoutParams);
        productAdapter.insertHeader(container, position);


        ProductRequests.ProductCallback categoryCallback = new ProductRequests.ProductCallback<Category>() {
            @Override
            public void onLoadFailed() {
            }

            @Override
            public void onLoaded(ArrayList<Category> categories) {
                // A search started since shows only its own header, so there is no placeholder.
                if (searchTerm != null) {
                    return;
                }
                LayoutInflater inflater = LayoutInflater.from(activity);
                ViewGroup header = (ViewGroup) inflater.inflate(R.layout.fragment_wc_header_slider_categories, null);

                for (Category category : categories) {
                    ViewGroup cardLayout;

                    // Categories with an image get a round card filled by Picasso; the others get
                    // a text card with a background picked from the category's index.
                    if (category.getImage() != null) { // CategoryImage
                        CategoryImage image = category.getImage();
                        cardLayout = (ViewGroup) inflater.inflate(R.layout.fragment_wc_category_card_round, null);
                        Picasso.get().load(image.getUrl()).into((ImageView) cardLayout.findViewById(R.id.image));
                    } else {
                        cardLayout = (ViewGroup) inflater.inflate(R.layout.fragment_wc_category_card_text, null);

                        View background = cardLayout.findViewById(R.id.background);
                        background.setBackgroundResource(getCategoryBackground(categories.indexOf(category)));
                    }

                    TextView text = cardLayout.findViewById(R.id.title);
                    text.setText(category.getName());

                    // A tap opens a new product list whose only argument is this category's id,
                    // which applyQueryArg then reads as a category filter.
                    cardLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Kitchen_Planner_Holder.startWithArgs(activity, ProductListFragment.class,
                                    ExtraKeys.PRODUCT_LIST,
                                    new String[]{Long.toString(category.getId())});
                        }
                    });

                    LinearLayout content = header.findViewById(R.id.slider_content);

                    content.addView(cardLayout);
                }

                // Swaps the placeholder at the same position for the finished slider, then fades
                // it in over 500 ms.
                productAdapter.replaceHeader(header, position);

                header.setAlpha(0f);
                header.animate().alpha(1f).setDuration(500).start();
            }
        };

        new ProductRequests.ProductFetchTask(activity).getCategories(categoryCallback, 1).execute();
    }

    /**
     * Builds the row holding the filter button and the normal and compact toggles; it is shown
     * whenever the home layout is not.
     */
    private void addViewModeHeader(final int position) {
        ViewGroup layout = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.fragment_wc_filter_header, null);

        final ImageButton normal_button = layout.findViewById(R.id.normal);
        final ImageButton compact_button = layout.findViewById(R.id.compact);

        highlightViewMode(normal_button, compact_button);

        Button filterButton = layout.findViewById(R.id.filter);

        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFilterDialog();
            }
        });

        // Both buttons share one listener: the choice is saved, the columns are rebuilt and the
        // highlight is updated.
        View.OnClickListener buttonClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0 is the compact mode, 1 the normal one
                viewMode.setViewMode(view.equals(compact_button) ? 0 : 1);
                updateLayoutManager();
                highlightViewMode(normal_button, compact_button);
            }
        };

        normal_button.setOnClickListener(buttonClick);
        compact_button.setOnClickListener(buttonClick);

        productAdapter.insertHeader(layout, position);
    }

    private void addImageHeader(final int position, String url, @Nullable final String link) {
        // A null URL adds no header at all, so callers count a position only when they pass an
        // image.
        if (url != null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            ViewGroup header = (ViewGroup) inflater.inflate(R.layout.fragment_wc_header_image, null);

            Picasso.get().load(url).into((ImageView) header.findViewById(R.id.header_image));

            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The link is passed on as the next list's query argument; an empty or null
                    // link makes the header do nothing when tapped.
                    if (!TextUtils.isEmpty(link)) {
                        Kitchen_Planner_Holder.startWithArgs(activity, ProductListFragment.class,
                                ExtraKeys.PRODUCT_LIST,
                                new String[]{link});
                    }
                }
            });

            productAdapter.insertHeader(header, position);
        }
    }

    /**
     * Uses the same placeholder approach as the category header: an empty slot is reserved now and
     * replaced by a horizontal product row when page 1 of the carousel query arrives.
     */
    private void addProductCarousel(final int position, String query_string) {
        LinearLayout container = new LinearLayout(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        container.setLayoutParams(layoutParams);
        productAdapter.insertHeader(container, position);


        ProductRequests.ProductCallback productCallback = new ProductRequests.ProductCallback<Product>() {
            @Override
            public void onLoadFailed() {
            }

            @Override
            public void onLoaded(ArrayList<Product> products) {
                if (searchTerm != null) {
                    return;
                }
                LayoutInflater inflater = LayoutInflater.from(activity);
                ViewGroup header = (ViewGroup) inflater.inflate(R.layout.fragment_wc_header_slider_products, null);

                RecyclerView recyclerView = header.findViewById(R.id.product_list);
                // The carousel adapter gets a null listener and a fixed item width, and is put
                // straight into state 1, since it shows one page only.
                ProductAdapter adapter = new ProductAdapter(activity, products, null);
                adapter.setItemWidth(activity.getResources().getDimension(R.dimen.woocommerce_carousel_product_width));
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                adapter.setState(1);
                adapter.notifyDataSetChanged();

                productAdapter.replaceHeader(header, position);

                header.setAlpha(0f);
                header.animate().alpha(1f).setDuration(500).start();
            }
        };

        // The carousel query comes from a fresh ProductQuery, so it shares none of the list's
        // filters.
        ProductQuery query = applyQueryArg(new ProductQuery(), query_string);
        new ProductRequests.ProductFetchTask(activity).getProducts(productCallback, 1, query).execute();
    }

    private void addSearchHeader(final int position) {
        ViewGroup header = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.fragment_wc_header_search, null);
        final EditText searchBar = header.findViewById(R.id.search_bar);

        searchBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // On Done, the hidden search menu item is shown and expanded, and the query is
                // submitted, which runs onQueryTextSubmit as a menu search would.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    searchMenuItem.setVisible(true);
                    searchView.onActionViewExpanded();
                    searchMenuItem.expandActionView();
                    searchView.setQuery(searchBar.getText(), true);
                    return true;
                }

                return false;
            }
        });

        productAdapter.insertHeader(header, position);
    }

    private void addTextHeader(final int position, String text, @Nullable final String link) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        ViewGroup header = (ViewGroup) inflater.inflate(R.layout.fragment_wc_header_text, null);

        TextView textView = header.findViewById(R.id.text);
        textView.setText(text);

        // A null or empty link hides the header's button, as the final "latest products" header
        // does.
        if (link != null && link.length() > 0) {
            View button = header.findViewById(R.id.button);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(link)) {
                        Kitchen_Planner_Holder.startWithArgs(activity, ProductListFragment.class,
                                ExtraKeys.PRODUCT_LIST,
                                new String[]{link});
                    }
                }
            });
        } else {
            header.findViewById(R.id.button).setVisibility(View.GONE);
        }

        productAdapter.insertHeader(header, position);
    }

    /**
     * Maps a zero-based index to a background number: index 0 gives 1 and index 4 gives 5, while
     * index 5 becomes 6 and wraps to 1; higher indexes pass through raised by one, so index 6
     * gives 7.
     */
    private int getCategoryBackground(int position) {
        switch (++position) {
            case 6:
                position = 1;
                break;
            default:
        }

        return CardBackgrounds.getBackground(position);
    }

    /**
     * Raising the load count inside loadProducts makes any answer still pending from before the
     * reset be ignored.
     */
    private void resetAndReload() {
        page = 1;
        products.clear();
        productAdapter.setHasMore(true);
        productAdapter.setState(3);
        loadProducts();
    }

    /**
     * Always clears the existing headers first. A search shows only the view mode header, and the
     * home and plain layouts build theirs below.
     */
    public void refreshContent() {
        int i = 0;

        productAdapter.clearHeaders();

        if (searchTerm != null) {
            addViewModeHeader(0);
            return;
        }

        // The running index keeps positions packed whether images exist or not: with two images
        // the order is search 0, categories 1, image 2, text 3, carousel 4, image 5, text 6,
        // carousel 7 and latest text 8; with none, latest text lands at 6.
        if (homeMode) {
            addSearchHeader(0);
            addCategoryHeader(1);
            i = 2;

            if (headerImages.size() > 0) {
                addImageHeader(2, headerImages.get(0), StoreSettings.firstImageLink);
                i++;
            }

            addTextHeader(i, StoreSettings.firstText, StoreSettings.firstTextLink);
            i++;

            addProductCarousel(i, StoreSettings.productsQuery);
            i++;

            if (headerImages.size() > 1) {
                addImageHeader(i, headerImages.get(1), StoreSettings.secondImageLink);
                i++;
            }

            addTextHeader(i, StoreSettings.secondText, StoreSettings.productsQuery);
            i++;

            addProductCarousel(i, StoreSettings.productsQuery);
            i++;

            addTextHeader(i, activity.getString(R.string.latest_products), "");
        } else {
            // Outside home mode, only the first image is shown, without a link, at position 0, and
            // the view mode header follows it.
            if (headerImages.size() > 0) {
                addImageHeader(i, headerImages.get(0), null);
                i++;
            }

            addViewModeHeader(i);
        }
    }
}
