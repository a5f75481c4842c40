/*
 * Displays one CMS page passed in as a parcelable argument: the toolbar shows its title and a
 * WebView renders its HTML inside a page styled with the app's text and background colors.
 * onViewCreated reads the arguments once and then clears them, so a later recreated view finds no
 * page and skips initialization. The back button either defers to the activity or pops this
 * fragment off the back stack and then notifies the registered listener.
 */
package com.renbevia.common.profile.fragments;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.renbevia.common.R;
import com.renbevia.common.cashier.interfaces.OnBackPressedListener;
import com.renbevia.common.profile.activities.FaqActivity;
import com.renbevia.common.profile.model.CMSPage;

public class CMSItemContentFragment extends Fragment {
    private WebView contentView;
    private Toolbar toolbar;
    private TextView title;
    private OnBackPressedListener onBackPressedListener;

    /**
     * isSingle picks how the back button navigates, through the activity or through the back
     * stack.
     */
    public static CMSItemContentFragment newInstance(CMSPage cate, Boolean isSingle) {
        CMSItemContentFragment fragment = new CMSItemContentFragment();
        Bundle args = new Bundle();
        args.putParcelable(FaqActivity.CMS_MODEL_ITEM, cate);
        args.putBoolean("isSingle", isSingle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar = getView().findViewById(R.id.main_toolbar);
        contentView = getView().findViewById(R.id.content_view);
        title = toolbar.findViewById(R.id.page_title);
        if (getArguments() != null) {
            CMSPage item = getArguments().getParcelable(FaqActivity.CMS_MODEL_ITEM);
            Boolean isSingle = getArguments().getBoolean("isSingle");
            // Cleared right after reading, so the page is initialized only for the first view
            // created from these arguments.
            getArguments().clear();
            if (item == null) return;
            // Pages longer than 100000 characters lock the activity to portrait; shorter ones set
            // the orientation back to unspecified.
            if (getActivity() != null && item.getContent().length() > 100000){
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
            init(item, isSingle);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cms_item_content_usercommon, container, false);
    }

    public void init(CMSPage item, Boolean isSingle) {

        initToolBar(item.getTitle(), isSingle);
        initView(item);
    }

    public OnBackPressedListener getOnBackPressedListener() {
        return onBackPressedListener;
    }

    public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }

    private void initToolBar(String itemTitle, Boolean isSingle) {
        title.setText(itemTitle);
        ImageView back = toolbar.findViewById(R.id.back_button);
        back.setOnClickListener(v -> {
            // Single pages use the activity's own back handling; otherwise this fragment is popped
            // first and the listener is told afterwards.
            if (isSingle) {
                requireActivity().onBackPressed();
            } else {
                requireActivity().getSupportFragmentManager().popBackStack();
                if (onBackPressedListener != null) {
                    onBackPressedListener.backPressed();
                }
            }
        });
    }

    private void initView(CMSPage item) {
        // Transparent, so only the CSS background set below colors the page.
        contentView.setBackgroundColor(Color.TRANSPARENT);
        // Colors are turned into CSS text from their ARGB hex: a font color of 0xff333333 gives
        // "ff333333", and removing the "ff" pairs leaves "333333"; the background has its "00"
        // pairs removed the same way.
        String backgroundColor = Integer.toHexString(ContextCompat.getColor(requireContext(), R.color.white_or_black_90));
        String fontColor = Integer.toHexString(ContextCompat.getColor(requireContext(), R.color.myTextPrimaryColorDark));
        String wrappedContent = "<html><head>" +
                "<style type=\"text/css\">" +
                "body{color: " + fontColor.replace("ff", "") + ";background-color:" + backgroundColor.replace("00", "")+";}" +
                "</style></head>" +
                "<body>" + item.getContent() + "</body></html>";
        // A null base URL loads the wrapped markup with UTF-8 encoding and no origin of its own.
        contentView.loadDataWithBaseURL(null, wrappedContent, "text/html; charset=utf-8", "utf-8", null);
    }
}
