/*
 * Shows cities as expandable groups with their bet shops as child rows, using the
 * expandablerecyclerview library. Tapping a city toggles its children. Tapping a shop recolours
 * that row and passes the shop, with its group and child positions, to an OnBetShopClickListener.
 * The cityList field is the same list handed to the library, so the positions the library reports
 * index straight into it. The listener must be set through setBetShopClickListener before any shop
 * is tapped, because makeSelection calls it directly.
 */
package com.renbevia.common.cashier.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.renbevia.common.R;
import com.renbevia.common.cashier.interfaces.OnBetShopClickListener;
import com.renbevia.common.cashier.model.BetShop;
import com.renbevia.common.cashier.model.CityItem;
import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.ParentViewHolder;

import java.util.List;

public class BranchesAdapter extends ExpandableRecyclerAdapter<CityItem, BetShop, BranchesAdapter.CityViewHolder, BranchesAdapter.BetShopViewHolder> {
    private Context context;

    private LayoutInflater layoutInflater;
    private OnBetShopClickListener betShopClickListener;

    private List<CityItem> cityList;

    /**
     * Last tapped group and child positions: -1 from the constructor until the first shop tap,
     * then written by the shop row's click handler.
     */
    private int checkedGroupItemPosition;
    private int checkedChildItemPosition;

    public BranchesAdapter(Context context, List<CityItem> cityList) {
        super(cityList);
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.cityList = cityList;

        Log.d("Art", cityList.toString());

        checkedGroupItemPosition = -1;
        checkedChildItemPosition = -1;
    }

    public void setBetShopClickListener(OnBetShopClickListener betShopClickListener) {
        this.betShopClickListener = betShopClickListener;
    }

    @Override
    public CityViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_city_layout_usercommon, parentViewGroup, false);
        return new CityViewHolder(view);
    }

    @Override
    public BetShopViewHolder onCreateChildViewHolder(ViewGroup childViewGroup, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_betshop_layout_usercommon, childViewGroup, false);
        return new BetShopViewHolder(view);
    }

    @Override
    public void onBindParentViewHolder(CityViewHolder parentViewHolder, int parentPosition, CityItem parent) {
        parentViewHolder.bind(parent);
    }

    @Override
    public void onBindChildViewHolder(BetShopViewHolder childViewHolder, int parentPosition, int childPosition, BetShop child) {
        childViewHolder.bind(child);
    }

    //ViewHolders

    class CityViewHolder extends ParentViewHolder {
        private TextView cityNameTv;

        private CityViewHolder(View itemView) {
            super(itemView);
            cityNameTv = itemView.findViewById(R.id.city_view_tv);
        }

        private void bind(CityItem city) {
            cityNameTv.setText(city.getName());
        }

        /**
         * Returning true makes a tap anywhere on the city row expand or collapse it.
         */
        @Override
        public boolean shouldItemViewClickToggleExpansion() {
            return true;
        }
    }

    class BetShopViewHolder extends ChildViewHolder {
        private RelativeLayout betShopMainLayout;
        private TextView addressTv;
        private ImageView selectIcon;


        BetShopViewHolder(@NonNull View itemView) {
            super(itemView);

            betShopMainLayout = itemView.findViewById(R.id.bet_shop_main_layout);
            addressTv = itemView.findViewById(R.id.bet_shop_address_tv);
            selectIcon = itemView.findViewById(R.id.select_item);
            // Positions are read when the tap happens, not when the row binds, so they match the
            // row's current place after groups above it have expanded or collapsed.
            betShopMainLayout.setOnClickListener(view -> {
                checkedChildItemPosition = getChildAdapterPosition();
                checkedGroupItemPosition = getParentAdapterPosition();
                // For example, tapping the second shop under the first city gives group 0 and
                // child 1, which selects cityList.get(0).getChildList().get(1).
                BetShop betShop = cityList.get(checkedGroupItemPosition).getChildList().get(checkedChildItemPosition);
                Log.d("betShop", betShop.toString());
                makeSelection(betShop, checkedGroupItemPosition, checkedChildItemPosition);
            });
        }

        /**
         * Each bind sets the unselected icon tint and the normal text colour, so a recycled row
         * does not keep the highlight of the shop shown in it before.
         */
        private void bind(BetShop betShop) {
            addressTv.setText(betShop.getAddress());
            addressTv.setTextColor(ContextCompat.getColor(context, R.color.white_or_black));

            selectIcon.setColorFilter(ContextCompat.getColor(context, R.color.withdraw_from_brunches_unselected_color));
        }

        /**
         * Only the tapped row's views are recoloured here; the listener gets the shop and both
         * positions to act on the choice.
         */
        private void makeSelection(BetShop betShop, int groupPosition, int childPosition) {
            addressTv.setTextColor(ContextCompat.getColor(context, R.color.white_or_black_60));
            selectIcon.setColorFilter(ContextCompat.getColor(context, R.color.withdraw_from_brunches_selected_color));

            betShopClickListener.makeSelection(betShop, groupPosition, childPosition);
        }
    }
}
