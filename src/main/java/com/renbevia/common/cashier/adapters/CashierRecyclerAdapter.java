/*
 * Shows the cashier menu as a list of rows, each with an icon and a title. Each item's icon and
 * title come from its lower-cased key through CashierResUtil, and tapping a row opens the item's
 * deep link. Binding and clicks both read the list passed to the constructor, so changes to that
 * list show only after the adapter is notified.
 */
package com.renbevia.common.cashier.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.common.R;
import com.renbevia.common.cashier.model.CashierMenuItem;
import com.renbevia.common.utils.CashierResUtil;
import com.renbevia.common.utils.listeners.SingleClickListener;

import java.util.List;

/**
 * RecyclerView adapter for user cashier functions
 */
public class CashierRecyclerAdapter extends RecyclerView.Adapter<CashierRecyclerAdapter.CashierViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<CashierMenuItem> menuItemList;

    /**
     * Adapter class constructor
     */
    public CashierRecyclerAdapter(Context context, List<CashierMenuItem> cashierMenuItems) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.menuItemList = cashierMenuItems;
    }

    @NonNull
    @Override
    public CashierViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.cashier_adapter_item_usercommon, viewGroup, false);
        return new CashierViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CashierViewHolder cashierViewHolder, int i) {
        // The key is lower-cased before lookup, so keys that differ only in case resolve to the
        // same icon and title.
        String itemTitleKey = menuItemList.get(i).getKey().toLowerCase();
        int resId = CashierResUtil.getIconResId(itemTitleKey);
        String itemTitle = CashierResUtil.getTitle(context, itemTitleKey);

        // A zero id means no icon matched the key; the row then keeps the drawable it already had
        // from the layout or from an earlier bind.
        if (resId != 0) {
            cashierViewHolder.menuItemIv.setImageDrawable(ContextCompat.getDrawable(context, resId));
        }

        // A null title likewise leaves the existing text unchanged.
        if (itemTitle != null) {
            cashierViewHolder.menuItemTitleTv.setText(itemTitle);
        }

        // Tint and text colour are set again on every bind so all rows match. MULTIPLY blends the
        // colour with the icon's pixels rather than painting over them.
        cashierViewHolder.menuItemIv.setColorFilter(ContextCompat.getColor(context, R.color.white_or_black_70), PorterDuff.Mode.MULTIPLY);
        cashierViewHolder.menuItemTitleTv.setTextColor(ContextCompat.getColor(context, R.color.white_or_black_70));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return menuItemList != null ? menuItemList.size() : 0;
    }

    /**
     * RecyclerView adapter class Holder
     */
    class CashierViewHolder extends RecyclerView.ViewHolder {
        ImageView menuItemIv;
        TextView menuItemTitleTv;
        ConstraintLayout item;

        /**
         * Holder Class constructor
         *
         * @param itemView main item view for adapter
         */
        CashierViewHolder(@NonNull View itemView) {
            super(itemView);
            initSimpleItemFindViews(itemView);

            // The tap is delivered through onSingleClick of SingleClickListener rather than a
            // plain onClick.
            item.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The listener is attached to the view found by item_view, so this check
                    // passes for taps on the row container.
                    if (v.getId() == R.id.item_view) {
                        int position = getAdapterPosition();
                        String deepLink = menuItemList.get(position).getDeepLink();

                        // An empty deep link means the item has no target and the tap does
                        // nothing. Otherwise the link is parsed as a URI and sent to the system as
                        // an ACTION_VIEW intent.
                        if (!deepLink.equals("")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(deepLink));
                            context.startActivity(intent);
                        }
                    }
                }
            });
        }

        /**
         * Find adapter ui elements
         */
        private void initSimpleItemFindViews(View itemView) {
            item = itemView.findViewById(R.id.item_view);
            menuItemIv = itemView.findViewById(R.id.img_icon);
            menuItemTitleTv = itemView.findViewById(R.id.txt_title);
        }
    }
}
