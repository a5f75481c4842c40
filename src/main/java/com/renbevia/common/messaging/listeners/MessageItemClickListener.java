/*
 * Callback for a tapped message, given its position and the whole list shown.
 */
package com.renbevia.common.messaging.listeners;

import com.renbevia.common.messaging.model.MessageItem;

import java.util.List;

public interface MessageItemClickListener {

    void messageItemClicked(int position, List<MessageItem> messageItemList);
}
