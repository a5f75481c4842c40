/*
 * Lists payment systems for deposit or withdrawal, each row with a title and an icon, and sends a
 * tap to one of three activities. The display name is used when present, else the name. When the
 * withdraw-from-branches flag is set, the last row shows a bundled icon instead of one loaded with
 * Glide. A tapped row whose name matches the withdraw_from_branches string opens the branches
 * screen; otherwise deposit mode opens the payment screen directly, and withdrawal mode first
 * checks config flags and the user's verification data. The setters do not notify the adapter, so
 * their changes appear only after the caller refreshes it.
 */
package com.renbevia.common.cashier.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.common.R;
import com.renbevia.common.cashier.activities.CheckVerifyActivity;
import com.renbevia.common.cashier.activities.DepositItemActivity;
import com.renbevia.common.cashier.activities.WithdrawFromBranchesActivity;
import com.renbevia.common.cashier.model.PaymentSystemItem;
import com.renbevia.common.registration.model.UserInformation;
import com.renbevia.common.utils.ConfigUtils;
import com.renbevia.common.utils.ViewUtils;
import com.renbevia.common.utils.listeners.SingleClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class PaymentSystemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PaymentSystemItem> paymentSystemItemList;

    /**
     * isFromDeposit picks the deposit path or the withdrawal checks on tap, and it is passed on to
     * DepositItemActivity. haveWithdrawFromBrunches only controls the icon of the last row.
     */
    private boolean isFromDeposit;
    private boolean haveWithdrawFromBrunches;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MainHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.payment_item_usercommon, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (paymentSystemItemList.get(position).getDisplayName() != null) {
            ((MainHolder) holder).paymentTitle.setText(paymentSystemItemList.get(position).getDisplayName());
        } else {
            ((MainHolder) holder).paymentTitle.setText(paymentSystemItemList.get(position).getName());
        }

        Context context = ((MainHolder) holder).paymentIcon.getContext();

        // The branches entry is expected to be last. For example, with 4 items and the flag on,
        // only position 3 gets the bundled icon.
        if (haveWithdrawFromBrunches && position == paymentSystemItemList.size() - 1) {
            ((MainHolder) holder).paymentIcon.setImageResource(R.drawable.ic_withdraw_from_branches_icon_usercommon);
        } else {
            // The icon is loaded at a fixed 32 by 26 dp, converted to pixels for the screen's
            // density.
            Glide.with(context).load(paymentSystemItemList.get(position).getPaymentSystemIconUrl())
                    .apply(new RequestOptions().override(ViewUtils.dpToPx(context, 32), ViewUtils.dpToPx(context, 26))).into(((MainHolder) holder).paymentIcon);
        }
    }

    @Override
    public int getItemCount() {
        return paymentSystemItemList != null ? paymentSystemItemList.size() : 0;
    }

    public void setPaymentSystemItemList(List<PaymentSystemItem> paymentSystemItemList) {
        this.paymentSystemItemList = paymentSystemItemList;
    }

    public void setHaveWithdrawFromBrunches(boolean haveWithdrawFromBrunches) {
        this.haveWithdrawFromBrunches = haveWithdrawFromBrunches;
    }

    public void setFromDeposit(boolean fromDeposit) {
        isFromDeposit = fromDeposit;
    }

    class MainHolder extends RecyclerView.ViewHolder {
        private TextView paymentTitle;
        private ImageView paymentIcon;

        MainHolder(@NonNull View itemView) {
            super(itemView);

            paymentTitle = itemView.findViewById(R.id.txt_title);
            paymentIcon = itemView.findViewById(R.id.img_icon);

            itemView.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The match ignores case and compares against the localised resource string,
                    // so the item's name must equal the text of withdraw_from_branches in the
                    // current language. This check comes before the deposit flag, so the branches
                    // item opens its screen in both modes.
                    if (paymentSystemItemList.get(getAdapterPosition()).getName().equalsIgnoreCase(v.getContext().getResources().getString(R.string.withdraw_from_branches))) {
                        startWithdrawFromBranchesActivity(v);
                    } else if (isFromDeposit) {
                        startDepositActivity(v);
                    } else {
                        // optBoolean returns false when the key is missing, so both config flags
                        // are off by default.
                        boolean haveFranceWL = ConfigUtils.getInstance().getMainJson().optBoolean("haveFranceWL");
                        boolean haveAccountVerificationInWithdraw = ConfigUtils.getInstance().getMainJson()
                                .optBoolean("haveAccountVerificationInWithdraw", false);
                        // With haveFranceWL on, the client restriction decides: users who cannot
                        // withdraw go to CheckVerifyActivity, and the rest go on to the payment
                        // screen.
                        if (haveFranceWL) {
                            if (!UserInformation.getInstance().getClientRestrictions().isCanWithDraw()) {
                                Context context = v.getContext();
                                Intent intent = new Intent(context, CheckVerifyActivity.class);
                                context.startActivity(intent);
                            } else {
                                startDepositActivity(v);
                            }
                        } else {
                            // Without haveFranceWL, when account verification is not part of the
                            // withdrawal flow, the user's is_verified value decides access here;
                            // when it is part of the flow, the payment screen opens directly.
                            if (!haveAccountVerificationInWithdraw) {
                                if (UserInformation.getInstance().getUserInformationJson().get("is_verified").getAsBoolean()) {
                                    startDepositActivity(v);
                                } else {
                                    Context context = v.getContext();
                                    Intent intent = new Intent(context, CheckVerifyActivity.class);
                                    context.startActivity(intent);
                                }
                            } else {
                                startDepositActivity(v);
                            }
                        }
                    }
                }
            });
        }

        private void startDepositActivity(View v) {
            Context context = v.getContext();
            Intent depositItemIntent = new Intent(context, DepositItemActivity.class);
            // The chosen item is sent as a Parcelable extra named selectedPaymentItem, so
            // PaymentSystemItem must implement Parcelable or this cast throws ClassCastException.
            // The mode flag goes with it so the screen knows whether it is a deposit.
            depositItemIntent.putExtra("selectedPaymentItem", (Parcelable) paymentSystemItemList.get(getAdapterPosition()));
            depositItemIntent.putExtra("isFromDeposit", isFromDeposit);
            context.startActivity(depositItemIntent);
        }

        private void startWithdrawFromBranchesActivity(View v) {
            Context context = v.getContext();
            // Opens the branches screen with no extras.
            Intent depositItemIntent = new Intent(context, WithdrawFromBranchesActivity.class);
            context.startActivity(depositItemIntent);
        }
    }
}
