/*
 * Shows an empty-state screen with a title, description, optional icon and one action button
 * inside a MotionLayout. newInstance stores the texts and icon before any view exists, and
 * onCreateView applies them after initFindViews has looked up the widgets. setTitle and setIcon
 * write to those widgets, so they work only once the view has been created. The button calls a
 * registered listener if there is one and otherwise starts sign-in. The MotionLayout state follows
 * orientation: the start state in landscape, the end state in portrait.
 */
package com.renbevia.fragments.empty_view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.renbevia.R;
import com.renbevia.base.BaseCasinoAppActivity;
import com.renbevia.base.OnConfigurationChangeListener;
import com.renbevia.fragments.base.BaseFragment;

public final class EmptyViewFragment extends BaseFragment<BaseCasinoAppActivity> implements OnConfigurationChangeListener {
    private MotionLayout root;
    private Button btnSignIn;
    private TextView tvEmptyTitle;
    private TextView tvEmptyDescription;
    private ImageView ivIcon;
    private String title = "";
    private String description = "";
    private String btnText = "";
    private OnEmptyViewBtnClickListener onEmptyViewBtnClickListener;
    /**
     * Drawable resource id; 0 means no icon was given, and setIcon then leaves whatever image the
     * layout already shows.
     */
    private int icon;

    /**
     * Values are copied straight into fields rather than into fragment arguments; the no-argument
     * overload keeps the empty-string defaults and icon 0.
     */
    public static EmptyViewFragment newInstance(String title, String description, String btnText, int icon) {
        EmptyViewFragment emptyViewFragment = new EmptyViewFragment();
        emptyViewFragment.title = title;
        emptyViewFragment.description = description;
        emptyViewFragment.btnText = btnText;
        emptyViewFragment.icon = icon;
        return emptyViewFragment;
    }

    public static EmptyViewFragment newInstance() {
        return new EmptyViewFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setOnEmptyViewBtnClickListener(OnEmptyViewBtnClickListener onEmptyViewBtnClickListener) {
        this.onEmptyViewBtnClickListener = onEmptyViewBtnClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_empty_view, container, false);
        initFindViews(view);
        initListeners();
        if (description != null && !description.isEmpty())
            setTitle(title);
        else
            setTitle(getString(R.string.sign_in_to_play));
        setDescription(description);
        setIcon(icon);
        // A null or empty button text keeps the label defined in the layout.
        if (btnText != null && !btnText.isEmpty())
            btnSignIn.setText(btnText);

        // Portrait moves to the end state here, while landscape stays at the layout's start state,
        // matching the mapping in onConfigurationChanged.
        if (!isLandscapeOrientation()) {
            root.transitionToEnd();
        }

        return view;
    }


    private void initListeners() {
        btnSignIn.setOnClickListener(v -> {

            // A caller-supplied listener replaces the default sign-in action entirely; without
            // one, the button signs in.
            if (onEmptyViewBtnClickListener == null)
                signIn(getBetActivity(), false);
            else
                onEmptyViewBtnClickListener.onEmptyViewBtnClicked();
        });
    }

    private void initFindViews(View view) {
        btnSignIn = view.findViewById(R.id.btn_sign_in);
        root = view.findViewById(R.id.root_cashier);
        tvEmptyDescription = view.findViewById(R.id.tv_empty_description);
        ivIcon = view.findViewById(R.id.iv_icon);
        tvEmptyTitle = view.findViewById(R.id.tv_empty_title);
    }

    public void setTitle(String title) {
        tvEmptyTitle.setText(title);
    }

    private void setDescription(String description) {
        tvEmptyDescription.setText(description);
    }

    public void setIcon(int icon) {
        if (icon == 0)
            return;
        ivIcon.setImageResource(icon);
    }

    @Override
    public void onConfigurationChanged(boolean isLandscape) {
        // Keeps the layout in step with rotations after creation, using the same
        // start-for-landscape, end-for-portrait mapping as onCreateView.
        if (isLandscape) {
            root.transitionToStart();
        } else {
            root.transitionToEnd();
        }

    }

    public interface OnEmptyViewBtnClickListener {
        void onEmptyViewBtnClicked();
    }
}
