/*
 * Tests the cart kept by CartManager, both on its own and through the screens. Helpers find a card
 * in the home list, add it through its overflow popup, open the cart screen, and reach the
 * quantity picker in the edit dialog. The cart is one shared instance, so it is emptied before
 * each test.
 */
package shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.Harness.waitFor;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.kitchenplanner.kitchen_design_ideas.Kitchen_Planner_Holder;
import com.kitchenplanner.kitchen_design_ideas.kitchen_design_providers.woocommerce.ui.ProductActivity;
import com.kitchenplanner.kitchendesignideas.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;

import app.shop.lists.ProductAdapter;
import catalog.Product;
import catalog.Variation;
import support.Harness;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class CartTest {

    /**
     * A single shared instance holds the items across tests, which is why emptyCart runs before
     * each one.
     */
    private final CartManager cart = CartManager.getInstance();

    @Before
    public void emptyCart() {
        cart.getItems().clear();
    }

    /** The card of the named product in the home list, once the list shows it. */
    private static View card(Activity home, String name) {
        RecyclerView list = Harness.list(home);
        waitFor(() -> Harness.screenTexts(home).contains("Latest products") && Harness.screenTexts(home).contains(name));
        // Walks back from the last child, so a card of the product list is reached before a
        // carousel row that holds the same name. The loop has no bound of its own; it relies on
        // the wait above having shown the name.
        for (int i = list.getChildCount() - 1; ; i--) {
            TextView title = list.getChildAt(i).findViewById(R.id.productName);
            if (title != null && title.getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
    }

    private static void addToCart(Activity home, String name) {
        card(home, name).findViewById(R.id.overflow).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The first entry of the card's popup must be "Add to cart". It is run by its id, as a
        // menu tap would be.
        assertEquals("Add to cart", popup.getMenu().getItem(0).getTitle());
        popup.getMenu().performIdentifierAction(popup.getMenu().getItem(0).getItemId(), 0);
    }

    private static RecyclerView openCart(Activity home) {
        Toolbar toolbar = home.findViewById(androidx.appcompat.R.id.action_bar);
        // The cart action starts a Kitchen_Planner_Holder, and the cart's RecyclerView is the
        // first child of its content view.
        toolbar.getMenu().performIdentifierAction(R.id.menu_cart, 0);
        Activity cartScreen = Harness.startNext(Kitchen_Planner_Holder.class);
        return (RecyclerView) ((ViewGroup) cartScreen.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The quantity picker sits in a layout in the dialog's custom view. */
    private static NumberPicker numberPicker(AlertDialog dialog) {
        // The dialog's custom frame holds a layout whose first child is the picker.
        ViewGroup custom = dialog.findViewById(androidx.appcompat.R.id.custom);
        return (NumberPicker) ((ViewGroup) custom.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void addToCartPutsTheProductInAndAgainRaisesItsQuantity() throws Exception {
        Activity home = Harness.launch();
        addToCart(home, "Oak Wall Cabinet");
        assertEquals(1, cart.getItems().size());
        assertEquals("Oak Wall Cabinet", cart.getItems().get(0).getProduct().getName());
        // Adding the same product again keeps one item and raises its quantity from 1 to 2.
        addToCart(home, "Oak Wall Cabinet");
        assertEquals(1, cart.getItems().size());
        assertEquals(2, cart.getItems().get(0).getQuantity());
    }

    @Test
    public void cartListsItemsAndEditsAndRemovesThem() throws Exception {
        Activity home = Harness.launch();
        addToCart(home, "Oak Wall Cabinet");
        addToCart(home, "Corner Cabinet");
        RecyclerView list = openCart(home);
        waitFor(() -> list.getChildCount() == 2);

        View oak = list.getChildAt(0);
        assertEquals("$199.00", ((TextView) oak.findViewById(R.id.productPrice)).getText());
        TextView regular = oak.findViewById(R.id.productPriceRegular);
        assertEquals("$249.00", regular.getText());
        assertTrue((regular.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // Row details join the category and the quantity, for example "Cabinets / Quantity: 1".
        assertEquals("Cabinets / Quantity: 1", ((TextView) oak.findViewById(R.id.productDetails)).getText());
        // Recycled for the corner cabinet, not on sale, the row drops Oak's struck regular price.
        list.getAdapter().onBindViewHolder(list.getChildViewHolder(oak), 1);
        assertEquals(View.GONE, regular.getVisibility());

        // Oak manages its stock of 4; the corner cabinet does not, so it is capped at 15.
        oak.findViewById(R.id.overflowEdit).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker numbers = numberPicker(picker);
        // The picker's maximum equals the managed stock of 4.
        assertEquals(4, numbers.getMaxValue());
        numbers.setValue(3);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Choosing 3 and confirming shows in the row's details once it is rebound.
        waitFor(() -> ((TextView) list.getChildAt(0).findViewById(R.id.productDetails)).getText().equals("Cabinets / Quantity: 3"));

        list.getChildAt(1).findViewById(R.id.overflowEdit).performClick();
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        // For the unmanaged corner cabinet the picker's maximum is 15.
        assertEquals(15, numberPicker(second).getMaxValue());
        second.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button leaves the quantity at 1.
        assertEquals(1, cart.getItems().get(1).getQuantity());

        list.getChildAt(0).findViewById(R.id.overflowDelete).performClick();
        // Deleting Oak leaves one row, which the corner cabinet now fills.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Corner Cabinet", ((TextView) list.getChildAt(0).findViewById(R.id.productName)).getText());
    }

    @Test
    public void productImagesOpenTheProductPage() throws Exception {
        Activity home = Harness.launch();
        card(home, "Oak Wall Cabinet").findViewById(R.id.productImage).performClick();
        // Tapping a card's image starts ProductActivity, with the product's name, sale and regular
        // price and description.
        Activity page = Harness.startNext(ProductActivity.class);
        assertEquals("Oak Wall Cabinet", ((TextView) page.findViewById(R.id.productName)).getText());
        assertEquals("$199.00", ((TextView) page.findViewById(R.id.productPrice)).getText());
        assertEquals("$249.00", ((TextView) page.findViewById(R.id.productPriceRegular)).getText());
        assertEquals("Solid oak wall cabinet with two shelves.", ((TextView) page.findViewById(R.id.productDescription)).getText());

        addToCart(home, "Corner Cabinet");
        RecyclerView list = openCart(home);
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.productImage).performClick();
        Activity fromCart = Harness.startNext(ProductActivity.class);
        assertEquals("Corner Cabinet", ((TextView) fromCart.findViewById(R.id.productName)).getText());
        // The corner cabinet is not on sale, so its page hides the regular price.
        assertEquals(View.GONE, fromCart.findViewById(R.id.productPriceRegular).getVisibility());
    }

    @Test
    public void productsWithoutImagesShowInListsTheCartAndTheirPage() throws Exception {
        Activity home = Harness.launch();
        // Built from JSON with only an id, a name and a price, so it has no images.
        Product shelf = new Product(new JSONObject("{\"id\":14,\"name\":\"Plain Shelf\",\"price\":\"20.00\"}"));
        // Listed as the home's carousels list their products.
        ProductAdapter products = new ProductAdapter(home, List.of(shelf), null);
        // State 1 with no listener shows no footer, so the only row is the shelf's card.
        products.setState(1);
        Harness.list(home).setAdapter(products);
        waitFor(() -> Harness.screenTexts(home).contains("Plain Shelf"));

        // A null variation adds the product on its own.
        cart.add(shelf, null);
        RecyclerView list = openCart(home);
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.productImage).performClick();
        assertEquals("Plain Shelf", ((TextView) Harness.startNext(ProductActivity.class).findViewById(R.id.productName)).getText());
    }

    @Test
    public void itemsAreMatchedByProductAndVariation() throws Exception {
        Product tap = new Product(new JSONObject("{\"id\":12,\"price\":\"139.00\"}"));
        Variation chrome = new Variation(new JSONObject("{\"id\":31,\"price\":\"149.50\",\"attributes\":[{\"option\":\"Chrome\"},{\"option\":\"Tall\"}]}"));
        cart.add(tap, null);
        // Same product id 12, but with a variation, so it becomes a second item rather than
        // raising the first one's quantity.
        cart.add(new Product(new JSONObject("{\"id\":12}")), chrome);
        assertEquals(2, cart.getItems().size());
        // A variation's price wins: 149.50 with the chrome variation, and the product's own 139.00
        // without one.
        assertEquals(149.5f, CartItemMenu.getPrice(tap, chrome), 0);
        assertEquals(139f, CartItemMenu.getPrice(tap, null), 0);
        // Variation options are joined with ", " in attribute order.
        assertEquals("Chrome, Tall", CartItemMenu.describeVariation(chrome));

        // Removing a product id that is not in the cart returns false and changes nothing.
        assertFalse(cart.remove(new Product(new JSONObject("{\"id\":13}")), null));
        // A new Variation that carries only id 31 removes the chrome item, so matching is by
        // product id and variation id. The remaining item has no variation.
        assertTrue(cart.remove(tap, new Variation(new JSONObject("{\"id\":31}"))));
        assertEquals(1, cart.getItems().size());
        assertEquals(null, cart.getItems().get(0).getVariation());
    }
}
