package nav;

import com.kitchenplanner.kitchen_design_ideas.Kitchen_Ideas_MainActivity;

/**
 * Keys of the data handed to a screen.
 */
public final class ExtraKeys {

    /**
     * ProductListFragment reads its arguments under FRAGMENT_DATA.
     */
    public static final String PRODUCT_LIST = Kitchen_Ideas_MainActivity.FRAGMENT_DATA;
}
