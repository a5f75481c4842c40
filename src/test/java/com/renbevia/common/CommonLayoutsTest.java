package com.renbevia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.b.betcobasemodule.application.BetCoApplication;
import com.renbevia.common.registration.view.CustomViewPager;
import com.renbevia.common.registration.view.NonSwipingViewPager;
import com.renbevia.common.views.LoaderViewUserCommon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Every layout of the common screens inflates under the app theme, with the views their code looks up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BetCoApplication.class)
public class CommonLayoutsTest {

    private Context themed() {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.renbevia.R.style.AppTheme);
    }

    private View inflate(int layout) {
        Context context = themed();
        FrameLayout parent = new FrameLayout(context);
        return LayoutInflater.from(context).inflate(layout, parent, false);
    }

    @Test
    public void everyCommonLayoutInflates() throws Exception {
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            if (!name.endsWith("_usercommon") && !name.equals("dialog_reality_check")) {
                continue;
            }
            int id = field.getInt(null);
            try {
                if (name.equals("loader_view_usercommon")) {
                    // a <merge> for LoaderViewUserCommon, inflated into a LinearLayout
                    LayoutInflater.from(themed()).inflate(id, new LinearLayout(themed()), true);
                } else {
                    assertNotNull(inflate(id));
                }
                count++;
            } catch (RuntimeException e) {
                failures.add(name + ": " + e);
            }
        }
        assertTrue("layouts: " + count, count >= 60);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    @Test
    public void loginScreenHasItsFormViews() {
        View root = inflate(R.layout.activity_login_usercommon);
        assertTrue(root.findViewById(R.id.viewPager) instanceof CustomViewPager);
        assertTrue(root.findViewById(R.id.loader_lay) instanceof LoaderViewUserCommon);
        assertNotNull(root.findViewById(R.id.signIn_btn));
        assertNotNull(root.findViewById(R.id.checkbox_autologin));
        assertEquals(View.INVISIBLE, root.findViewById(R.id.lay_main).getVisibility());
    }

    @Test
    public void registrationScreenUsesTheNonSwipingPager() {
        View root = inflate(R.layout.activity_registration_usercommon);
        assertTrue(root.findViewById(R.id.viewPager) instanceof NonSwipingViewPager);
        assertNotNull(root.findViewById(R.id.btn_next));
        assertEquals(View.GONE, root.findViewById(R.id.btn_register).getVisibility());
    }

    @Test
    public void toolbarViewsSitInsideTheToolbar() {
        View root = inflate(R.layout.cms_content_layout_usercommon);
        View toolbar = root.findViewById(R.id.main_toolbar);
        assertNotNull(toolbar.findViewById(R.id.page_title));
        assertNotNull(toolbar.findViewById(R.id.back_button));
        View deposit = inflate(R.layout.activity_deposit_usercommon);
        View container = deposit.findViewById(R.id.main_container);
        assertNotNull(container.findViewById(R.id.tabLayout));
        assertNotNull(container.findViewById(R.id.viewpager));
    }
}
