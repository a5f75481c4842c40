/*
 * Hosts the exchange shop product list. It sets the background and page title, puts a new
 * ExchangeShopFragmentList into its container and sends back-button taps to onBackPressed.
 */
package com.renbevia.common.exchangeshop.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.exchangeshop.fragments.ExchangeShopFragmentList;
import com.renbevia.common.profile.activities.BaseActivity;

public class ExchangeShopActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_shop_usercommon);
        configureBackground();

        TextView pageTittle = findViewById(R.id.page_title);
        pageTittle.setText(getString(R.string.exchange_shop));

        // The list fragment is always created here with the argument false.
        ExchangeShopFragmentList exchangeShopFragmentList = ExchangeShopFragmentList.newInstance(false);
        // The replace runs on every onCreate, so a fragment restored into this container after
        // recreation is swapped for a new one.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.exchange_shop_fragment, exchangeShopFragmentList)
                .commit();

        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
    }
}
