/*
 * Fills the product screen from a Product passed whole as a Serializable extra. It loads the first
 * image with Picasso and sets the name and description. It then shows either the sale price with
 * the regular price struck through, or the plain price with the regular price hidden.
 */
package com.kitchenplanner.kitchen_design_ideas.kitchen_design_providers.woocommerce.ui;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kitchenplanner.kitchendesignideas.R;
import com.squareup.picasso.Picasso;

import catalog.Product;
import shop.PriceFormatter;

/**
 * Shows the product given under "product".
 */
public class ProductActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wc_product);

        // The extra must be present; without it product is null and the next line throws.
        Product product = (Product) getIntent().getSerializableExtra("product");
        setTitle(product.getName());

        Picasso.get().load(product.getImages().isEmpty() ? null : product.getImages().get(0).getUrl()).into((ImageView) findViewById(R.id.productImage));
        ((TextView) findViewById(R.id.productName)).setText(product.getName());
        TextView price = findViewById(R.id.productPrice);
        TextView regularPrice = findViewById(R.id.productPriceRegular);
        // The on_sale flag, not a comparison of prices, decides which prices appear.
        if (product.isOnSale()) {
            price.setText(PriceFormatter.format(product.getSalePrice()));
            regularPrice.setText(PriceFormatter.format(product.getRegularPrice()));
            regularPrice.setPaintFlags(regularPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            price.setText(PriceFormatter.format(product.getPrice()));
            // GONE rather than INVISIBLE, so the hidden regular price takes up no space in the
            // layout.
            regularPrice.setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.productDescription)).setText(Html.fromHtml(product.getDescription()).toString().trim());
    }
}
