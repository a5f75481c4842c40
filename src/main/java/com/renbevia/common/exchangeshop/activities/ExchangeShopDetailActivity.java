/*
 * Shows one product's detail. It reads a Products object from the launching intent's "Products"
 * extra, titles the page with the product's name and passes the same object to a new
 * ExchangeShopDetailFragment.
 */
package com.renbevia.common.exchangeshop.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.exchangeshop.dataclass.Products;
import com.renbevia.common.exchangeshop.fragments.ExchangeShopDetailFragment;
import com.renbevia.common.profile.activities.BaseActivity;

public class ExchangeShopDetailActivity  extends BaseActivity {

    private Products products;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_shop_detail_usercommon);

        if (getIntent() != null) {
            // Callers must put a serialized Products under the key "Products", because the title
            // and fragment below need it to be non-null.
            products = (Products) getIntent().getSerializableExtra("Products");
        }

        configureBackground();

        TextView pageTittle = findViewById(R.id.page_title);
        pageTittle.setText(products.getName());

        ExchangeShopDetailFragment exchangeShopFragmentDetail = ExchangeShopDetailFragment.newInstance(products);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.exchange_shop_detail_fragment, exchangeShopFragmentDetail)
                .commit();

        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
    }
}
