package com.renbevia.casino;

import android.content.Intent;
import android.os.Bundle;

import com.b.betcobasemodule.BetCoBaseActivity;
import com.renbevia.welcome.WelcomeViewCasinoActivity;

/**
 * Entry activity that forwards to the welcome screen, passing on the launch extras.
 */
public class MainActivity extends BetCoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent mainActivity = new Intent(this, WelcomeViewCasinoActivity.class);
        // Copies all launch extras so the welcome screen gets the same launch data.
        mainActivity.putExtras(getIntent());
        startActivity(mainActivity);

        // Finished at once so going back from the welcome screen does not return here.
        finish();
    }
}
