/*
 * Shows a title-less dialog with the loading layout that cannot be cancelled by the back key or an
 * outside touch, so only the code that showed it can remove it.
 */
package im.crisp.client.internal.ui.helpdesk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import im.crisp.client.R;

public final class LoadingDialog extends DialogFragment {

    public static LoadingDialog newInstance() {
        return new LoadingDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window feature is requested before the layout is inflated, as Android requires.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View layout = inflater.inflate(R.layout.crisp_fragment_dialog_loading, container, false);
        setCancelable(false);
        return layout;
    }

}
