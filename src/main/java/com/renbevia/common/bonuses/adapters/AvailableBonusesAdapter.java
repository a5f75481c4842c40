/*
 * Drives a RecyclerView whose first row is a promo-code form and whose other rows each show one
 * BonusModel, so adapter position p maps to list index p - 1. The row type is chosen by position
 * alone and is also the layout resource inflated for that row. Row clicks go out through
 * ItemActionListener with the already shifted list index. A promo-code submit that cannot reach
 * that listener, including an empty code, is reported through SwarmSocketListener instead. The
 * list and both listeners are set from outside, and setting the list does not refresh the view, so
 * the caller must notify the adapter afterwards.
 */
package com.renbevia.common.bonuses.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.common.R;
import com.renbevia.common.bonuses.models.BonusModel;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.registration.model.UserInformation;
import com.google.gson.JsonObject;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class AvailableBonusesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view type values are layout ids, so onCreateViewHolder inflates viewType directly; the
     * two ids must differ for the type checks to tell the rows apart.
     */
    private final int MAIN_ITEM_VIEW_TYPE = R.layout.bonuses_item_usercommon;
    private final int PROMO_CODE_ITEM_VIEW_TYPE = R.layout.promo_code_item_usercommon;

    private List<BonusModel> bonusModels;
    private ItemActionListener itemActionListener;
    private SwarmSocketListener swarmSocketListener;

    public AvailableBonusesAdapter() {
    }

    public AvailableBonusesAdapter(List<BonusModel> bonusModels) {
        this.bonusModels = bonusModels;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the promo row; with three bonuses, positions 1 to 3 are bonus rows
        // holding list indices 0 to 2.
        return position == 0 ? PROMO_CODE_ITEM_VIEW_TYPE : MAIN_ITEM_VIEW_TYPE;
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false);
        // Every type other than the bonus layout gets a PromoCodeHolder.
        if (viewType == MAIN_ITEM_VIEW_TYPE) {
            return new MainHolder(view);
        } else {
            return new PromoCodeHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        // The promo row has no model data to bind, so whatever the user typed stays in its field.
        if (holder.getItemViewType() == PROMO_CODE_ITEM_VIEW_TYPE) {
            return;
        }
        MainHolder mainHolder = (MainHolder) holder;
        // position 0 is the promo code row, so bonus items are shifted by one
        BonusModel bonusModel = bonusModels.get(position - 1);
        mainHolder.txtName.setText(bonusModel.getName());
        String startDate = bonusModel.getDateString(bonusModel.getStartDate());
        String endDate = bonusModel.getDateString(bonusModel.getEndDate());
        String date = startDate + "-" + endDate;
        // The range is written only when both ends format to non-empty strings; if the start date
        // gives "", the text is left as it was.
        if (!startDate.isEmpty() && !endDate.isEmpty()) {
            mainHolder.txtDateRange.setText(date);
        }

        // A null value leaves the duration text unchanged in this bind; for 7 it becomes "7 "
        // followed by the localized days word.
        Integer expirationDays = bonusModel.getExpirationDays();
        if (expirationDays != null) {
            mainHolder.txtDuration.setText(String.valueOf(expirationDays)
                    .concat(" ")
                    .concat(mainHolder
                            .txtDateRange
                            .getContext()
                            .getString(R.string.days)));
        }

        // A wagering factor of 30 shows as "x30".
        String wageringFactor = "x" + bonusModel.getWageringFactor();
        mainHolder.txtWageringReq.setText(wageringFactor);
        // The shared user info JSON must hold a "currency" string member, because it is read on
        // every bind of a bonus row.
        JsonObject jsonObject = UserInformation.getInstance().getUserInformationJson();
        String currency = jsonObject.get("currency").getAsString();
        // An amount of 50 with currency "EUR" shows as "50 EUR".
        String text = String.valueOf(bonusModel.getAmount())
                .concat(" ")
                .concat(currency);
        mainHolder.txtAmount.setText(text);
        // The action text is hidden for bonus type 6 and shown for every other type.
        mainHolder.txtAction.setVisibility(bonusModel.getBonusType() != 6 ? View.VISIBLE : View.GONE);
        mainHolder.txtAction.setText(bonusModel.getCanAccept()
                ? mainHolder
                .txtAction
                .getContext()
                .getString(R.string.claim) : mainHolder
                .txtAction
                .getContext()
                .getString(R.string.cancel));
        // The color follows the same canAccept flag as the label and is applied to both the date
        // range and the action text.
        if (bonusModel.getCanAccept()) {
            mainHolder.txtDateRange.setTextColor(ContextCompat.getColor(mainHolder.txtDateRange.getContext(), R.color.filter_badge));
            mainHolder.txtAction.setTextColor(ContextCompat.getColor(mainHolder.txtDateRange.getContext(), R.color.filter_badge));
        } else {
            mainHolder.txtDateRange.setTextColor(ContextCompat.getColor(mainHolder.txtDateRange.getContext(), R.color.gold));
            mainHolder.txtAction.setTextColor(ContextCompat.getColor(mainHolder.txtDateRange.getContext(), R.color.gold));
        }

    }

    @Override
    public int getItemCount() {
        // The count is always one more than the list size, to make room for the promo row; a null
        // list still shows the promo row alone.
        return bonusModels != null ? bonusModels.size() + 1 : 1;
    }

    public List<BonusModel> getBonusModels() {
        return bonusModels;
    }

    /**
     * No notify call is made here, so the caller must refresh the adapter.
     */
    public void setBonusModels(List<BonusModel> bonusModels) {
        this.bonusModels = bonusModels;
    }

    public void setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    /**
     * As an inner class it reads the adapter's itemActionListener when a click happens, so a
     * listener set after the holder was created still receives clicks.
     */
    private class MainHolder extends RecyclerView.ViewHolder {

        private TextView txtName;
        private final TextView txtAmount;
        private final TextView txtDuration;
        private final TextView txtWageringReq;
        private final TextView txtDateRange;
        private final TextView txtAction;
        private final TextView txtDeposit;

        public MainHolder(View view) {
            super(view);
            txtName = view.findViewById(R.id.txt_name);
            txtDateRange = view.findViewById(R.id.txt_date_range);
            txtDuration = view.findViewById(R.id.txt_days_count);
            txtWageringReq = view.findViewById(R.id.txt_wagering_req);
            txtName = view.findViewById(R.id.txt_name);
            txtAmount = view.findViewById(R.id.txt_amount);
            txtAction = view.findViewById(R.id.txt_action);
            txtDeposit = view.findViewById(R.id.txt_action_deposit);

            view.findViewById(R.id.img_info).
                    setOnClickListener(v -> {
                        // Subtracting one turns the layout position back into a list index; the
                        // check drops NO_POSITION, since -1 becomes -2.
                        int index = getLayoutPosition() - 1;
                        if (index >= 0 && itemActionListener != null) {
                            itemActionListener.onDetailsClick(index);
                        }
                    });
            txtAction.setOnClickListener(v -> {
                int index = getLayoutPosition() - 1;
                if (index >= 0 && itemActionListener != null) {
                    itemActionListener.onActionBtnClick(index);
                }
            });

            // The deposit click carries no index and does not depend on which bonus the row shows.
            txtDeposit.setOnClickListener(v -> {
                if (itemActionListener != null) {
                    itemActionListener.onDepositBtnClick();
                }
            });
        }

        public void setupStyleByType(int bonusType) {
        }
    }

    private class PromoCodeHolder extends RecyclerView.ViewHolder {

        private final EditText txtPromoCode;

        public PromoCodeHolder(View view) {
            super(view);
            txtPromoCode = view.findViewById(R.id.txt_code);
            view.findViewById(R.id.btn_apply).setOnClickListener(v -> {
                // A non-empty code with a listener is applied; an empty code, or any code when
                // itemActionListener is null, sends the promo error message to swarmSocketListener
                // if one is set.
                String promoCode = txtPromoCode.getText().toString();
                if (!TextUtils.isEmpty(promoCode) && itemActionListener != null) {
                    itemActionListener.onApplyAction(promoCode);
                } else if (swarmSocketListener != null) {
                    swarmSocketListener.swarmBackendError(txtPromoCode.getContext()
                            .getResources().getString(R.string.promo_code_error_message));
                }
            });
        }
    }

    /**
     * Each index argument is a list index that has already been shifted past the promo row, not an
     * adapter position.
     */
    public interface ItemActionListener {
        void onApplyAction(String promoCode);

        void onDetailsClick(int index);

        void onActionBtnClick(int index);

        void onDepositBtnClick();
    }

    public SwarmSocketListener getSwarmSocketListener() {
        return swarmSocketListener;
    }

    public void setSwarmSocketListener(SwarmSocketListener swarmSocketListener) {
        this.swarmSocketListener = swarmSocketListener;
    }
}
