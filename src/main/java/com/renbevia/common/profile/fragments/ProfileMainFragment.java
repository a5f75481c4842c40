/*
 * Declares an empty fragment with no view or behavior of its own.
 */
package com.renbevia.common.profile.fragments;

import androidx.fragment.app.Fragment;

public class ProfileMainFragment extends Fragment {
}
