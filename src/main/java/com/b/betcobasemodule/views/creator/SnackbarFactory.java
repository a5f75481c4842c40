/*
 * Builds an indefinite no-internet snackbar whose custom layout has a try-again button that calls
 * back into the hosting activity. create returns null unless the activity implements
 * OnSnackbarNoInternetClickListener and its content frame has a first child. Otherwise it anchors
 * the snackbar to that child, colours its background, sets margins and inserts the inflated
 * layout. create does not show the snackbar, so the caller must do that.
 */
package com.b.betcobasemodule.views.creator;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.b.betcobasemodule.R;
import com.google.android.material.snackbar.Snackbar;

public final class SnackbarFactory {

    public interface SnackBarCallBack {

        void onDismissed();

        void onShown();
    }

    //interface define methods which u wanna execute from activity
    public interface OnSnackbarNoInternetClickListener {

        void onTryAgainClicked();
    }

    public static Snackbar create(Activity activity) {
        if (!(activity instanceof OnSnackbarNoInternetClickListener)) return null;
        ViewGroup rootView = activity.findViewById(android.R.id.content);
        // getChildAt returns null when the content frame has no children, which the next line
        // turns into a null result.
        ViewGroup wrapperView = (ViewGroup) rootView.getChildAt(0);
        if (wrapperView == null) return null;
        Snackbar snackbar = Snackbar.make(wrapperView, "", Snackbar.LENGTH_INDEFINITE);

        // Inflate our custom view
        View viewSnackBar = LayoutInflater
                .from(wrapperView.getContext())
                .inflate(R.layout.snackbar_no_internet, null);

        Button btnTryAgain = viewSnackBar.findViewById(R.id.btn_try_again);
        // This cast cannot fail, because create already returned early for activities that do not
        // implement the interface.
        btnTryAgain.setOnClickListener(view -> ((OnSnackbarNoInternetClickListener) activity).onTryAgainClicked());
        snackbar.getView()
                .setBackgroundColor(ContextCompat
                        .getColor(wrapperView.getContext(), R.color.myToolBarBackground));
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        // Setting LayoutParams for SnackBar.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.getLayoutParams();
        // Margin
        params.setMargins(16, 0, 16, 16);
        // Add our custom view to the layout
        layout.addView(viewSnackBar, 0);
        return snackbar;
    }
}
