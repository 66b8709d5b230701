/*
 * Puts each adapter in a real RecyclerView with a vertical LinearLayoutManager as a Robolectric
 * activity's content, then reads the bound rows back by child index. The show helper returns only
 * once at least one row has been laid out. The category test fetches row images over HTTP from the
 * harness store and waits for them. The order test pins the system clock so the relative order
 * dates are predictable, then adds a header and checks that the rows shift down by one.
 */
package app.shop.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static support.Harness.waitFor;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kitchenplanner.kitchendesignideas.R;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import catalog.Category;
import purchases.Order;
import support.Harness;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Returning any earlier would leave no bound rows to read.
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void categoryRowsShowNameCountAndImageAndHandTapsOn() throws Exception {
        // Started so that the category image URLs on localhost:8765 can be fetched.
        Harness.startStore();
        Robolectric.setupContentProvider(PicassoProvider.class);
        List<Category> categories = Arrays.asList(
                new Category(new JSONObject("{\"id\":1,\"name\":\"Cabinets\",\"count\":3,\"image\":{\"src\":\"http://localhost:8765/images/category-1.png\"}}")),
                new Category(new JSONObject("{\"id\":2,\"name\":\"Countertops\",\"count\":2,\"image\":{\"src\":\"http://localhost:8765/images/category-2.png\"}}")));
        List<Category> tapped = new ArrayList<>();
        RecyclerView list = show(new CategoryAdapter(activity, categories, null, tapped::add));

        assertEquals(2, list.getChildCount());
        assertEquals("Countertops", text(list, 1, R.id.title));
        // A count of 2 is shown as "2 products".
        assertEquals("2 products", text(list, 1, R.id.subTitle));
        // Images load asynchronously, so the test waits for the drawable rather than asserting at
        // once.
        waitFor(() -> ((ImageView) list.getChildAt(1).findViewById(R.id.image)).getDrawable() != null);
        list.getChildAt(1).performClick();
        assertEquals(1, tapped.size());
        // The listener gets the very Category object of the tapped row.
        assertSame(categories.get(1), tapped.get(0));
    }

    @Test
    public void orderRowsShowTitleTotalDateAndStatusBelowTheHeader() throws Exception {
        // Robolectric's clock starts at 1970; the orders are made three hours before a day in 2026.
        SystemClock.setCurrentTimeMillis(1780000000000L);
        // The time is formatted in UTC, the zone Order parses it in, so each order was made
        // exactly three hours before the pinned clock.
        String created = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US) {{
            setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        }}.format(new java.util.Date(1780000000000L - 3 * 3600 * 1000));
        List<Order> orders = Arrays.asList(
                new Order(new JSONObject("{\"number\":\"101\",\"status\":\"processing\",\"total\":\"12.50\",\"date_created_gmt\":\""
                        + created + "\",\"line_items\":[{\"name\":\"LED Strip Kit\"}]}")),
                new Order(new JSONObject("{\"number\":\"102\",\"status\":\"completed\",\"total\":\"1099.00\",\"date_created_gmt\":\""
                        + created + "\",\"line_items\":[{\"name\":\"Oak Wall Cabinet\"},{\"name\":\"Induction Hob\"},{\"name\":\"Range Hood\"}]}")));
        OrderAdapter adapter = new OrderAdapter(activity, orders, null);
        RecyclerView list = show(adapter);

        assertEquals("Order #101: LED Strip Kit", text(list, 0, R.id.orderDescription));
        assertEquals("$12.50", text(list, 0, R.id.orderTotal));
        // Only the start of the text is compared; the message shows the full text when it doesn't
        // match.
        assertTrue(text(list, 0, R.id.orderDate), text(list, 0, R.id.orderDate).startsWith("3 hr. ago"));
        assertEquals("processing", text(list, 0, R.id.orderStatus));
        // With more than one line item, the description gives the item count instead of a name.
        assertEquals("Order #102: 3 items", text(list, 1, R.id.orderDescription));

        TextView header = new TextView(activity);
        header.setText("Your orders");
        // The header takes position 0 and pushes every order down one row.
        adapter.setHeaderView(header);
        waitFor(() -> list.getChildAt(0) == header);
        assertEquals("Order #101: LED Strip Kit", text(list, 1, R.id.orderDescription));
        // The third child is still an order row, so both orders stay after the header.
        assertNotNull(list.getChildAt(2).findViewById(R.id.orderStatus));
    }
}
