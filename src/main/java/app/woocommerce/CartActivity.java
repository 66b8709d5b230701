/*
 * Shows the cart as a vertical list. The view is a RecyclerView built in code, with no layout
 * file, and its adapter receives the context and the CartManager singleton. Which rows appear and
 * how they refresh is left to CartAdapter.
 */
package app.woocommerce;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shop.lists.CartAdapter;
import shop.CartManager;

/**
 * The cart screen, a Fragment that Kitchen_Planner_Holder shows: the cart's items.
 */
public class CartActivity extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(new CartAdapter(requireContext(), CartManager.getInstance()));
        return list;
    }
}
