/*
 * A titled dropdown field: createView stacks a caption, a themed Spinner filled from the item list
 * and a 1 dp underline inside a 72 dp vertical wrapper, then adds it to this view. Callers set the
 * title and the fragment flag before createView, since both are read there. The selection is read
 * back as the chosen string, or as its position in the item list, which the self exclusion and
 * time out pages use to index their JSON "values".
 */
package com.renbevia.common.profile.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.utils.ViewUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.List;

/**
 * Class that helps to create a spinner with title
 */


public class SpinnerFieldView extends BaseView {

    private Spinner spinner;
    /**
     * Entries shown in the spinner; only the second constructor sets it, and createView hands it
     * to the adapter.
     */
    private List<String> itemList;
    /**
     * When true, createView skips BaseView's own createView; it must be set before createView runs
     * to have any effect.
     */
    public boolean isFromAdditionalFragment = false;
    /**
     * Caption text, read once in createView; setting it afterwards does not change the caption
     * already shown.
     */
    private String title = "";

    public SpinnerFieldView(Context context) {
        super(context);
    }

    public SpinnerFieldView(Context context, List<String> itemList) {
        super(context);

        this.itemList = itemList;

    }

    @Override
    public void createView() {
        //wrapper LinearLayout
        LinearLayout wrapperLL = new LinearLayout(getContext());
        wrapperLL.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(getContext(), 72));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        wrapperLL.setLayoutParams(layoutParams);

        TextView txtTitle = new TextView(getContext());
        txtTitle.setText(title);
        txtTitle.setTextColor(getContext().getResources().getColor(R.color.white_or_black));
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        txtTitle.setPadding(0, 0, 0, 0);

        View line = new View(getContext());
        line.setMinimumHeight((int) getContext().getResources().getDimension(R.dimen.size_1_dp));
        line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ViewUtils.dpToPx(getContext(), 1)));
        line.setBackgroundColor(getContext().getResources().getColor(R.color.myTextPrimaryColorDark));
        line.setPadding((int) getContext().getResources().getDimension(R.dimen.size_5_dp), 0, 0,
                (int) getContext().getResources().getDimension(R.dimen.size_5_dp));

        // Validity here means the caption text is non-empty, not that an item has been chosen; the
        // empty subscribe keeps the stream active.
        isFieldValid = RxTextView.textChanges(txtTitle).map(charSequence -> (charSequence.length() != 0));
        isFieldValid.subscribe(aBoolean -> {
        });

        spinner = new Spinner(new ContextThemeWrapper(getContext(),
                R.style.RegistrationDarkSpinner));
        ArrayAdapter adapter = new ArrayAdapter(getContext(), R.layout
                .spinner_item_usercommon, itemList);
        spinner.setAdapter(adapter);

        // mutate gives this spinner its own drawable state, so the tint does not spread to other
        // views sharing the same background.
        Drawable spinnerDrawable = spinner.getBackground().mutate();
        spinnerDrawable.setColorFilter(getResources().getColor(R.color.myToolBarBackground), PorterDuff.Mode.SRC_ATOP);

        //setting popup background color
        if (Build.VERSION.SDK_INT >= 16) {
            // The popup background and dropdown offset calls need API level 16, hence the version
            // check around them.
            Drawable popupBackground = spinner.getPopupBackground().mutate();
            popupBackground.setColorFilter(getResources().getColor(R.color.myWindowBackground), PorterDuff.Mode.SRC_ATOP);
            spinner.setDropDownVerticalOffset(ViewUtils.dpToPx(getContext(), 4));
        }

        // Index 0 is preselected, so a freshly built field reports the first entry until the user
        // changes it.
        spinner.setSelection(0);

        //adding views to wrapper LinearLayout
        wrapperLL.addView(txtTitle);
        wrapperLL.addView(spinner);
        wrapperLL.addView(line);

        //adding wrapper LinearLayout to main View(this)
        addView(wrapperLL);

        if (!isFromAdditionalFragment) {
            super.createView();
        }
    }

    public void setFromAdditionalFragment(boolean fromAdditionalFragment) {
        isFromAdditionalFragment = fromAdditionalFragment;
    }

    @Override
    public Object getInputText() {
        // Requires createView to have run and the list to be non-empty, since it reads the spinner
        // and its selected item directly.
        return spinner.getSelectedItem().toString();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return selected item index
     */
    public int getSelectedItemIndex() {
        // Maps the selected text back through indexOf, so with duplicate labels the first match
        // wins: in ["1 day", "1 week", "1 day"] choosing the last entry returns 0, and a label
        // missing from the list gives -1.
        return itemList.indexOf(getInputText());
    }

    public void setSelectedItem(int itemId) {
        // Takes a position in the spinner's list, not a resource id.
        spinner.setSelection(itemId);
    }

    public Spinner getSpinner() {
        return spinner;
    }
}
