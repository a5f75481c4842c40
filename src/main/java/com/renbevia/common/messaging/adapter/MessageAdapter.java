/*
 * Backs the message list's RecyclerView: each row shows subject, HTML-rendered body, "id" label
 * plus number and a formatted date, styled as read or unread by the item's checked flag. The list
 * is supplied later through setMessageItemList, which swaps it in and refreshes every row. A row
 * tap goes to the MessageItemClickListener along with the tapped position and the whole current
 * list, so the receiver can page through the same items.
 */
package com.renbevia.common.messaging.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.common.R;
import com.renbevia.common.messaging.listeners.MessageItemClickListener;
import com.renbevia.common.messaging.model.MessageItem;
import com.renbevia.common.utils.Utils;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final MessageItemClickListener messageItemClickListener;
    /**
     * Null until setMessageItemList is first called; getItemCount then reports 0, so no row
     * binding reads it.
     */
    private List<MessageItem> messageItemList;


    public MessageAdapter(Context context, MessageItemClickListener listener) {
        this.context = context;
        messageItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MainHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message_usercommon, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MainHolder mainholder = (MainHolder) holder;
        MessageItem messageItem = messageItemList.get(position);
        mainholder.messageSubject.setText(messageItem.getSubject());
        // Html.fromHtml turns the body's markup into styled text, so tags display as formatting
        // rather than literally.
        mainholder.messageBody.setText(Html.fromHtml(messageItem.getBody()));
        // Builds a label such as "ID 42" from the localized id string, a space and the numeric id.
        mainholder.messageId.setText((String) (context.getString(R.string.id) + " " + messageItem.getId()));
        mainholder.messageDateTime.setText(Utils.formatDate(messageItem.getDate()));
        // Only checked == 1 counts as read; 0 or any other value gets the unread style. Both
        // branches set the style so a recycled row never keeps the previous item's look.
        if (messageItem.getChecked() == 1) {
            mainholder.messageSubject.setTextAppearance(mainholder.messageSubject.getContext().getApplicationContext(),
                    R.style.messageReadStyle);
            mainholder.messageBody.setTextAppearance(mainholder.messageSubject.getContext().getApplicationContext(),
                    R.style.messageReadStyle);
        } else {

            mainholder.messageSubject.setTextAppearance(mainholder.messageSubject.getContext().getApplicationContext(),
                    R.style.messageUnReadStyle);
            mainholder.messageBody.setTextAppearance(mainholder.messageSubject.getContext().getApplicationContext(),
                    R.style.messageUnReadStyle);
        }
    }

    @Override
    public int getItemCount() {
        return messageItemList != null ? messageItemList.size() : 0;
    }

    /**
     * A null argument is ignored and the previous list stays displayed; otherwise the new list
     * replaces it and all rows are rebound.
     */
    public void setMessageItemList(List<MessageItem> messageItemList) {
        if (null != messageItemList) {
            this.messageItemList = messageItemList;
            notifyDataSetChanged();
        }
    }

    class MainHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView messageSubject;
        TextView messageDateTime;
        TextView messageBody;
        TextView messageId;

        MainHolder(View itemView) {
            super(itemView);
            messageSubject = itemView.findViewById(R.id.messageSubjectTextView);
            messageDateTime = itemView.findViewById(R.id.messageDateTextView);
            messageBody = itemView.findViewById(R.id.messageBodyTextView);
            messageId = itemView.findViewById(R.id.messageIdTextView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if(messageItemClickListener != null){
                // getAdapterPosition gives the row's current place in the adapter, which may be
                // NO_POSITION if the row is being removed.
                messageItemClickListener.messageItemClicked(getAdapterPosition(), messageItemList);

            }
        }
    }
}
