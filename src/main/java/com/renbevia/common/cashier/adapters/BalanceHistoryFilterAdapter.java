/*
 * Feeds a spinner-style list of balance history filters, showing each closed row and each dropdown
 * row as a TextView with the item's document type name. Each row reports its document type id as
 * its row id. Both view methods reuse the TextView that ArrayAdapter builds and change only its
 * text, its text direction and, for dropdown rows, its colour.
 */
package com.renbevia.common.cashier.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renbevia.common.R;
import com.renbevia.common.cashier.model.BalanceHistoryFilterItem;

import java.util.List;

public class BalanceHistoryFilterAdapter extends ArrayAdapter<BalanceHistoryFilterItem> {

    /**
     * Count, item and id lookups all read this list from the constructor, so they see the same
     * entries as the superclass; a position out of range throws from List.get.
     */
    private List<BalanceHistoryFilterItem> balanceHistoryFilterItems;
    private Context context;

    public BalanceHistoryFilterAdapter(@NonNull Context context, int resource, @NonNull List<BalanceHistoryFilterItem> objects) {
        super(context, resource, objects);

        this.context = context;
        this.balanceHistoryFilterItems = objects;
    }

    @Override
    public int getCount() {
        return balanceHistoryFilterItems.size();
    }

    @Override
    public BalanceHistoryFilterItem getItem(int position) {
        return balanceHistoryFilterItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the document type id, not the position, so any selection callback that
        // receives an id gets this value.
        return balanceHistoryFilterItems.get(position).getDocumentTypeId();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The cast needs the resource layout given to the constructor to have a TextView as its
        // root view.
        TextView tv = (TextView) super.getView(position, convertView, parent);

        tv.setText(balanceHistoryFilterItems.get(position).getDocumentTypeName());

        tv.setTextDirection(View.TEXT_DIRECTION_LOCALE);

        return tv;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView tv = (TextView) super.getDropDownView(position, convertView, parent);

        // Only dropdown rows get this explicit colour resource; the closed view keeps the colour
        // from its layout.
        tv.setTextColor(context.getResources().getColor(R.color.white_or_black));

        tv.setText(balanceHistoryFilterItems.get(position).getDocumentTypeName());

        tv.setTextDirection(View.TEXT_DIRECTION_LOCALE);

        return tv;
    }
}
