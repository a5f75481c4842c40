/*
 * Shows a list of payment status records in a RecyclerView and lets the user cancel one that is
 * still pending. The owner passes in the list and a Context through the setters. Each bind formats
 * the record's date, picks a status icon and chooses which of two date views to show, depending on
 * whether the record has payment info. Tapping the status icon on a record whose status is 0 or 2
 * sends a cancel packet over the shared SwarmSocket. On success the record is changed in place to
 * status -1 on the UI thread and its row is redrawn.
 */
package com.renbevia.common.cashier.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.common.R;
import com.renbevia.common.cashier.model.StatusItem;
import com.renbevia.common.registration.model.UserInformation;
import com.renbevia.common.utils.swarmPacket.WithdrawCancelPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class WithdrawStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied, so the cancel callback changes the caller's own items. While
     * it is null the adapter reports zero rows and binding does nothing.
     */
    private List<StatusItem> statusItemList;
    /**
     * Must be an Activity for a cancel to show its result, because the success callback casts it
     * in order to reach runOnUiThread. If it is null, a successful cancel is not shown.
     */
    private Context context;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false, because RecyclerView attaches the returned
        // view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.withdraw_status_item_usercommon, parent, false);
        return new MainHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast always holds, because onCreateViewHolder only ever creates MainHolder.
        MainHolder mainHolder = (MainHolder) holder;
        if (statusItemList != null) {
            if (statusItemList.get(position).getPaymentSystemName() != null)
                mainHolder.paymentSystemService.setText(statusItemList.get(position).getPaymentSystemName());
            mainHolder.paymentAmount.setText(String.valueOf(statusItemList.get(position).getAmount()));
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
            // getDate is read as seconds and multiplied by the long literal 1000L to get epoch
            // milliseconds, so the product is computed in long arithmetic. For example, 1700000000
            // becomes 1700000000000 ms.
            Date itemDate = new Date(statusItemList.get(position).getDate() * 1000L);
            simpleDateFormat.setTimeZone(TimeZone.getDefault());
            mainHolder.paymentDate.setText(simpleDateFormat.format(itemDate));
            // Both date views get the same text; the branch below decides which one is visible.
            mainHolder.paymentDateSecond.setText(simpleDateFormat.format(itemDate));
            // Gson's get returns null for a missing key, so the user info JSON must contain
            // "currency" or getAsString throws.
            mainHolder.paymentAmountType.setText(UserInformation.getInstance().getUserInformationJson().get("currency").getAsString());
            mainHolder.paymentStatus.setText(statusItemList.get(position).getName());
            String paymentId =  "ID: " + statusItemList.get(position).getId();
            mainHolder.paymentId.setText(paymentId);
            // The same ImageView is both the status icon and the tap target for cancelling (see
            // MainHolder).
            mainHolder.paymentCancelButton.setImageResource(getPaymentStatusDrawable(statusItemList.get(position).getStatus()));
            // TextUtils.isEmpty is true for both null and "". Both branches set all three
            // visibilities, because holders are recycled and may still carry the other layout.
            if (TextUtils.isEmpty(statusItemList.get(position).getPaymentInfo())) {
                mainHolder.paymentDate.setVisibility(View.VISIBLE);
                mainHolder.paymentDateSecond.setVisibility(View.GONE);
                mainHolder.paymentInfo.setVisibility(View.GONE);
            } else {
                String voucherCodeText = "Voucher Code:" + statusItemList.get(position).getPaymentInfo();
                mainHolder.paymentInfo.setText(voucherCodeText);
                mainHolder.paymentDate.setVisibility(View.GONE);
                mainHolder.paymentDateSecond.setVisibility(View.VISIBLE);
                mainHolder.paymentInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Maps status codes to icons: 3 gives confirmed, -2 rejected and -1 canceled. Every other code
     * gets the default icon, including 0 and 2, the codes MainHolder allows to be cancelled; for
     * example, status 2 gives ic_payment_default.
     */
    private int getPaymentStatusDrawable(int status) {
        if (status == 3) {
            return R.drawable.ic_payment_confirmed;
        } else if (status == -2) {
            return R.drawable.ic_payment_rejected;
        } else if (status == -1) {
            return R.drawable.ic_payment_canceled;
        } else {
            return R.drawable.ic_payment_default;
        }

    }

    @Override
    public int getItemCount() {
        return statusItemList != null ? statusItemList.size() : 0;
    }

    /**
     * Sends {"id": item id} in a WithdrawCancelPacket. The position is the one captured at tap
     * time and is reused when the reply arrives. Both error callbacks are empty, so a failed
     * cancel leaves the row unchanged.
     */
    private void cancelWithdraw(StatusItem item, final int position) {
        JsonObject paramsObject = new JsonObject();
        paramsObject.addProperty("id", item.getId());
        WithdrawCancelPacket withdrawCancelPacket = new WithdrawCancelPacket();
        withdrawCancelPacket.setParams(paramsObject);
        SwarmSocket.getInstance().send(withdrawCancelPacket, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> responsePacket) {
                if(context != null){
                    ((Activity) context).runOnUiThread(() -> {
                        // Status -1 switches the icon to canceled, and the row is no longer
                        // cancellable, since the click check accepts only 0 and 2.
                        statusItemList.get(position).setStatus(-1);
                        statusItemList.get(position).setName(context.getString(R.string.rejected));
                        // Only this row is rebound; the rest of the list is not redrawn.
                        notifyItemChanged(position);
                    });
                }
            }

            @Override
            public void onSwarmError(DefaultErrorPacket swarmErrorModel) {

            }

            @Override
            public void onBackendError(BackendErrorModel backendErrorModel) {

            }
        });
    }

    /**
     * Does not call notify, so it should be called before the adapter is attached, or the caller
     * must refresh afterwards.
     */
    public void setStatusItemList(List<StatusItem> statusItemList) {
        this.statusItemList = statusItemList;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * A non-static inner class, so it can read the adapter's list and call cancelWithdraw.
     */
    private class MainHolder extends RecyclerView.ViewHolder {

        TextView paymentSystemService, paymentDate, paymentStatus, paymentAmountType, paymentAmount, paymentId, paymentDateSecond, paymentInfo;
        ImageView paymentCancelButton;

        MainHolder(View itemView) {
            super(itemView);
            paymentSystemService = itemView.findViewById(R.id.txt_payment_system_service);
            paymentDate = itemView.findViewById(R.id.txt_payment_date);
            paymentStatus = itemView.findViewById(R.id.txt_payment_status);
            paymentAmountType = itemView.findViewById(R.id.txt_payment_amount_type);
            paymentAmount = itemView.findViewById(R.id.txt_payment_amount);
            paymentCancelButton = itemView.findViewById(R.id.img_payment_status);
            paymentId = itemView.findViewById(R.id.txt_payment_id);
            paymentDateSecond = itemView.findViewById(R.id.txt_payment_date_second);
            paymentInfo = itemView.findViewById(R.id.txt_payment_info);
            // The listener is set once per holder but reads getLayoutPosition at click time, so a
            // recycled holder acts on the item it currently shows.
            paymentCancelButton.setOnClickListener(v -> {
                int position = getLayoutPosition();
                // NO_POSITION is returned while the holder is not laid out. Only statuses 0 and 2
                // can start a cancel.
                if(   position != RecyclerView.NO_POSITION
                   && (statusItemList.get(position).getStatus() == 0 || statusItemList.get(position).getStatus() == 2) ){
                        cancelWithdraw(statusItemList.get(position), position);
                }
            });
        }
    }
}
