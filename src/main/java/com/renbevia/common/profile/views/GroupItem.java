/*
 * A container that shows an optional title above a list of item views. The constructors only store
 * the items and prepare the title; nothing is added until createView runs. The four-argument form
 * sets a background color. When its width is not -1, createView applies that width as the layout
 * width and makes the background transparent.
 */
package com.renbevia.common.profile.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renbevia.common.R;
import com.renbevia.common.utils.ViewUtils;

import java.util.List;

public class GroupItem extends BaseView {
    private TextView txtTitle;
    private List<View> itemsViews;
    /**
     * -1 means no fixed width; any other value is passed directly as the layout width in
     * createView.
     */
    private int widthInDp = -1;

    public GroupItem(Context context) {
        super(context);
    }

    public GroupItem(Context context, List<View> itemsViews, String title) {
        super(context);
        this.itemsViews = itemsViews;
        // A null or empty title leaves txtTitle null, so the group has no header.
        if (!TextUtils.isEmpty(title)) {
            txtTitle = new TextView(context);
            txtTitle.setTextColor(ContextCompat.getColor(context, R.color.group_item_title_color));
            txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            txtTitle.setText(title);
            txtTitle.setPadding(0, ViewUtils.dpToPx(context, 16), 0,  ViewUtils.dpToPx(context, 16));
        }
    }
    public GroupItem(Context context, List<View> itemsViews, String title,int widthInDp) {
        super(context);
        this.itemsViews = itemsViews;
        setBackgroundColor(ContextCompat.getColor(context , R.color.group_item_bg));
        if (!TextUtils.isEmpty(title)) {
            txtTitle = new TextView(context);
            txtTitle.setTextColor(ContextCompat.getColor(context, R.color.group_item_title_color));
            txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            txtTitle.setText(title);
            txtTitle.setPadding(0, ViewUtils.dpToPx(context, 16), 0,  ViewUtils.dpToPx(context, 16));
        }
        this.widthInDp = widthInDp;
    }

    public void createView() {
        // A null or empty list adds nothing, not even the title or the bottom padding.
        if (itemsViews != null && itemsViews.size() > 0) {
            // The title is added first so that it sits above the items.
            if (txtTitle != null)
                addView(txtTitle);
            for (View view : itemsViews) {
                addView(view);
            }
            // The parent's createView runs only after all children have been added.
            super.createView();
            if(widthInDp != -1) {
                setLayoutParams(new LayoutParams(widthInDp, LayoutParams.WRAP_CONTENT));
                setBackgroundColor(Color.TRANSPARENT);
            }
            // Only the bottom padding changes, to 16dp, which leaves space below each group; the
            // other sides keep their current padding.
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), ViewUtils.dpToPx(getContext(), 16));
        }
    }
}
