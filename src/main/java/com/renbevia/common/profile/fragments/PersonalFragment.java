/*
 * Fragment that shows a layout handed in from outside, wrapped in a new scroll view each time its
 * view is created.
 */
package com.renbevia.common.profile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

public class PersonalFragment extends Fragment {

    private String title;
    private LinearLayout layout;

    public static PersonalFragment newInstance() {
        PersonalFragment fragment = new PersonalFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        // With no layout set, an empty scroll view is returned.
        if (layout != null) {
            // The layout outlives each view this fragment creates, so it is detached from any
            // earlier parent first, because a view that has a parent cannot be added to another.
            if (layout.getParent() != null) {
                ((ViewGroup) layout.getParent()).removeView(layout);
            }
            scrollView.addView(layout);
        }
        return scrollView;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLayout(LinearLayout layout) {
        this.layout = layout;
    }
}
