/*
 * Supplies the reset-password tabs from a list of ResetPasswordFragment given through
 * setFragments. It titles each tab by whether that fragment runs in SMS or email mode. The list
 * has to be set before the adapter is attached, otherwise it reports zero pages.
 */
package com.renbevia.common.registration.view;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renbevia.common.R;

import java.util.ArrayList;
import java.util.List;

public class ResetPasswordPagerAdapter extends FragmentPagerAdapter {
    /**
     * Starts empty, so getCount is zero until setFragments replaces it; the caller's list is kept
     * by reference.
     */
    List<ResetPasswordFragment> fragments = new ArrayList<>();
    private final Context mContext;

    public ResetPasswordPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // SMS fragments get the SMS subscription title, and all others get the email hint title.
        if (fragments.get(position).isViaSms())
            return mContext.getString(R.string.subscribe_to_sms);
        else
            return mContext.getString(R.string.email_hint);
    }

    public void setFragments(List<ResetPasswordFragment> fragments) {
        this.fragments = fragments;
    }
}
