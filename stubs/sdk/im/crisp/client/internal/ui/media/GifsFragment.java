/*
 * Stand-in for the missing Crisp SDK class GifsFragment: the GIFs tab of the media panel. The
 * copy has nothing that lists or sends GIFs, so the tab shows that there are none.
 */
package im.crisp.client.internal.ui.media;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import im.crisp.client.R;

public final class GifsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.crisp_fragment_gifs, container, false);
    }
}
