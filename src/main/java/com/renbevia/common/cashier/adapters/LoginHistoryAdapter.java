/*
 * Shows login sessions, one row each with the login time, the logout time or a placeholder, the
 * source name and the login IP. Data comes in through setLoginHistoryList, which replaces the list
 * and redraws every row.
 */
package com.renbevia.common.cashier.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.common.R;
import com.renbevia.common.cashier.model.LoginHistory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Recycler view adapter class for login history
 */
public class LoginHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until the setter is called, and then the item count is zero.
     */
    private List<LoginHistory> loginHistoryList;

    /**
     * ItemViewHolder, inner class for adapter
     */
    class LoginHistoryViewHolder extends RecyclerView.ViewHolder {
        TextView loginDateTv, logoutDateTv, sourceTv, ipTv;

        LoginHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            loginDateTv = itemView.findViewById(R.id.login_date_tv);
            logoutDateTv = itemView.findViewById(R.id.logout_date_tv);
            sourceTv = itemView.findViewById(R.id.source_tv);
            ipTv = itemView.findViewById(R.id.ip_tv);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.login_history_item_usercommon, parent, false);
        return new LoginHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LoginHistoryViewHolder viewHolder = (LoginHistoryViewHolder) holder;

        LoginHistory history = loginHistoryList.get(position);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        // The start time is taken as whole seconds through intValue() and multiplied by 1000L to
        // give milliseconds as a long, so 90 becomes 90000 ms.
        Date start = new Date(history.getStartTime().intValue() * 1000L);
        // The placeholder text comes from the no_date string resource and is shown when a session
        // has no end time.
        String noDate = viewHolder.logoutDateTv.getContext().getString(R.string.no_date);

        String end = noDate;
        // A null end time leaves the placeholder; otherwise the end time is converted and
        // formatted the same way as the start.
        if (history.getEndTime() != null) {
            end = simpleDateFormat.format(new Date(history.getEndTime().intValue() * 1000L));
        }

        viewHolder.loginDateTv.setText(simpleDateFormat.format(start));
        viewHolder.logoutDateTv.setText(end);
        viewHolder.sourceTv.setText(history.getSourceName());
        viewHolder.ipTv.setText(history.getLoginIP());
    }

    @Override
    public int getItemCount() {
        return loginHistoryList != null ? loginHistoryList.size() : 0;
    }

    /**
     * login history item list setter . Calls notify data set changed method after set values.
     *
     * @param loginHistoryList history item list
     */
    public void setLoginHistoryList(List<LoginHistory> loginHistoryList) {
        this.loginHistoryList = loginHistoryList;
        notifyDataSetChanged();
    }
}
