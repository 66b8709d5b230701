/*
 * Hosts any Fragment chosen at run time. start and startWithArgs put the fragment's class name,
 * and optionally an argument key and a string array, into the Intent. onCreate then builds that
 * class through the fragment factory and places it over the whole content area, so the fragment
 * needs a public no-argument constructor.
 */
package com.kitchenplanner.kitchen_design_ideas;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Shows the one Fragment that its intent names.
 */
public class Kitchen_Planner_Holder extends AppCompatActivity {

    private static final String EXTRA_FRAGMENT = "fragment";
    private static final String EXTRA_KEY = "key";
    private static final String EXTRA_DATA = "data";

    public static void start(Context context, Class<? extends Fragment> fragment) {
        context.startActivity(new Intent(context, Kitchen_Planner_Holder.class).putExtra(EXTRA_FRAGMENT, fragment.getName()));
    }

    /**
     * The fragment finds data in its arguments under key.
     */
    public static void startWithArgs(Context context, Class<? extends Fragment> fragment, String key, String[] data) {
        context.startActivity(new Intent(context, Kitchen_Planner_Holder.class).putExtra(EXTRA_FRAGMENT, fragment.getName())
                .putExtra(EXTRA_KEY, key).putExtra(EXTRA_DATA, data));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            // The class name comes straight from the Intent; a name that is not a Fragment
            // subclass makes instantiation throw here.
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra(EXTRA_FRAGMENT));
            // Arguments are set only when a key was sent, so a fragment opened with start() gets
            // no arguments Bundle at all.
            if (getIntent().hasExtra(EXTRA_KEY)) {
                Bundle arguments = new Bundle();
                arguments.putStringArray(getIntent().getStringExtra(EXTRA_KEY), getIntent().getStringArrayExtra(EXTRA_DATA));
                fragment.setArguments(arguments);
            }
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
