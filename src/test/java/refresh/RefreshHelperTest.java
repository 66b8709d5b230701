/*
 * Checks ProductAdapter's footer on an empty adapter in a two-column staggered grid inside a plain
 * activity. The test sets states 3, 2 and 1 in turn and counts how often the load-more listener is
 * called.
 */
package refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.Harness.waitFor;

import android.app.Activity;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.kitchenplanner.kitchendesignideas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.shop.lists.ProductAdapter;
import support.Harness;

@RunWith(RobolectricTestRunner.class)
public class RefreshHelperTest {

    @Test
    public void footerFollowsTheStateAndAsksOnceForMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda increment a count that the test can read.
        int[] asked = {0};
        ProductAdapter adapter = new ProductAdapter(activity, new ArrayList<>(), () -> asked[0]++);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        list.setAdapter(adapter);
        activity.setContentView(list);

        adapter.setState(3);
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0) instanceof ProgressBar);
        // The footer row must span both columns.
        assertTrue(((StaggeredGridLayoutManager.LayoutParams) list.getChildAt(0).getLayoutParams()).isFullSpan());

        adapter.setState(2);
        waitFor(() -> Harness.texts(list).contains(activity.getString(R.string.load_failed)));
        assertEquals(0, asked[0]);

        adapter.setState(1);
        waitFor(() -> asked[0] == 1);
        // Rebinding with an unchanged state must not ask for more, so the count stays at 1 until
        // setState(1) is called again.
        adapter.notifyDataSetChanged();
        waitFor(() -> !list.isLayoutRequested());
        assertEquals(1, asked[0]);
        adapter.setState(1);
        waitFor(() -> asked[0] == 2);

        // Once there is no more to load the footer is dropped, leaving zero items for zero
        // products.
        adapter.setHasMore(false);
        assertEquals(0, adapter.getItemCount());
        ProductAdapter withoutListener = new ProductAdapter(activity, new ArrayList<>(), null);
        // With no listener, state 1 shows no footer.
        withoutListener.setState(1);
        assertEquals(0, withoutListener.getItemCount());
    }
}
