/*
 * Stand-in for the missing Crisp SDK class DateViewHolder: the day heading above a day's messages.
 */
package im.crisp.client.internal.ui.adapter.message;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.utils.TimeFormatter;

import java.util.Date;

final class DateViewHolder extends RecyclerView.ViewHolder {

    private final TextView date;

    DateViewHolder(View itemView) {
        super(itemView);
        date = itemView.findViewById(R.id.crisp_message_date);
    }

    void bind(Date day) {
        date.setText(TimeFormatter.formatDate(day));
    }
}
