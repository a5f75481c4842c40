/*
 * Turns a day-grouped map of chat messages into one flat RecyclerView list and binds each row to
 * the matching holder. The map's key order decides the row order: each day group gets a date
 * header row, unless its key equals SystemInfo.MIN_DATE or MAX_DATE, and then one row per message
 * follows. rebuildItems records each row as a MessageItem holding indexes back into the map, and
 * getItemViewType and onBindViewHolder read rows through those indexes. Every change callback
 * reloads the whole map from DataCache, rebuilds the rows and refreshes the list. The adapter also
 * keeps the animation holders and the identity picker holder so it can start or stop animations
 * and push identity channels to them.
 */
package im.crisp.client.internal.ui.adapter.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.cache.DataCache;
import im.crisp.client.internal.model.Message;
import im.crisp.client.internal.model.Operator;
import im.crisp.client.internal.entity.ChannelSettings.Channel;
import im.crisp.client.internal.model.content.Animation;
import im.crisp.client.internal.model.content.AudioContent;
import im.crisp.client.internal.model.content.FieldContent;
import im.crisp.client.internal.model.content.FileContent;
import im.crisp.client.internal.model.content.PickerContent;
import im.crisp.client.internal.model.content.TextContent;
import im.crisp.client.internal.data.Notifier;
import im.crisp.client.internal.utils.SystemInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * RecyclerView adapter for the message list; all rows use the base MessageViewHolder layout except
 * date headers.
 */
public final class MessageAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Messages keyed by day; being a TreeMap, iteration follows ascending key order, and both
     * rebuildItems and onBindViewHolder rely on that same order.
     */
    private TreeMap<Date, ArrayList<Message>> groupedMessages;
    /**
     * Flat row list whose index equals the adapter position; rebuilt together with groupedMessages
     * so the two never disagree.
     */
    private ArrayList<MessageItem> items;
    /**
     * Header item for every group key; groups whose key is the min or max date still get an entry,
     * with position -1.
     */
    private TreeMap<Date, MessageItem> dateItems;
    /**
     * Row lookup by message id; if two messages share an id, the later one in iteration order
     * wins.
     */
    private TreeMap<Long, MessageItem> itemsById;
    /**
     * Every animation holder created since the last detach from the RecyclerView, so all of them
     * can be started or stopped together.
     */
    private ArrayList<AnimationViewHolder> animationHolders = new ArrayList<>();
    /**
     * Channel received while no identity holder is on screen; applied and cleared when that holder
     * next attaches.
     */
    private Channel pendingIdentity;
    /**
     * Identity holder currently attached to the window, or null when none is showing.
     */
    private IdentityViewHolder identityHolder;

    /**
     * Rows are built right away so item count, view types and binding work before any change
     * callback arrives.
     */
    public MessageAdapter(Context context, TreeMap<Date, ArrayList<Message>> groupedMessages) {
        this.context = context;
        this.groupedMessages = groupedMessages;
        rebuildItems();
    }

    /**
     * Only acts on a local message that has not been delivered. With a sender (operator or bot) it
     * pushes the message's current content back through Notifier. With no sender (a user message)
     * it asks Notifier to resend the whole message. Delivered or remote messages ignore the click.
     */
    private static void onMessageClicked(final Message message, final Operator operator,
                                         View view) {
        if (message.isLocal()) {
            if (!message.isDelivered()) {
                if (operator != null) {
                    Notifier.getInstance().updateMessageContent(message.getId(), message.getContent());
                } else {
                    Notifier.getInstance().resendMessage(message);
                }
            }
        }
    }

    /**
     * Starts or stops every tracked animation holder, whether or not it is currently attached to
     * the window.
     */
    private void setAnimationsEnabled(boolean enable) {
        for (AnimationViewHolder holder : animationHolders) {
            if (enable) {
                holder.startAnimation();
            } else {
                holder.stopAnimation();
            }
        }
    }

    /**
     * Registered only on image rows, whose content fromMessage has already confirmed is a
     * FileContent, so the cast holds; returning true consumes the long click.
     */
    private static boolean onMessageLongClicked(final Message message,
                                                View view) {
        Notifier.getInstance().openFile((FileContent) message.getContent());
        return true;
    }

    /**
     * Order matters: the map is swapped first, then the rows are rebuilt from it, and only then is
     * the view told to refresh, so no bind reads rows that are out of sync with the map.
     */
    private void reload() {
        groupedMessages = DataCache.getInstance().getMessagesByDate();
        rebuildItems();
        notifyDataSetChanged();
    }

    /**
     * Walks the groups in key order, giving each group an index and each visible row a running
     * position. Example: groups {MIN_DATE: [a], D1: [b, c]} give a at position 0 (group 0, message
     * 0), a D1 header at position 1, b at 2 and c at 3, while MIN_DATE's header is stored with
     * position -1 and is never added to items.
     */
    private void rebuildItems() {
        items = new ArrayList<>();
        dateItems = new TreeMap<>();
        itemsById = new TreeMap<>();

        int groupIndex = 0;
        int position = 0;

        for (Map.Entry<Date, ArrayList<Message>> group : groupedMessages.entrySet()) {
            // Keys equal to the min or max sentinel date get no visible header row.
            if (group.getKey().compareTo(SystemInfo.MIN_DATE) != 0 &&
                    group.getKey().compareTo(SystemInfo.MAX_DATE) != 0) {
                MessageItem dateItem = MessageItem.forDate(groupIndex, position++);
                items.add(dateItem);
                dateItems.put(group.getKey(), dateItem);
            } else {
                dateItems.put(group.getKey(), MessageItem.forDate(groupIndex, -1));
            }

            int messageIndex = 0;
            for (Message message : group.getValue()) {
                // Each message consumes a position whether or not its group has a header, so
                // positions stay contiguous.
                MessageItem item = MessageItem.forMessage(message, groupIndex, messageIndex++, position++);
                items.add(item);
                itemsById.put(message.getId(), item);
            }
            groupIndex++;
        }
    }

    /**
     * Uses the id map, so the result is the identity row's current adapter position after the last
     * rebuild, or -1 when that message is not in the list.
     */
    public int getIdentityPosition() {
        // -10002 is the id of the identity message
        MessageItem item = itemsById.get(-10002L);
        return item != null ? item.position : -1;
    }

    /**
     * Every change callback does a full reload from DataCache rather than an incremental update.
     */
    public final void onMessageAdded(Message message) {
        reload();
    }

    /**
     * If the identity holder is on screen the channel is applied at once; otherwise it waits in
     * pendingIdentity, and a later call before attachment overwrites the earlier one.
     */
    public void setIdentity(Channel identity) {
        if (identityHolder != null) {
            identityHolder.setChannel(identity);
        } else {
            pendingIdentity = identity;
        }
    }

    public final void onMessagesRemoved(List<Long> ids) {
        reload();
    }

    public final void onMessageChanged(Message message) {
        reload();
    }

    public final void onMessageDeleted(Message message) {
        reload();
    }

    public final void onMessageRead(Message message) {
        reload();
    }

    public final void onMessageStatusChanged(Message message) {
        reload();
    }

    /**
     * Recomputed from the map using the same header rule as rebuildItems, so it equals
     * items.size(); changing one rule without the other breaks position lookups.
     */
    @Override
    public int getItemCount() {
        int sum = 0;
        for (Map.Entry<Date, ArrayList<Message>> entry : groupedMessages.entrySet()) {
            if (entry.getKey().compareTo(SystemInfo.MIN_DATE) != 0 &&
                    entry.getKey().compareTo(SystemInfo.MAX_DATE) != 0) {
                sum++;
            }
            sum += entry.getValue().size();
        }
        return sum;
    }

    @Override
    public int getItemViewType(int position) {
        MessageItem item = items.get(position);
        // The enum ordinal is the view type, and onCreateViewHolder maps it back through values().
        return item.type.ordinal();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        setAnimationsEnabled(true);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MessageItem item = items.get(position);
        if (holder instanceof DateViewHolder) {
            // The key is found by walking the map's keys to groupIndex, which matches because rows
            // were numbered in the same key order.
            Date date = (Date) groupedMessages.keySet().toArray()[item.groupIndex];
            ((DateViewHolder) holder).bind(date);
        } else {

            Map.Entry<Date, ArrayList<Message>> entry = (Map.Entry<Date, ArrayList<Message>>) groupedMessages.entrySet().toArray()[item.groupIndex];
            // messageIndex is the message's place within its own day group, not in the whole list.
            Message message = entry.getValue().get(item.messageIndex);

            MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
            // User messages sit on the end side; this must run before setAvatarVisible, which
            // reads the stored alignment.
            messageViewHolder.setAlignEnd(message.isFromUser());

            // Only operator and bot messages get a sender; user messages leave it null, and that
            // choice decides both the status path and what a click does.
            Operator operator = null;
            if (message.isFromOperator()) {
                // Message from an operator
                operator = Operator.fromId(message.getUserId());
            } else if (message.isFromBot()) {
                // Message from a bot
                operator = Operator.bot();
            }

            // Sender rows show only the undelivered-error indicator, via setStatus; user rows also
            // get read-receipt handling through applyStatus.
            if (operator != null) {
                messageViewHolder.bindAvatar(operator);
                messageViewHolder.setStatus(message.isLocal(), message.isDelivered());
            } else {
                messageViewHolder.applyStatus(
                        message.isRead(), message.isStatusVisible(), message.isLocal(), message.isDelivered()
                );
            }
            messageViewHolder.setAvatarVisible(message.isAvatarVisible());
            messageViewHolder.setContentTopMargin(message.hasTopMargin());

            final Operator sender = operator;
            // The sender is copied into a final local so the lambda can capture it; the listener
            // is replaced on every bind, so a recycled row never keeps another message's handler.
            holder.itemView.setOnClickListener(v -> onMessageClicked(message, sender, v));

            if (holder instanceof TextViewHolder) {
                TextViewHolder textHolder = (TextViewHolder) holder;
                TextContent textContent = (TextContent) message.getContent();

                textHolder.bindText(textContent.getText());
                textHolder.bindPreview(context, message.getPreview());
            } else if (holder instanceof AnimationViewHolder) {
                AnimationViewHolder animationHolder = (AnimationViewHolder) holder;
                Animation animationContent = (Animation) message.getContent();
                animationHolder.bind(animationContent);
            } else if (holder instanceof AudioViewHolder) {
                AudioViewHolder audioHolder = (AudioViewHolder) holder;
                AudioContent audioContent = (AudioContent) message.getContent();
                audioHolder.bind(audioContent);
            } else if (holder instanceof FieldViewHolder) {
                FieldViewHolder fieldHolder = (FieldViewHolder) holder;
                FieldContent fieldContent = (FieldContent) message.getContent();
                fieldHolder.bind(fieldContent, message.getId());
            } else if (holder instanceof FileViewHolder) {
                FileViewHolder fileHolder = (FileViewHolder) holder;
                FileContent fileContent = (FileContent) message.getContent();
                fileHolder.bind(context, fileContent);
            } else if (holder instanceof IdentityViewHolder) {
                IdentityViewHolder identityHolder = (IdentityViewHolder) holder;
                PickerContent pickerContent = (PickerContent) message.getContent();
                identityHolder.bind(pickerContent, message.getId());
            } else if (holder instanceof ImageViewHolder) {
                ImageViewHolder imageHolder = (ImageViewHolder) holder;
                FileContent mediaContent = (FileContent) message.getContent();
                imageHolder.bind(mediaContent.getUrl());
                // Only image rows get a long-click handler, which opens the file through Notifier.
                holder.itemView.setOnLongClickListener(v -> onMessageLongClicked(message, v));
            } else if (holder instanceof PickerMessageViewHolder) {
                PickerMessageViewHolder pickerHolder = (PickerMessageViewHolder) holder;
                PickerContent pickerContent = (PickerContent) message.getContent();
                pickerHolder.bind(pickerContent, message.getId());
            } else if (holder instanceof TypingViewHolder) {
                ((TypingViewHolder) holder).bind();
            }
        }
    }

    /**
     * Every content type inflates the shared row layout and then replaces its ViewStub placeholder
     * with a type-specific layout; layout params set on the stub before inflate carry over to the
     * inflated content.
     */
    @Override
    public synchronized RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Reverses getItemViewType, so viewType must be an ordinal of this enum.
        MessageViewType type = MessageViewType.values()[viewType];
        switch (type) {
            case DATE:
                viewHolder = new DateViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.crisp_row_message_date, parent, false)
                );
                break;

            case MESSAGE_TEXT:
                View baseTextView = LayoutInflater.from(parent.getContext()).inflate(R.layout.crisp_row_message_content, parent, false);
                ViewStub textView = baseTextView.findViewById(R.id.crisp_message_content_placeholder);
                textView.setLayoutResource(R.layout.crisp_message_content_text);
                textView.inflate();
                viewHolder = new TextViewHolder(context, baseTextView);
                break;

            case MESSAGE_ANIMATION:
                View baseAnimationView = LayoutInflater.from(parent.getContext()).inflate(R.layout.crisp_row_message_content, parent, false);
                ViewStub animationView = baseAnimationView.findViewById(R.id.crisp_message_content_placeholder);
                // Animation content wraps its size and gets the holder's own margins before the
                // stub is inflated.
                LinearLayout.LayoutParams animationLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                animationLayoutParams.setMargins(
                        AnimationViewHolder.MARGIN_HORIZONTAL, AnimationViewHolder.MARGIN_VERTICAL,
                        AnimationViewHolder.MARGIN_HORIZONTAL, AnimationViewHolder.MARGIN_VERTICAL
                );
                animationView.setLayoutParams(animationLayoutParams);
                animationView.setLayoutResource(R.layout.crisp_message_content_animation);
                animationView.inflate();
                AnimationViewHolder newAnimationViewHolder = new AnimationViewHolder(baseAnimationView);
                viewHolder = newAnimationViewHolder;
                // Tracked so that attaching or detaching the adapter can start or stop every
                // animation at once.
                animationHolders.add(newAnimationViewHolder);
                break;

            case MESSAGE_AUDIO:
                View baseAudioView = LayoutInflater.from(parent.getContext()).inflate(R.layout.crisp_row_message_content, parent, false);
                ViewStub audioView = baseAudioView.findViewById(R.id.crisp_message_content_placeholder);
                audioView.setLayoutResource(R.layout.crisp_message_content_audio);
                audioView.inflate();
                viewHolder = new AudioViewHolder(baseAudioView);
                break;

            case MESSAGE_FIELD:
                View baseFieldView = LayoutInflater.from(parent.getContext()).inflate(R.layout.crisp_row_message_content, parent, false);
                ViewStub fieldView = baseFieldView.findViewById(R.id.crisp_message_content_placeholder);
                // Field content is stretched to the full row width.
                fieldView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                fieldView.setLayoutResource(R.layout.crisp_message_content_field);
                fieldView.inflate();
                viewHolder = new FieldViewHolder(baseFieldView);
                break;

            case MESSAGE_FILE:
                View baseFileView = LayoutInflater.from(parent.getContext()).inflate(R.layout.crisp_row_message_content, parent, false);
                ViewStub fileView = baseFileView.findViewById(R.id.crisp_message_content_placeholder);
                fileView.setLayoutResource(R.layout.crisp_message_content_file);
                fileView.inflate();
                viewHolder = new FileViewHolder(baseFileView);
                break;

            case MESSAGE_IDENTITY:
                View baseIdentityView = LayoutInflater.from(parent.getContext()).inflate(R.layout.crisp_row_message_content, parent, false);
                ViewStub identityView = baseIdentityView.findViewById(R.id.crisp_message_content_placeholder);
                identityView.setLayoutResource(R.layout.crisp_message_content_identity);
                identityView.inflate();
                viewHolder = new IdentityViewHolder(baseIdentityView);
                break;

            case MESSAGE_IMAGE:
                View baseImageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.crisp_row_message_content, parent, false);
                ViewStub imageView = baseImageView.findViewById(R.id.crisp_message_content_placeholder);

                // Image content gets the fixed size and margins that ImageViewHolder defines.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ImageViewHolder.WIDTH, ImageViewHolder.HEIGHT
                );
                layoutParams.setMargins(
                        ImageViewHolder.MARGIN_HORIZONTAL, ImageViewHolder.MARGIN_VERTICAL,
                        ImageViewHolder.MARGIN_HORIZONTAL, ImageViewHolder.MARGIN_VERTICAL
                );

                imageView.setLayoutParams(layoutParams);
                imageView.setLayoutResource(R.layout.crisp_message_content_image);
                imageView.inflate();
                viewHolder = new ImageViewHolder(context, baseImageView);
                break;

            case MESSAGE_PICKER:
                View basePickerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.crisp_row_message_content, parent, false);
                ViewStub pickerView = basePickerView.findViewById(R.id.crisp_message_content_placeholder);
                pickerView.setLayoutResource(R.layout.crisp_message_content_picker);
                pickerView.inflate();
                viewHolder = new PickerMessageViewHolder(basePickerView);
                break;

            case MESSAGE_TYPING:
                View baseTypingView = LayoutInflater.from(parent.getContext()).inflate(R.layout.crisp_row_message_content, parent, false);
                ViewStub typingView = baseTypingView.findViewById(R.id.crisp_message_content_placeholder);
                typingView.setLayoutResource(R.layout.crisp_message_content_typing);
                typingView.inflate();
                viewHolder = new TypingViewHolder(baseTypingView);
                break;
        }
        return viewHolder;
    }

    /**
     * Stops every tracked animation, then drops the list, so holders made before this are no
     * longer started by a later attach.
     */
    @Override
    public synchronized void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        setAnimationsEnabled(false);
        animationHolders = new ArrayList<>();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof IdentityViewHolder) {
            identityHolder = (IdentityViewHolder) holder;
            if (pendingIdentity != null) {
                identityHolder.setChannel(pendingIdentity);
                pendingIdentity = null;
            }
        } else if (holder instanceof AnimationViewHolder) {
            ((AnimationViewHolder) holder).startAnimation();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Clearing the reference sends later setIdentity calls to pendingIdentity instead of to a
        // holder that is off screen.
        if (holder instanceof IdentityViewHolder) {
            identityHolder = null;
        } else if (holder instanceof AnimationViewHolder) {
            ((AnimationViewHolder) holder).stopAnimation();
        }
    }

    /**
     * Row kinds; the declaration order sets the ordinals used as RecyclerView view types.
     */
    private enum MessageViewType {
        DATE,
        MESSAGE_ANIMATION,
        MESSAGE_AUDIO,
        MESSAGE_FIELD,
        MESSAGE_FILE,
        MESSAGE_IDENTITY,
        MESSAGE_IMAGE,
        MESSAGE_PICKER,
        MESSAGE_TEXT,
        MESSAGE_TYPING;

        /**
         * File messages split into image and plain file rows by their content's isImage flag;
         * picker and default messages are further split by the special ids noted below.
         */
        private static MessageViewType fromMessage(final Message message) {
            switch (message.getType()) {
                case ANIMATION:
                    return MESSAGE_ANIMATION;
                case FILE:
                    return (((FileContent) message.getContent()).isImage()) ? MESSAGE_IMAGE : MESSAGE_FILE;
                case AUDIO:
                    return MESSAGE_AUDIO;
                case FIELD:
                    return MESSAGE_FIELD;
                case PICKER:
                    // -10002 is the id of the identity message
                    return (message.getId() == -10002L) ? MESSAGE_IDENTITY : MESSAGE_PICKER;
                default:
                    // -10003 is the id of the typing indicator
                    return ((message.getId() == -10003L)
                            ? MESSAGE_TYPING
                            : MESSAGE_TEXT);
            }
        }
    }

    /**
     * One row's kind plus indexes back into groupedMessages; position is its adapter position, or
     * -1 for a hidden header.
     */
    private static final class MessageItem {
        private final MessageViewType type;
        private final int groupIndex;
        private final int messageIndex;
        private final int position;

        private MessageItem(final MessageViewType type, final int groupIndex, final int messageIndex, final int position) {
            this.type = type;
            this.groupIndex = groupIndex;
            this.messageIndex = messageIndex;
            this.position = position;
        }

        /**
         * Header items have no message, so messageIndex is -1.
         */
        private static MessageItem forDate(final int groupIndex, final int position) {
            return new MessageItem(MessageViewType.DATE, groupIndex, -1, position);
        }

        private static MessageItem forMessage(final Message message, final int groupIndex, final int messageIndex, final int position) {
            final MessageViewType type = MessageViewType.fromMessage(message);
            return new MessageItem(type, groupIndex, messageIndex, position);
        }
    }
}
