/*
 * Feeds a list of strings to a spinner, using one custom row layout for both the selected item and
 * the drop-down entries. That layout must contain a tvLimitType text view.
 */
package com.renbevia.common.profile.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renbevia.common.R;

import java.util.List;

public class SpinnerAdapter extends ArrayAdapter<String> {

    private List<String> limits;
    private int layout;

    public SpinnerAdapter(Context context, int layoutId, int textViewResourceId, List<String> limitTypes) {
        super(context, layoutId, textViewResourceId, limitTypes);
        this.limits = limitTypes;
        this.layout = layoutId;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The drop-down and the collapsed spinner share one row builder, so both look the same.
        return getCustomView(position, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, parent);
    }

    public View getCustomView(int position, ViewGroup parent) {
        // A new row is inflated on every call, because the recycled convertView is never passed
        // in.
        View row = LayoutInflater.from(parent.getContext()).inflate(layout, null);
        TextView textView = row.findViewById(R.id.tvLimitType);
        View selectedView = row.findViewById(R.id.limitView);
        textView.setText(limits.get(position));
        return row;
    }
}
