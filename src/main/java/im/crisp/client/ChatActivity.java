/*
 * Hosts the chat screen. onCreate checks that a website ID is set, stores the application context
 * in Crisp, themes and inflates the layout, sets up inset handling and adds the chat fragment
 * once. onStart and onStop start and stop the realtime client, and onPostResume registers the
 * activity with the activity holder. onResume and focus changes reapply the full-screen layout
 * flags. onDestroy lets Crisp release audio and apply configuration requests it deferred.
 */
package im.crisp.client;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentTransaction;

import im.crisp.client.internal.network.RealtimeClient;
import im.crisp.client.internal.ui.ChatFragment;
import im.crisp.client.internal.utils.ActivityHolder;
import im.crisp.client.internal.utils.SystemInfo;
import im.crisp.client.internal.utils.Theme;

import org.junit.Assert;

public final class ChatActivity extends AppCompatActivity {

    // Pads the content by the side and bottom insets and hands only the top inset on.
    private static WindowInsetsCompat a(FrameLayout contentLayout,
                                        View view,
                                        WindowInsetsCompat windowInsets) {
        // For example, insets of left 0, top 24, right 0 and bottom 48 give padding of 0, 0, 0, 48
        // and pass on insets of 0, 24, 0, 0.
        contentLayout.setPadding(windowInsets.getSystemWindowInsetLeft(),
                0,
                windowInsets.getSystemWindowInsetRight(),
                windowInsets.getSystemWindowInsetBottom());
        return windowInsets.replaceSystemWindowInsets(0,
                windowInsets.getSystemWindowInsetTop(),
                0,
                0);
    }

    private void a() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        ChatFragment chatFragment = new ChatFragment();
        // The fragment goes into a placeholder inside the layout set in onCreate, so this must run
        // after setContentView.
        fragmentTransaction.add(R.id.crisp_fragment_chat_placeholder, chatFragment);
        fragmentTransaction.commit();
    }

    // Lays the window content out behind the system bars.
    @SuppressWarnings("deprecation")
    private void b() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Throws an AssertionError with this message when no website ID is set, so configure must
        // run before this activity starts.
        Assert.assertNotNull("Crisp ChatBox SDK has not been configured yet. Please make sure to call Crisp.configure(String websiteID) first!",
                Crisp.a());

        Crisp.a(getApplicationContext());

        // The theme is set before setContentView so the inflated views pick it up.
        setTheme(Theme.getActivityStyle());
        setContentView(R.layout.crisp_activity_chat);

        FrameLayout contentLayout = findViewById(R.id.crisp_content_chat);
        // Before Lollipop the content fits system windows and a negative 24 dp top margin pulls it
        // up; later versions use the inset listener instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            contentLayout.setFitsSystemWindows(true);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
            layoutParams.topMargin = (int) SystemInfo.dpToPx(-24);
            contentLayout.setLayoutParams(layoutParams);
        } else {
            ViewCompat.setOnApplyWindowInsetsListener(contentLayout,
                    (view, windowInsets) -> a(contentLayout, view, windowInsets));
        }

        // On recreation the fragment manager restores the existing fragment, so adding one here
        // again would stack a second copy.
        if (savedInstanceState == null) {
            a();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Crisp.d();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        ActivityHolder activityHelper = ActivityHolder.getInstance();
        activityHelper.set(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        b();
    }

    @Override
    protected void onStart() {
        super.onStart();
        RealtimeClient.start(getApplicationContext());
    }

    @Override
    protected void onStop() {
        RealtimeClient.stop(getApplicationContext());
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        b();
    }

}
