/*
 * Stores the chat state (settings, session, operator, message list, pending list and one upload)
 * as Java-serialized entries in a DiskLruCache, and mirrors each one in memory fields that are
 * read lazily from disk. getInstance builds a single instance, and its constructor preloads the
 * memory mirror. Most write paths first persist a modified copy or object and change the memory
 * lists or fields only after that disk write succeeds. messageIds/messages and
 * pendingIds/pendingMessages are kept as index-aligned pairs, and findMessage, updateMessage,
 * acknowledgeMessage and removeMessage depend on that alignment.
 */
package im.crisp.client.internal.cache;

import android.content.Context;

import com.jakewharton.disklrucache.DiskLruCache;

import im.crisp.client.Crisp;
import im.crisp.client.internal.model.Message;
import im.crisp.client.internal.model.User;
import im.crisp.client.internal.model.Operator;
import im.crisp.client.internal.model.content.MessageContent;
import im.crisp.client.internal.data.Notifier;
import im.crisp.client.internal.data.event.SessionJoinedEvent;
import im.crisp.client.internal.data.event.SettingsEvent;
import im.crisp.client.internal.data.model.upload.Upload;
import im.crisp.client.internal.utils.TimeFormatter;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.TreeMap;

public final class DataCache {
	/**
	 * Relative to the app's canonical cache directory; the constructor appends it directly, so it
	 * starts with a slash.
	 */
	private static final String DATA_PATH = "/im.crisp.client/cache/data";

	private static final String SETTINGS_KEY = "settings";
	private static final String SESSION_KEY = "session";
	private static final String OPERATOR_KEY = "operator";
	private static final String MESSAGES_KEY = "messages";
	private static final String MESSAGES_PENDING_KEY = "messages_pending";
	/**
	 * Per-item keys are a prefix plus an id, so message 42 is stored under message_42.
	 */
	private static final String MESSAGE_KEY_PREFIX = "message_";
	private static final String UPLOAD_KEY_PREFIX = "upload_";

	/**
	 * Size bound handed to DiskLruCache, which evicts least recently used entries once the total
	 * exceeds it, so a listed message entry can disappear from disk.
	 */
	private static final int MAX_CACHE_SIZE = 5 * 1024 * 1024; // 5 MB
	/**
	 * Passed as the cache's app version; DiskLruCache discards stored entries when opened with a
	 * different version, so changing it wipes all persisted chat data.
	 */
	private static final int APP_VERSION = 2;

	/**
	 * Lazily created singleton; neither getInstance overload is synchronized.
	 */
	private static DataCache instance;

	private DiskLruCache diskCache;

	// In-memory cache
	private SettingsEvent settings;
	private SessionJoinedEvent session;
	private Operator operator;
	/**
	 * Paired with messageIds: entry i of messages is the Message whose id is entry i of
	 * messageIds; addMessage inserts both at the message's chronological position.
	 */
	private ArrayList<Message> messages;
	private ArrayList<Long> messageIds;
	/**
	 * Same pairing for pendingMessages and pendingIds; the elements are the same objects held in
	 * messages, because getPendingMessages looks them up with findMessage and addMessage adds the
	 * one instance to both lists.
	 */
	private ArrayList<Message> pendingMessages;
	private ArrayList<Long> pendingIds;
	/**
	 * Held only in memory; getUpload, setUpload and clearUpload use it to build the disk key, and
	 * null means no upload.
	 */
	private String uploadId = null;

	/**
	 * Opens the disk cache with one value per key, so every stream uses index 0, then preloads
	 * data so later getters read the memory fields. An IOException here is printed and swallowed.
	 */
	private DataCache(Context context)
	{
		final File diskCacheDir = context.getCacheDir();

		try {
			final String diskCachePath = diskCacheDir.getCanonicalPath() + DATA_PATH;
			final File file = new File(diskCachePath);
			diskCache = DiskLruCache.open(file, APP_VERSION, 1, MAX_CACHE_SIZE);

			// Warm up hot data
			getSettings();
			getSession();
			getOperator();
			// Also loads the message objects and then the pending ids, in that order, because
			// pending lookups go through findMessage on the loaded messages.
			getMessageIds();

			clearUpload();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Uses Crisp.getAppContext() only for the first construction; every later call returns the
	 * existing instance.
	 */
	public static DataCache getInstance()
	{
		if (DataCache.instance == null) {
			DataCache.instance = new DataCache(Crisp.getAppContext());
		}
		return DataCache.instance;
	}

	/**
	 * The context is used only if no instance exists yet; otherwise it is ignored.
	 */
	public static DataCache getInstance(Context context)
	{
		if (DataCache.instance == null) {
			DataCache.instance = new DataCache(context);
		}
		return DataCache.instance;
	}

	/**
	 * Returns the sign of the difference instead of casting the long to int, so large gaps cannot
	 * overflow. For example, times 1000 and 400 give a diff of 600 and return 1. A null timestamp
	 * throws.
	 */
	private static int compareByDate(Message mc1, Message mc2)
	{
		final Date date1 = mc1.getTimestamp();
		final Date date2 = mc2.getTimestamp();
		final long diff = date1.getTime() - date2.getTime();
		if (diff > 0) {
			return 1;
		} else if (diff < 0) {
			return -1;
		}
		return 0;
	}

	/**
	 * Linear scan of the in-memory id list, which must already be loaded; the constructor does
	 * that.
	 */
	public final boolean hasMessage(long messageId)
	{
		return messageIds.contains(messageId);
	}

	/**
	 * Goes to disk only while the memory field is null. A missing entry or a read or
	 * deserialization error yields null, so the next call tries the disk again.
	 */
	public final SettingsEvent getSettings()
	{
		if (settings == null) {
			// try-with-resources closes the snapshot and its input stream even when readObject
			// fails.
			try (final DiskLruCache.Snapshot snapshot = diskCache.get(SETTINGS_KEY)) {
				if (snapshot == null) {
					settings = null;
				} else {
					final ObjectInputStream snapshotIs = new ObjectInputStream(snapshot.getInputStream(0));
					settings = (SettingsEvent) snapshotIs.readObject();
				}
			} catch (IOException | ClassNotFoundException ex) {
				ex.printStackTrace();
				settings = null;
			}
		}
		return settings;
	}

	/**
	 * Same lazy read as getSettings, keyed by SESSION_KEY.
	 */
	public final SessionJoinedEvent getSession()
	{
		if (session == null) {
			try (final DiskLruCache.Snapshot snapshot = diskCache.get(SESSION_KEY)) {
				if (snapshot == null) {
					session = null;
				} else {
					final ObjectInputStream snapshotIs = new ObjectInputStream(snapshot.getInputStream(0));
					session = (SessionJoinedEvent) snapshotIs.readObject();
				}
			} catch (IOException | ClassNotFoundException ex) {
				ex.printStackTrace();
				session = null;
			}
		}
		return session;
	}

	/**
	 * Same lazy read as getSettings, keyed by OPERATOR_KEY.
	 */
	public final Operator getOperator()
	{
		if (operator == null) {
			try (final DiskLruCache.Snapshot snapshot = diskCache.get(OPERATOR_KEY)) {
				if (snapshot == null) {
					operator = null;
				} else {
					final ObjectInputStream snapshotIs = new ObjectInputStream(snapshot.getInputStream(0));
					operator = (Operator) snapshotIs.readObject();
				}
			} catch (IOException | ClassNotFoundException ex) {
				ex.printStackTrace();
				operator = null;
			}
		}
		return operator;
	}

	/**
	 * Reports success without touching disk when no operator is held in memory. A refused or
	 * failed remove keeps the memory field, so true means both copies are gone.
	 */
	public final boolean deleteOperator()
	{
		if (operator == null) {
			return true;
		}

		try {
			if (!diskCache.remove(OPERATOR_KEY)) {
				return false;
			}

			operator = null;
		} catch (IOException ex) {
			ex.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Builds messages from messageIds on the first call by reading each message_<id> entry. Ids
	 * whose entry is absent or unreadable, for example after eviction, are dropped from the memory
	 * id list so the two lists stay aligned; the stored id list is not rewritten here.
	 */
	public final ArrayList<Message> getLoadedMessages()
	{
		if (messages == null) {
			messages = new ArrayList<>(messageIds.size());
			final ListIterator<Long> messageIdsIt = messageIds.listIterator();
			while (messageIdsIt.hasNext()) {
				Message message = this.readMessage(messageIdsIt.next());
				if (message != null) {
					messages.add(message);
				} else {
					// Remove orphan message from message IDs
					messageIdsIt.remove();
				}
			}
		}
		return messages;
	}

	/**
	 * Iterates a copy, so later changes to messages do not affect the loop; keeps, in list order,
	 * only messages whose hasMessageContent is true.
	 */
	public final ArrayList<MessageContent> getMessageContents()
	{
		List<Message> messages = new ArrayList<>(getLoadedMessages());
		ArrayList<MessageContent> contents = new ArrayList<>(messages.size());
		for (ListIterator<Message> it = messages.listIterator(); it.hasNext();) {
			Message message = it.next();
			if (message.hasMessageContent()) {
				contents.add((MessageContent) message.getContent());
			}
		}
		return contents;
	}

	/**
	 * Resolves each pending id through findMessage, so messages must be loaded first. Ids with no
	 * loaded message are removed from the in-memory pendingIds to keep the pair aligned.
	 */
	public final ArrayList<Message> getPendingMessages()
	{
		if (pendingMessages == null) {
			pendingMessages = new ArrayList<>(pendingIds.size());
			final ListIterator<Long> messageIdsIt = pendingIds.listIterator();
			while (messageIdsIt.hasNext()) {
				long id = messageIdsIt.next();
				Message message = this.findMessage(id);
				if (message != null) {
					pendingMessages.add(message);
				} else {
					// Remove orphan message from pending IDs
					messageIdsIt.remove();
				}
			}
		}
		return pendingMessages;
	}

	/**
	 * Groups runs of consecutive messages in list order. Each run is keyed by its first message's
	 * timestamp, and the TreeMap orders the keys chronologically.
	 */
	public final TreeMap<Date, ArrayList<Message>> getMessagesByDate()
	{
		final TreeMap<Date, ArrayList<Message>> messagesByDay = new TreeMap<>();

		ArrayList<Message> group = null;
		Date groupDate = null;

		for (Message message : new ArrayList<>(getLoadedMessages())) {
			Date messageDate = message.getTimestamp();
			if (groupDate == null) {
				groupDate = messageDate;
				group = new ArrayList<>(Collections.singletonList(message));
				continue;
			}

			// Compares against the run's first timestamp, not the previous message's. Example: for
			// messages a, b, c where isSameDay(a,b) holds and isSameDay(a,c) does not, the runs
			// are {a,b} keyed by a's time and {c} keyed by c's time.
			if (TimeFormatter.isSameDay(groupDate, messageDate)) {
				group.add(message);
			} else {
				// A run is stored only when a different one begins, so the last run still needs
				// the check after the loop; put replaces any earlier run with the same start time.
				messagesByDay.put(groupDate, group);
				group = new ArrayList<>(Collections.singletonList(message));
				groupDate = messageDate;
			}
		}

		// Skipped for an empty list, where groupDate stays null.
		if (groupDate != null && !messagesByDay.containsKey(groupDate)) {
			messagesByDay.put(groupDate, group);
		}

		return messagesByDay;
	}

	public final boolean hasUnread()
	{
		// Reads the field directly, so messages must already be loaded; stops at the first unread
		// message and returns false for an empty list.
		final ArrayList<Message> chatMessages = new ArrayList<>(messages);
		for (Message message : chatMessages) {
			if (message.isUnread()) {
				return true;
			}
		}
		return false;
	}

	public final boolean isPendingMessage(long messageId)
	{
		return pendingIds.contains(messageId);
	}

	/**
	 * Deserializes the upload from disk on every call instead of caching the object. A missing or
	 * unreadable entry clears uploadId, so later calls return null at once.
	 */
	public final Upload getUpload()
	{
		if (uploadId == null) {
			return null;
		}

		try (final DiskLruCache.Snapshot snapshot = diskCache.get(UPLOAD_KEY_PREFIX + uploadId)) {
			if (snapshot == null) {
				// The corestore is inconsistent: remove memory id
				uploadId = null;
				return null;
			}

			final ObjectInputStream snapshotIs = new ObjectInputStream(snapshot.getInputStream(0));
			return (Upload) snapshotIs.readObject();
		} catch (IOException | ClassNotFoundException ex) {
			ex.printStackTrace();
			uploadId = null;
			return null;
		}
	}

	/**
	 * Reads the persisted id list once and copies it into a fresh ArrayList that can be changed in
	 * memory; a missing or unreadable entry yields an empty list.
	 */
	@SuppressWarnings("unchecked")
	private ArrayList<Long> getMessageIds()
	{
		if (messageIds == null) {
			try (final DiskLruCache.Snapshot snapshot = diskCache.get(MESSAGES_KEY)) {
				if (snapshot == null) {
					messageIds = new ArrayList<>(0);
				} else {
					ObjectInputStream snapshotIs = new ObjectInputStream(snapshot.getInputStream(0));
					messageIds = new ArrayList<>((List<Long>) snapshotIs.readObject());
				}
			} catch (IOException | ClassNotFoundException ex) {
				ex.printStackTrace();
				messageIds = new ArrayList<>(0);
			}

			// Warm up: messages
			this.getLoadedMessages();

			// Warm up: pending
			this.getPendingIds();
		}

		return messageIds;
	}

	/**
	 * Same lazy read for pending ids, followed by building pendingMessages; it must run after
	 * getMessageIds has loaded messages.
	 */
	@SuppressWarnings("unchecked")
	private ArrayList<Long> getPendingIds()
	{
		if (pendingIds == null) {
			try (final DiskLruCache.Snapshot snapshot = diskCache.get(MESSAGES_PENDING_KEY)) {
				if (snapshot == null) {
					pendingIds = new ArrayList<>(0);
				} else {
					ObjectInputStream snapshotIs = new ObjectInputStream(snapshot.getInputStream(0));
					pendingIds = new ArrayList<>((List<Long>) snapshotIs.readObject());
				}
			} catch (IOException | ClassNotFoundException ex) {
				ex.printStackTrace();
				pendingIds = new ArrayList<>(0);
			}

			// Warm up
			this.getPendingMessages();
		}

		return pendingIds;
	}

	private boolean saveMessageIdAt(long messageId, int index)
	{
		// Persists a copy with the id inserted at index and leaves the memory list unchanged, so
		// the caller can update memory only after every disk step succeeds.
		ArrayList<Long> newMessageIds = new ArrayList<>(messageIds);
		newMessageIds.add(index, messageId);
		return saveMessageIds(newMessageIds);
	}

	private boolean saveOperator(Operator operator)
	{
		// Persist to disk
		try {
			// edit returns null while another edit of the same key is open, and that is reported
			// as failure.
			final DiskLruCache.Editor editLog = diskCache.edit(OPERATOR_KEY);
			if (editLog == null) {
				return false;
			}
			final ObjectOutputStream editLogOs = new ObjectOutputStream(editLog.newOutputStream(0));
			editLogOs.writeObject(operator);
			// Closing the object stream flushes the serialized bytes before commit publishes them.
			editLogOs.close();
			editLog.commit();
		} catch (IOException ex) {
			ex.printStackTrace();
			return false;
		}

		return true;
	}

	private boolean isSameOperator(Operator operator)
	{
		// True only when an operator is cached and equals the given one; addMessage uses it to
		// skip rewriting an unchanged operator.
		final Operator currentOperator = this.getOperator();
		return (currentOperator != null) && (currentOperator.equals(operator));
	}

	private boolean saveMessageIds(ArrayList<Long> newMessageIds)
	{
		// Persist to disk
		try {
			// Writes the whole id list as a single serialized object; callers pass a modified copy
			// rather than the memory list.
			final DiskLruCache.Editor editLog = diskCache.edit(MESSAGES_KEY);
			if (editLog == null) {
				return false;
			}
			final ObjectOutputStream editLogOs = new ObjectOutputStream(editLog.newOutputStream(0));
			editLogOs.writeObject(newMessageIds);
			editLogOs.close();
			editLog.commit();
		} catch (IOException ex) {
			ex.printStackTrace();
			return false;
		}

		return true;
	}

	private boolean saveMessage(Message message)
	{
		try {
			// Overwrites any existing entry for the id, which updateMessage and the other update
			// paths rely on.
			final DiskLruCache.Editor editLog = diskCache.edit(MESSAGE_KEY_PREFIX + message.getMessageId());
			if (editLog == null) {
				return false;
			}
			final ObjectOutputStream editLogOs = new ObjectOutputStream(editLog.newOutputStream(0));
			editLogOs.writeObject(message);
			editLogOs.close();
			editLog.commit();
		} catch (IOException ex) {
			ex.printStackTrace();
			return false;
		}

		return true;
	}

	private boolean saveUpload(Upload upload)
	{
		try {
			final DiskLruCache.Editor editLog = diskCache.edit(UPLOAD_KEY_PREFIX + upload.getId());
			if (editLog == null) {
				return false;
			}
			final ObjectOutputStream editLogOs = new ObjectOutputStream(editLog.newOutputStream(0));
			editLogOs.writeObject(upload);
			editLogOs.close();
			editLog.commit();
		} catch (IOException ex) {
			ex.printStackTrace();
			return false;
		}

		return true;
	}

	private boolean savePendingIds(ArrayList<Long> newPendingIds)
	{
		// Persist to disk
		try {
			// Pending-list counterpart of saveMessageIds: the whole list is written as one object.
			final DiskLruCache.Editor editLog = diskCache.edit(MESSAGES_PENDING_KEY);
			if (editLog == null) {
				return false;
			}
			final ObjectOutputStream editLogOs = new ObjectOutputStream(editLog.newOutputStream(0));
			editLogOs.writeObject(newPendingIds);
			editLogOs.close();
			editLog.commit();
		} catch (IOException ex) {
			ex.printStackTrace();
			return false;
		}

		return true;
	}

	private boolean removeMessageId(long messageId)
	{
		ArrayList<Long> newMessageIds = new ArrayList<>(messageIds);

		// Long.valueOf selects remove(Object) instead of remove(int index), so the id is removed
		// by value.
		newMessageIds.remove(Long.valueOf(messageId));

		return saveMessageIds(newMessageIds);
	}

	private boolean addPendingId(long messageId)
	{
		ArrayList<Long> newPendingIds = new ArrayList<>(pendingIds);

		// A duplicate returns false without writing; addMessage treats that as failure, and
		// updateMessageState then updates the messages list instead.
		if (newPendingIds.contains(messageId)) {
			return false;
		}

		newPendingIds.add(messageId);

		return savePendingIds(newPendingIds);
	}

	private boolean removePendingId(long messageId)
	{
		ArrayList<Long> newPendingIds = new ArrayList<>(pendingIds);

		// Boxed so that remove matches by value, not by position.
		newPendingIds.remove(Long.valueOf(messageId));

		return savePendingIds(newPendingIds);
	}

	private boolean deleteMessage(long messageId)
	{
		try {
			// False when the library declines to remove the entry; callers in this class ignore
			// this result.
			return diskCache.remove(MESSAGE_KEY_PREFIX + messageId);
		} catch (IOException ex) {
			ex.printStackTrace();
			return false;
		}
	}

	private Message findMessage(long messageId)
	{
		if (!this.hasMessage(messageId)) {
			return null;
		}

		// The id's position in messageIds is also its position in messages; unknown ids already
		// returned null.
		final int idx = messageIds.indexOf(messageId);
		return messages.get(idx);
	}

	private Message readMessage(long messageId)
	{
		try (final DiskLruCache.Snapshot snapshot = diskCache.get(MESSAGE_KEY_PREFIX + messageId)) {
			if (snapshot == null) {
				return null;
			}

			final ObjectInputStream snapshotIs = new ObjectInputStream(snapshot.getInputStream(0));
			return (Message) snapshotIs.readObject();
		} catch (IOException | ClassNotFoundException ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private boolean deleteMessageIds()
	{
		// An empty memory list is treated as nothing to remove, and the memory list is reset only
		// after the disk entry is gone.
		if (messageIds.isEmpty()) {
			return true;
		}

		try {
			if (!diskCache.remove(MESSAGES_KEY)) {
				return false;
			}

			messageIds = new ArrayList<>(0);
		} catch (IOException ex) {
			ex.printStackTrace();
			return false;
		}
		return true;
	}

	private boolean deletePendingIds()
	{
		if (pendingIds.isEmpty()) {
			return true;
		}

		try {
			if (!diskCache.remove(MESSAGES_PENDING_KEY)) {
				return false;
			}

			pendingIds = new ArrayList<>(0);
		} catch (IOException ex) {
			ex.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Order matters: both stored id lists are removed before the individual entries, so if a later
	 * delete fails the stored lists no longer name entries that may be gone.
	 */
	private boolean clearMessages()
	{
		if (messages.isEmpty() && pendingMessages.isEmpty()) {
			return true;
		}

		// Snapshots are needed because deleteMessageIds and deletePendingIds replace the memory
		// lists with empty ones.
		final ArrayList<Long> currentIds = new ArrayList<>(messageIds);
		final ArrayList<Long> currentPendingIds = new ArrayList<>(pendingIds);
		boolean hasError = false;

		if (!this.deleteMessageIds()) {
			hasError = true;
		}

		if (!hasError && !this.deletePendingIds()) {
			hasError = true;
		}

		// Per-message deletes run only after both id lists were removed, and their individual
		// results are ignored.
		if (!hasError) {
			messages = new ArrayList<>(0);
			for (long id : currentIds) {
				this.deleteMessage(id);
			}

			pendingMessages = new ArrayList<>(0);
			for (long id : currentPendingIds) {
				this.deleteMessage(id);
			}
		}

		return !hasError;
	}

	/**
	 * With no upload set, returns true; uploadId is forgotten only after its entry is removed.
	 */
	public final synchronized boolean clearUpload()
	{
		if (uploadId == null) {
			return true;
		}

		try {
			if (!diskCache.remove(UPLOAD_KEY_PREFIX + uploadId)) {
				return false;
			}

			uploadId = null;
		} catch (IOException ex) {
			ex.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Tears down messages, operator, upload and then the session entry, stopping at the first
	 * failure, so a failed step leaves the session in place and the call can be repeated. A null
	 * session in memory means there is nothing to clear.
	 */
	public final synchronized boolean clearSession()
	{
		if (session == null) {
			return true;
		}

		try {
			if (!this.clearMessages()) {
				return false;
			}

			if (!this.deleteOperator()) {
				return false;
			}

			if (!this.clearUpload()) {
				return false;
			}

			if (!diskCache.remove(SESSION_KEY)) {
				return false;
			}

			session = null;
		} catch (IOException ex) {
			ex.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Inserts a message at its chronological position and adjusts sender grouping hints. Disk
	 * writes come first: the predecessor's hint, the message entry, the operator, the id list and
	 * the pending list; the memory lists change only after that. Returns false for a duplicate id
	 * or any failed write, and earlier writes are not undone.
	 */
	public synchronized boolean addMessage(Message message)
	{
		final long messageId = message.getMessageId();

		// Check if message already exists
		if (this.hasMessage(messageId)) {
			return false;
		}

		// Prepare a copy of current messages for "offline" sorting
		final ArrayList<Message> chatMessages = new ArrayList<>(messages);

		// Add the new message to this copy
		chatMessages.add(message);

		// Sort message copy
		Collections.sort(chatMessages, (mc1, mc2) -> DataCache.compareByDate(mc1, mc2));

		// Get the message position in your list of messages
		final int msgIdx = chatMessages.indexOf(message);

		// Check if previous message has same sender ID
		final User messageSender = message.getUser();
		// Example for msgIdx: loaded timestamps 100, 200 and 300 plus a new message at 250 sort to
		// 100, 200, 250, 300, so msgIdx is 2 and the message at 200 is the predecessor. The sort
		// is stable, so a new message with a timestamp equal to existing ones lands after them.
		final boolean isOperator = message.isFromOperator();
		final boolean isPending = message.isPending();
		boolean isMessageUpdated = false;
		Message prevMessage = null;
		Operator messageAuthor = null;

		// The author built from the sender becomes the cached operator at the end.
		if (isOperator) {
			messageAuthor = Operator.fromSender(messageSender);
		}

		// Messages with id -10003 skip sender grouping: neither their hint nor the predecessor's
		// is changed.
		if (message.getMessageId() != -10003) {
			final String fingerprint = messageSender != null ? messageSender.getFingerprint() : null;

			if (msgIdx > 0) {
				prevMessage = chatMessages.get(msgIdx - 1);
			}

			final User prevMessageSender = prevMessage != null ? prevMessage.getUser() : null;
			final String prevMessageFingerprint = (prevMessageSender != null) ? prevMessageSender.getFingerprint() : null;

			// Counts as the same sender when both fingerprints are null or they are equal; the
			// predecessor then hides its sender hint and is persisted at once. The first message
			// in order has no predecessor and always starts a sender block.
			if ((prevMessage != null)
					&& ((fingerprint == null && prevMessageFingerprint == null)
							|| (fingerprint != null && fingerprint.equals(prevMessageFingerprint))
							|| (prevMessageFingerprint != null && prevMessageFingerprint.equals(fingerprint)))) {
				// Update previous message to remove visual sender user hints
				prevMessage.setSenderHintVisible(false);
				isMessageUpdated = this.updateMessage(prevMessage, false);
			} else {
				// Mark as new (visual) sender block
				message.setNewSenderBlock(true);
			}
		}

		// Saved after the hint flag is set, so the stored copy carries it.
		if (!this.saveMessage(message)) {
			return false;
		}

		// Only non-pending operator messages persist the operator; a null author fails the add,
		// and an unchanged operator is not rewritten.
		if (!isPending && isOperator) {
			if (messageAuthor == null
					|| (!this.isSameOperator(messageAuthor) && !this.saveOperator(messageAuthor))) {
				return false;
			}
		}

		// The stored list gets the id at the same index the message will take in memory.
		if (!this.saveMessageIdAt(messageId, msgIdx)) {
			return false;
		}

		// Non-operator messages whose isPending() is false also join the stored pending list; a
		// duplicate pending id fails the add here.
		if (!isOperator && !isPending && !this.addPendingId(messageId)) {
			return false;
		}

		// Memory changes happen only after all disk writes, with messageIds and messages both
		// updated at msgIdx so they stay aligned.
		messageIds.add(msgIdx, messageId);

		if (!isOperator && !isPending) {
			pendingIds.add(messageId);
			pendingMessages.add(message);
		}

		messages.add(msgIdx, message);

		// The predecessor's change is announced only after the new message is in the lists.
		if (isMessageUpdated) {
			Notifier.getInstance().dispatchMessageUpdated(prevMessage);
		}

		// Set for any operator message with an author, including pending ones whose operator was
		// not written to disk.
		if (messageAuthor != null) {
			operator = messageAuthor;
		}

		return true;
	}

	/**
	 * Overwrites the stored message and replaces the memory entry at the id's index. With
	 * checkExists false the caller must make sure the id is loaded, because indexOf then returns
	 * -1 and set throws.
	 */
	public synchronized boolean updateMessage(Message message, boolean checkExists)
	{
		final long messageId = message.getMessageId();

		// Check if message already exists
		if (checkExists && !this.hasMessage(messageId)) {
			return false;
		}

		if (!this.saveMessage(message)) {
			return false;
		}

		// Update memory list of messages
		final int idx = messageIds.indexOf(messageId);
		messages.set(idx, message);

		return true;
	}

	/**
	 * Like updateMessage, except that when wasPending is true and the id is newly added to the
	 * stored pending list, the message is appended to the memory pending lists and messages is
	 * left untouched. Otherwise, including when the id is already pending, the messages entry is
	 * replaced.
	 */
	public synchronized boolean updateMessageState(Message message, boolean checkExists, boolean wasPending)
	{
		final long messageId = message.getMessageId();

		// Check if message already exists
		if (checkExists && !this.hasMessage(messageId)) {
			return false;
		}

		if (!this.saveMessage(message)) {
			return false;
		}

		// Update memory list of (pending) messages
		if (wasPending && this.addPendingId(messageId)) {
			pendingIds.add(messageId);
			pendingMessages.add(message);
		} else {
			final int idx = messageIds.indexOf(messageId);
			messages.set(idx, message);
		}

		return true;
	}

	/**
	 * The memory copy is replaced only after commit; unlike saveSettings, this method is
	 * synchronized.
	 */
	public final synchronized boolean saveSession(SessionJoinedEvent newSession)
	{
		try {
			final DiskLruCache.Editor editorSession = diskCache.edit(SESSION_KEY);
			if (editorSession == null) {
				return false;
			}
			final ObjectOutputStream editorSessionOs = new ObjectOutputStream(editorSession.newOutputStream(0));
			editorSessionOs.writeObject(newSession);
			editorSessionOs.close();
			editorSession.commit();

			session = newSession;
		} catch (IOException ex) {
			ex.printStackTrace();
			return false;
		}

		return true;
	}

	public final boolean saveSettings(SettingsEvent newSettings)
	{
		try {
			final DiskLruCache.Editor editorSession = diskCache.edit(SETTINGS_KEY);
			if (editorSession == null) {
				return false;
			}
			final ObjectOutputStream editorSessionOs = new ObjectOutputStream(editorSession.newOutputStream(0));
			editorSessionOs.writeObject(newSettings);
			editorSessionOs.close();
			editorSession.commit();

			settings = newSettings;
		} catch (IOException ex) {
			ex.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Holds at most one upload: returns false while one is set and records the id only after the
	 * entry is saved.
	 */
	public final synchronized boolean setUpload(final Upload upload)
	{
		if (uploadId != null) {
			return false;
		}

		if (!this.saveUpload(upload)) {
			return false;
		}

		uploadId = upload.getId();
		return true;
	}

	/**
	 * Reloads the current upload from disk and, only when its id matches the given upload's id,
	 * sets the URL on that copy and saves it; the passed object contributes only its id.
	 */
	public final synchronized boolean updateUploadUrl(final Upload upload, URL url)
	{
		final Upload currentUpload = this.getUpload();
		if (currentUpload == null || !upload.getId().equals(currentUpload.getId())) {
			return false;
		}

		currentUpload.setUrl(url);
		return this.saveUpload(currentUpload);
	}

	/**
	 * For each known id, marks the message read, sets acknowledged to whether it was unread, and
	 * persists it. The parameter shadows the field, hence this.messageIds below.
	 */
	public synchronized boolean markMessagesRead(final List<Long> messageIds)
	{
		boolean hasError = false;

		for (long messageId : messageIds) {
			final Message message = this.findMessage(messageId);
			if (message == null) {
				continue;
			}

			// Mark this message as read
			boolean wasUnread = message.isUnread();
			message.setRead(true);

			// Dispatch as acknowledged
			message.setAcknowledged(wasUnread);

			// Attempt to save new message state
			if (!this.updateMessage(message, false)) {
				// A failed save is recorded, the backward pass for this id is skipped, and the
				// remaining ids are still processed.
				hasError = true;
				continue;
			}

			// A message that was already read needs no backward pass.
			if (!wasUnread) {
				continue;
			}

			// If unread before marking: attempt to update level two ack items
			final int idx = this.messageIds.indexOf(messageId);
			// Walks earlier messages from nearest to oldest and stops at the first read one;
			// unread messages in that run lose their acknowledged flag and are persisted and
			// announced. Example: with A read, B unread and acknowledged, C unread, then the
			// target, the walk visits C, B, A; only B is cleared, and A ends the walk.
			List<Message> prevMessages = new ArrayList<>(messages.subList(0, idx));
			Collections.reverse(prevMessages);
			ArrayList<Message> postAckMessages = new ArrayList<>(0);

			for (Message preMessage : prevMessages) {
				if (!preMessage.isUnread()) {
					break;
				}

				if (preMessage.isAcknowledged()) {
					preMessage.setAcknowledged(false);
					postAckMessages.add(preMessage);
				}
			}

			// Update previous (level-two ack) messages in bulk
			for (Message postAckMessage : postAckMessages) {
				if (this.updateMessage(postAckMessage, false)) {
					Notifier.getInstance().dispatchMessageUpdated(postAckMessage);
				}
			}
		}

		return !hasError;
	}

	public final Message getMessage(long messageId)
	{
		return this.findMessage(messageId);
	}

	/**
	 * Works on the cached instance rather than the argument: it clears sending, sets sent only
	 * when isPending is false, persists, and when isPending is true removes the id from the stored
	 * and memory pending lists. Returns the cached message, or null if the id is unknown or a
	 * write fails.
	 */
	public synchronized Message acknowledgeMessage(Message message, boolean isPending)
	{
		// Get the message object
		final long messageId = message.getMessageId();
		final Message messageCache = this.getMessage(messageId);
		if (messageCache == null) {
			return null;
		}

		// Attempt to save new message state
		messageCache.setSending(false);
		messageCache.setSent(!isPending);

		if (!this.updateMessage(messageCache, false)) {
			return null;
		}

		if (isPending && !this.removePendingId(messageId)) {
			return null;
		}

		// Update pending state
		if (isPending) {
			// pendingIds and pendingMessages share indices, so both removals use the same
			// position.
			final int msgIdx = pendingIds.indexOf(messageId);
			if (msgIdx >= 0) {
				pendingIds.remove(msgIdx);
				pendingMessages.remove(msgIdx);
			}
		}

		return messageCache;
	}

	/**
	 * Keeps the input order and skips ids that are not loaded.
	 */
	public final List<Message> getMessages(List<Long> messageIds)
	{
		ArrayList<Message> messages = new ArrayList<>(messageIds.size());
		for (long messageId : messageIds) {
			Message message = this.findMessage(messageId);
			if (message != null) {
				messages.add(message);
			}
		}
		return messages;
	}

	/**
	 * Persists the shortened id list first, deletes the entry while ignoring its result, then
	 * removes the same index from both memory lists.
	 */
	public final synchronized boolean removeMessage(long messageId)
	{
		if (!this.hasMessage(messageId)) {
			return false; // Message does not exist
		}

		if (!removeMessageId(messageId)) {
			return false;
		}

		this.deleteMessage(messageId);

		// Remove from memory list
		int msgIdx = messageIds.indexOf(messageId);
		messageIds.remove(msgIdx);
		messages.remove(msgIdx);

		return true;
	}
}
