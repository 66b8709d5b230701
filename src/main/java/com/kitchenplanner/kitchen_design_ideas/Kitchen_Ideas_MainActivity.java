/*
 * Opens the app by placing a ProductListFragment over the whole content area and passing it the
 * home_fragment_data string array under FRAGMENT_DATA.
 */
package com.kitchenplanner.kitchen_design_ideas;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.kitchenplanner.kitchendesignideas.R;

import app.woocommerce.ProductListFragment;

/**
 * The launcher: the store's home list.
 */
public class Kitchen_Ideas_MainActivity extends AppCompatActivity {

    /**
     * The key of a fragment's string array arguments.
     */
    public static final String FRAGMENT_DATA = "fragment_data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After a configuration change the fragment manager restores the fragment it already
        // holds, so a new one is created only on a fresh start.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putStringArray(FRAGMENT_DATA, getResources().getStringArray(R.array.home_fragment_data));
            Fragment fragment = new ProductListFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
