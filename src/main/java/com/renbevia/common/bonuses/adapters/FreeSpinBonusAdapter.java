/*
 * Binds a list of FreeSpinBonusModel to rows built from a single layout, one row per model and no
 * header, so adapter position equals list index. The claim button passes the model bound to that
 * row to the claim listener given at construction. A tap on the row looks up the model at the
 * holder's current adapter position and passes its game ids to the item listener. setBonusModels
 * does not notify the adapter, so the caller must refresh it.
 */
package com.renbevia.common.bonuses.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.common.R;
import com.renbevia.common.bonuses.listeners.OnFreeSpinClaimClickListener;
import com.renbevia.common.bonuses.listeners.OnFreeSpinItemClickListener;
import com.renbevia.common.bonuses.models.FreeSpinBonusModel;

import java.util.List;

public class FreeSpinBonusAdapter extends RecyclerView.Adapter<FreeSpinBonusAdapter.FreeSpinBonusViewHolder> {

    private List<FreeSpinBonusModel> bonusModels;
    private final OnFreeSpinClaimClickListener onFreeSpinClaimClickListener;
    private final OnFreeSpinItemClickListener onFreeSpinItemClickListener;

    /**
     * Both listeners are called without null checks, so both must be non-null.
     */
    public FreeSpinBonusAdapter(OnFreeSpinClaimClickListener onFreeSpinClaimClickListener, OnFreeSpinItemClickListener onFreeSpinItemClickListener) {
        this.onFreeSpinClaimClickListener = onFreeSpinClaimClickListener;
        this.onFreeSpinItemClickListener = onFreeSpinItemClickListener;
    }

    public List<FreeSpinBonusModel> getBonusModels() {
        return bonusModels;
    }

    public void setBonusModels(List<FreeSpinBonusModel> bonusModels) {
        this.bonusModels = bonusModels;
    }

    @NonNull
    @Override
    public FreeSpinBonusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.free_spins_item_usercommon, parent, false);
        return new FreeSpinBonusViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull FreeSpinBonusViewHolder holder, int position) {
        FreeSpinBonusModel bonusModel = bonusModels.get(position);
        // Both dates are cut to int with intValue before formatting, so getStartDate and
        // getEndDate must not return null.
        String date = bonusModel.getDateString(bonusModel.getStartDate().intValue()) + "-" + bonusModel.getDateString(bonusModel.getEndDate().intValue());
        // An amount of 10 shows as "10X".
        holder.txtAmount.setText(bonusModel.getAmount() + "X");
        holder.txtName.setText(bonusModel.getName());
        // When expiration days is null, the text is left unchanged for this bind.
        if (bonusModel.getExpirationDays() != null) {
            holder.txtExpirationDays.setText(bonusModel.getExpirationDays().toString()
                    .concat(" ")
                    .concat(holder
                            .txtExpirationDays
                            .getContext()
                            .getString(R.string.days)));
        }
        holder.txtDateRange.setText(date);
        // The listener is set again on each bind and captures this position's model, so a recycled
        // holder claims the bonus it currently shows.
        holder.btnClaim.setOnClickListener(v -> onFreeSpinClaimClickListener.onClaimClicked(bonusModel));
        // Acceptance type 2 shows the accepted icon and hides the claim button; any other value
        // shows the unsettled icon and the button. Both branches set both views.
        if (bonusModel.getAcceptanceType() == 2) {
            holder.ivBonusAccepted.setImageResource(R.drawable.ic_accepted_usercommon);
            holder.btnClaim.setVisibility(View.GONE);
        } else {
            holder.ivBonusAccepted.setImageResource(R.drawable.ic_unsettled_usercommon);
            holder.btnClaim.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list view.
        return bonusModels != null ? bonusModels.size() : 0;
    }


    /**
     * As an inner class it reads the adapter's current bonusModels and item listener when a click
     * happens.
     */
    public class FreeSpinBonusViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private final TextView txtName;
        private final TextView txtAmount;
        private final TextView txtExpirationDays;
        private final TextView txtDateRange;
        private final RecyclerView rvFreeSpinGames;
        private final Button btnClaim;
        private final ImageView ivBonusAccepted;

        public FreeSpinBonusViewHolder(@NonNull View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.tv_name);
            txtAmount = itemView.findViewById(R.id.tv_free_spin_amount);
            txtExpirationDays = itemView.findViewById(R.id.tv_expiration_days);
            txtDateRange = itemView.findViewById(R.id.tv_date_range);
            rvFreeSpinGames = itemView.findViewById(R.id.rv_free_spin_bonus_games);
            btnClaim = itemView.findViewById(R.id.btn_claim);
            ivBonusAccepted = itemView.findViewById(R.id.iv_bonus_accept);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored while the holder has no adapter position; otherwise the position
            // indexes bonusModels directly because there is no header row.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                onFreeSpinItemClickListener.onFreeSpinItemCLicked(bonusModels.get(getAdapterPosition()).getGameIds());
            }
        }
    }

}
