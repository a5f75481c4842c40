/*
 * RecyclerView adapter that shows loyalty tiers: initList receives the tier details, sorts them by
 * minimum points and refreshes the list. Each row then pairs the detail at that index with the
 * medal and name of the LoyaltyPointEnum value for the same position.
 */
package com.renbevia.common.loyaltypoints.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.common.R;
import com.renbevia.common.enums.LoyaltyPointEnum;
import com.renbevia.common.loyaltypoints.dataclass.Detail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LoyaltyPointsAdapter extends RecyclerView.Adapter<LoyaltyPointsAdapter.ViewHolder> {

    private List<Detail> loyaltyList = new ArrayList<>();

    public LoyaltyPointsAdapter() {

    }

    /**
     * Keeps a reference to the caller's list and sorts it in place, so the caller sees the new
     * order too; for example, min points 500, 100, 250 become 100, 250, 500.
     */
    public void initList(List<Detail> detailList) {
        this.loyaltyList = detailList;
        Collections.sort(detailList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loyalty_point, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LoyaltyPointsAdapter.ViewHolder holder, final int position) {
        LoyaltyPointEnum loyaltyPointEnum;
        // Medal and name are looked up by row position rather than by a Detail field, so after
        // sorting, the row with the lowest minPoint takes the enum value for position 0. When the
        // lookup returns null, nothing in the holder is set.
        loyaltyPointEnum = LoyaltyPointEnum.getEnumByPosition(position);

        if (loyaltyPointEnum != null) {
            holder.getLoyaltyPoints().setText(loyaltyList.get(position).getMinPoint() + holder.getLoyaltyPoints().getContext().getString(R.string.loyalty_ponint_month));
            holder.getLoyaltyImg().setImageResource(loyaltyPointEnum.getMedalId());
            holder.getLoyaltyType().setText(loyaltyPointEnum.getNameId());
        }
    }

    @Override
    public int getItemCount() {
        return loyaltyList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView loyaltyImg;
        TextView loyaltyType;
        TextView loyaltyPoints;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            loyaltyImg = itemView.findViewById(R.id.loyalty_img);
            loyaltyType = itemView.findViewById(R.id.loyalty_type);
            loyaltyPoints = itemView.findViewById(R.id.loyalty_month_points);
        }

        public ImageView getLoyaltyImg() {
            return loyaltyImg;
        }

        public TextView getLoyaltyType() {
            return loyaltyType;
        }

        public TextView getLoyaltyPoints() {
            return loyaltyPoints;
        }
    }
}
