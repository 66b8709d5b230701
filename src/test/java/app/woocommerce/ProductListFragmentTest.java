/*
 * Robolectric tests that drive the home screen and the product-list screens against the store
 * server that Harness starts. Each test launches an activity and runs the main looper through
 * Harness.waitFor until the store's answers show up as rows. It then checks the RecyclerView child
 * by child, so the assertions rely on the order in which header rows and product cards are laid
 * out. The helpers read the cards on screen, open a list screen with one argument, count adapter
 * items, and fake a pull-to-refresh gesture. One test stops the shared store and starts it again
 * in a finally block, so later tests still find it running.
 */
package app.woocommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static support.Harness.screenTexts;
import static support.Harness.waitFor;

import android.app.Activity;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kitchenplanner.kitchen_design_ideas.Kitchen_Ideas_MainActivity;
import com.kitchenplanner.kitchen_design_ideas.Kitchen_Planner_Holder;
import com.kitchenplanner.kitchendesignideas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nav.ExtraKeys;
import support.Harness;

/**
 * The tall w411dp-h1600dp screen keeps all nine home headers and several cards laid out as
 * children at once. The fixed positions that these tests pass to getChildAt, such as 7 or 8,
 * depend on that.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class ProductListFragmentTest {

    /** Home headers: search, categories, image, text, carousel, image, text, carousel, "Latest products". */
    private static final int HOME_HEADERS = 9;

    /**
     * Reads only the children that are laid out, not the whole adapter, in layout order. A
     * carousel row also holds productName views inside its product_list, so rows with a
     * product_list are skipped. That way only top-level product cards are counted.
     */
    private static List<String> productNames(Activity activity) {
        List<String> names = new ArrayList<>();
        RecyclerView list = Harness.list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.findViewById(R.id.productName) != null && child.findViewById(R.id.product_list) == null) {
                names.add(((TextView) child.findViewById(R.id.productName)).getText().toString());
            }
        }
        return names;
    }

    /**
     * Opens the home screen, then asks Kitchen_Planner_Holder to host ProductListFragment with the
     * argument in a one-element array under PRODUCT_LIST. Robolectric only records the start, so
     * startNext builds the holder from the recorded intent. The tests pass "0", "1", "sale" or
     * "featured" as the argument.
     */
    private static Kitchen_Planner_Holder openList(String arg) throws Exception {
        Kitchen_Planner_Holder.startWithArgs(Harness.launch(), ProductListFragment.class,
                ExtraKeys.PRODUCT_LIST, new String[]{arg});
        Kitchen_Planner_Holder holder = Harness.startNext(Kitchen_Planner_Holder.class);
        // Returning only after the first card shows means every caller begins with the first page
        // already loaded.
        waitFor(() -> !productNames(holder).isEmpty());
        return holder;
    }

    /**
     * Counts every adapter item, including header rows and a footer, whether laid out or not. This
     * differs from productNames, which sees only the cards on screen.
     */
    private static int itemCount(Activity activity) {
        return Harness.list(activity).getAdapter().getItemCount();
    }

    /**
     * Builds a vertical drag at x = 200: down at y = 50, ten moves from 100 to 1000 in steps of
     * 100, then up at 1000. All events share one timestamp. onAnimationEnd is protected in View,
     * so it is reached by reflection and made accessible. It is called on every child because the
     * spinner is one of the layout's children.
     */
    private static void pullDown(Activity activity) throws Exception {
        SwipeRefreshLayout layout = activity.findViewById(R.id.swipeRefreshLayout);
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 50, 0));
        for (int y = 100; y <= 1000; y += 100) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 200, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200, 1000, 0));
        // Robolectric draws no frames, so the end of the spinner's move, which starts the refresh,
        // is delivered here as Android's drawing would.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < layout.getChildCount(); i++) {
            animationEnd.invoke(layout.getChildAt(i));
        }
    }

    /**
     * The wait needs a category name, the newest product and the second carousel at child 7. Only
     * then have all header rows arrived.
     */
    @Test
    public void homeShowsHeadersInOrderThenProductCards() throws Exception {
        Activity activity = Harness.launch();
        waitFor(() -> screenTexts(activity).contains("Cabinets") && screenTexts(activity).contains("Corner Cabinet")
                && Harness.list(activity).getChildAt(7).findViewById(R.id.product_list) != null);
        RecyclerView list = Harness.list(activity);
        // One id per header position 0 to 8, in the order of HOME_HEADERS; each row must contain
        // its id.
        int[] headerViews = {R.id.search_bar, R.id.slider_content, R.id.header_image, R.id.text, R.id.product_list,
                R.id.header_image, R.id.text, R.id.product_list, R.id.text};
        for (int i = 0; i < headerViews.length; i++) {
            assertNotNull("header " + i, list.getChildAt(i).findViewById(headerViews[i]));
        }
        assertEquals("Featured kitchen designs", ((TextView) list.getChildAt(3).findViewById(R.id.text)).getText());
        assertEquals("Latest products", ((TextView) list.getChildAt(8).findViewById(R.id.text)).getText());

        // Categories with an image get a round card, the others a coloured text card.
        ViewGroup slider = list.getChildAt(1).findViewById(R.id.slider_content);
        for (int i = 0; i < slider.getChildCount(); i++) {
            String name = ((TextView) slider.getChildAt(i).findViewById(R.id.title)).getText().toString();
            // Each slider card must have exactly one of an image view or a background view. Cards
            // with an image are named in this list; every other card must have a background
            // instead.
            boolean hasImage = Arrays.asList("Cabinets", "Countertops", "Sinks and Taps", "Wall Cabinets").contains(name);
            assertEquals(name, hasImage, slider.getChildAt(i).findViewById(R.id.image) != null);
            assertEquals(name, !hasImage, slider.getChildAt(i).findViewById(R.id.background) != null);
        }

        // The newest product first; a product on sale shows its sale price, struck regular price and label.
        assertEquals("Corner Cabinet", productNames(activity).get(0));
        // Cards follow the nine headers directly, so a card's child index is 9 plus its place
        // among the cards. For example, if Oak is the third card (index 2), it is child 11. This
        // holds only while the list is not scrolled.
        View oak = list.getChildAt(HOME_HEADERS + productNames(activity).indexOf("Oak Wall Cabinet"));
        assertEquals("$199.00", ((TextView) oak.findViewById(R.id.productPrice)).getText());
        TextView regular = oak.findViewById(R.id.productPriceRegular);
        assertEquals("$249.00", regular.getText());
        // The strike-through bit must be set in the paint flags, not just the text shown.
        assertTrue((regular.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(View.VISIBLE, oak.findViewById(R.id.sale_label).getVisibility());
    }

    @Test
    public void scrollingToTheEndLoadsPagesUntilAnEmptyOne() throws Exception {
        Activity activity = Harness.launch();
        RecyclerView list = Harness.list(activity);
        // Ten products and the footer that asks for more.
        waitFor(() -> itemCount(activity) == HOME_HEADERS + 10 + 1);
        // Each try scrolls to the last item, where the footer asks for the next page. The answer
        // arrives asynchronously, so the scroll is repeated until the count reaches 9 + 13 = 22.
        waitFor(() -> {
            list.scrollToPosition(itemCount(activity) - 1);
            return itemCount(activity) == HOME_HEADERS + 13;
        });
        // The last scroll left the list's end on screen, where this product must show.
        assertTrue(screenTexts(activity).contains("Pull-out Tap"));
    }

    @Test
    public void searchListsMatchesAndLeavingItBringsHomeBack() throws Exception {
        Activity activity = Harness.launch();
        waitFor(() -> productNames(activity).contains("Induction Hob"));

        EditText searchBar = activity.findViewById(R.id.search_bar);
        // Setting the text alone does not search; the IME done action on the bar submits it.
        searchBar.setText("cabinet");
        searchBar.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> productNames(activity).equals(Arrays.asList("Corner Cabinet", "Oak Wall Cabinet", "White Base Cabinet")));
        // Search results start with a filter row in place of the home headers.
        assertNotNull(Harness.list(activity).getChildAt(0).findViewById(R.id.filter));
        // Results take the chosen view mode, normal by default: one column.
        assertEquals(1, ((StaggeredGridLayoutManager) Harness.list(activity).getLayoutManager()).getSpanCount());

        // Collapsing the toolbar's action view is how the test leaves the search.
        Toolbar toolbar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        toolbar.collapseActionView();
        waitFor(() -> productNames(activity).contains("Induction Hob") && screenTexts(activity).contains("Latest products"));
        // Back on the home screen the products are shown in two columns again, unlike the
        // single-column results.
        assertEquals(2, ((StaggeredGridLayoutManager) Harness.list(activity).getLayoutManager()).getSpanCount());
    }

    @Test
    public void answersThatComeAfterANewSearchOrAfterTheScreenIsGoneShowNothingStale() throws Exception {
        // Launched only for its side effects: it starts the store and Picasso's provider. The
        // activity under test is built separately so that its controller can recreate it later.
        Harness.launch();
        ActivityController<Kitchen_Ideas_MainActivity> home = Robolectric.buildActivity(Kitchen_Ideas_MainActivity.class).setup();
        Activity activity = home.get();
        EditText searchBar = activity.findViewById(R.id.search_bar);
        searchBar.setText("cabinet");
        searchBar.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> productNames(activity).size() == 3);
        // Leaving the search asks for the home headers again, and a new search comes before them.
        ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).collapseActionView();
        // Submits the same search again right after leaving it, while the home headers are being
        // asked for. The wait needs three result cards on screen.
        searchBar.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> productNames(activity).size() == 3);
        // Turning the screen with the filter open leaves the search, and the gone screen asks for
        // the headers again.
        activity.findViewById(R.id.filter).performClick();
        Activity turned = home.recreate().get();
        // The recreated activity must show the second home carousel at child 7, so it is back on
        // the home screen.
        waitFor(() -> Harness.list(turned).getChildCount() > 7 && Harness.list(turned).getChildAt(7).findViewById(R.id.product_list) != null);
    }

    @Test
    public void filterDialogReloadsWithWhatMatchesAndCancelChangesNothing() throws Exception {
        // With argument "1" the list holds exactly the three cabinets, in this order.
        Kitchen_Planner_Holder activity = openList("1");
        assertEquals(Arrays.asList("Corner Cabinet", "Oak Wall Cabinet", "White Base Cabinet"), productNames(activity));

        activity.findViewById(R.id.filter).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Spinner category = dialog.findViewById(R.id.category_spinner);
        // The category spinner turns visible only once its categories are loaded, so the test
        // waits before selecting one.
        waitFor(() -> category.getVisibility() == View.VISIBLE);
        // The chip row stays hidden while no category is chosen.
        assertEquals(View.GONE, dialog.findViewById(R.id.chip_container).getVisibility());
        ((EditText) dialog.findViewById(R.id.min_price)).setText("150");
        ((EditText) dialog.findViewById(R.id.max_price)).setText("."); // no number, so no bound
        ((CheckBox) dialog.findViewById(R.id.checkbox_instock)).setChecked(true);
        ((Spinner) dialog.findViewById(R.id.order_spinner)).setSelection(1); // price, ascending
        category.setSelection(1); // "Base Cabinets", the first child of Cabinets
        // Min 150, no max, in stock only, price ascending and Base Cabinets must leave two
        // products. The cheaper White Base Cabinet comes first.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> productNames(activity).equals(Arrays.asList("White Base Cabinet", "Corner Cabinet")));

        // The chosen child category shows as a chip; tapping it clears the category.
        activity.findViewById(R.id.filter).performClick();
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Base Cabinets", ((TextView) second.findViewById(R.id.category_chip)).getText().toString());
        // The min price is shown again as "150.0", so it was stored as a number rather than as the
        // typed text.
        assertEquals("150.0", ((EditText) second.findViewById(R.id.min_price)).getText().toString());
        // Clicking the chip row clears the chosen category. The list then changes without a press
        // of the positive button.
        second.findViewById(R.id.chip_container).performClick();
        // Eight products match; the screen shows the first six, and the end of the list follows.
        waitFor(() -> productNames(activity).equals(Arrays.asList("White Base Cabinet",
                "Oak Wall Cabinet", "Corner Cabinet", "Farmhouse Sink", "Induction Hob", "Built-in Oven")));
        // Scrolls until the adapter holds one leading row plus the eight matches, 1 + 8 = 9 items
        // in all.
        waitFor(() -> {
            Harness.list(activity).scrollToPosition(itemCount(activity) - 1);
            return itemCount(activity) == 1 + 8;
        });

        // The latest dialog must be a new one that is still showing, not the second dialog.
        AlertDialog third = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(third != second && third.isShowing());
        ((EditText) third.findViewById(R.id.max_price)).setText("100");
        // Cancel must drop the typed max price of 100, so the list stays at nine items.
        third.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !third.isShowing());
        assertEquals(1 + 8, itemCount(activity));
    }

    @Test
    public void viewModeButtonsSwitchColumnsAndTheChoiceStays() throws Exception {
        Kitchen_Planner_Holder activity = openList("sale");
        StaggeredGridLayoutManager layout = (StaggeredGridLayoutManager) Harness.list(activity).getLayoutManager();
        // A list screen opens in normal mode, with one column.
        assertEquals(1, layout.getSpanCount());
        activity.findViewById(R.id.compact).performClick();
        assertEquals(2, ((StaggeredGridLayoutManager) Harness.list(activity).getLayoutManager()).getSpanCount());

        // A newly opened list screen starts in compact mode, so the choice carries over to later
        // screens.
        Kitchen_Planner_Holder next = openList("featured");
        assertEquals(2, ((StaggeredGridLayoutManager) Harness.list(next).getLayoutManager()).getSpanCount());
        next.findViewById(R.id.normal).performClick();
        assertEquals(1, ((StaggeredGridLayoutManager) Harness.list(next).getLayoutManager()).getSpanCount());
    }

    @Test
    public void categoryCardsHeaderImagesAndTextButtonsOpenTheirLists() throws Exception {
        Activity home = Harness.launch();
        RecyclerView list = Harness.list(home);
        waitFor(() -> screenTexts(home).contains("Lighting") && list.getChildAt(7).findViewById(R.id.product_list) != null);

        ViewGroup slider = list.getChildAt(1).findViewById(R.id.slider_content);
        // The index of "Lighting" among the slider's shown texts is used as a child index. This
        // works only while each card shows exactly one text.
        slider.getChildAt(Harness.texts(slider).indexOf("Lighting")).performClick();
        // Each tap only records a start, so startNext builds the activity that was asked for.
        Activity lighting = Harness.startNext(Kitchen_Planner_Holder.class);
        waitFor(() -> productNames(lighting).equals(Arrays.asList("Brass Pendant Light", "Glass Pendant Light", "LED Strip Kit")));

        ((ViewGroup) list.getChildAt(2)).getChildAt(0).performClick(); // first header image, linked to "sale"
        Activity sale = Harness.startNext(Kitchen_Planner_Holder.class);
        waitFor(() -> productNames(sale).equals(Arrays.asList("Quartz Countertop", "Oak Wall Cabinet", "Brass Pendant Light",
                "Built-in Oven", "Pull-out Tap")));

        list.getChildAt(3).findViewById(R.id.button).performClick(); // first text header, linked to "featured"
        Activity featured = Harness.startNext(Kitchen_Planner_Holder.class);
        waitFor(() -> productNames(featured).equals(Arrays.asList("Induction Hob", "Oak Wall Cabinet", "Farmhouse Sink",
                "Granite Countertop", "Brass Pendant Light")));
        // The "Latest products" header shows no button, unlike the first text header.
        assertEquals(View.GONE, list.getChildAt(8).findViewById(R.id.button).getVisibility());
    }

    @Test
    public void pullingReloadsFromPageOneAndAStoppedStoreShowsTheFailureRow() throws Exception {
        Kitchen_Planner_Holder activity = openList("0");
        RecyclerView list = Harness.list(activity);
        // Scrolls until one leading row plus thirteen products, 1 + 13 = 14 items, are in the
        // adapter.
        waitFor(() -> {
            list.scrollToPosition(itemCount(activity) - 1);
            return itemCount(activity) == 1 + 13;
        });
        list.scrollToPosition(0);
        // A pull only begins when the list cannot scroll up, so the test waits until it is back at
        // the top.
        waitFor(() -> !list.canScrollVertically(-1));
        pullDown(activity);
        // The count falls back to 1 + 10 + 1 = 12: the leading row, the ten products of page one
        // and the footer. The refresh replaced the loaded pages instead of adding to them.
        waitFor(() -> itemCount(activity) == 1 + 10 + 1);

        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeRefreshLayout);
        // The store is removed from the shared system properties as well, so the next pull fails.
        Harness.stopStore();
        try {
            pullDown(activity);
            waitFor(() -> screenTexts(activity).contains(activity.getString(R.string.load_failed)));
            // After the failure the footer shows the load-failed text and the refresh spinner is
            // off.
            assertFalse(refresh.isRefreshing());
        } finally {
            try {
                // Restarted in finally because the store is shared by the whole test run through
                // system properties. An error here is rethrown as an AssertionError.
                Harness.startStore();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }
}
