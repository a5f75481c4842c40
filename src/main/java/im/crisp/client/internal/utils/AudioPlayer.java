/*
 * Plays one audio URI at a time through a single shared ExoPlayer and forwards player state
 * changes to a weakly held PlaybackListener on the main thread. play() either resumes the current
 * item or stops, swaps in the new listener and item, and prepares with auto-play; pause() acts
 * only when the URI matches the current item. While playing, a TimerTask on the shared timer posts
 * the current position every 200 ms, and it is cancelled when playback stops, ends or is released.
 * After release() clears the player, getInstance builds a fresh singleton, so callers should fetch
 * the instance again rather than keep one.
 */
package im.crisp.client.internal.utils;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import im.crisp.client.Crisp;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public final class AudioPlayer {

	private static final int POSITION_INTERVAL_MS = 200;
	/**
	 * Replaced by getInstance when it is null or when release() has cleared its player.
	 */
	private static AudioPlayer instance;
	/**
	 * One timer thread shared by every position task this instance schedules.
	 */
	private final Timer timer = new Timer();
	/**
	 * Held weakly so the listener's owner can be collected; once it is, getListener returns null
	 * and callbacks are skipped.
	 */
	private WeakReference<PlaybackListener> listenerRef;
	private TimerTask positionTask;
	private SimpleExoPlayer player;
	private MediaItem currentItem;
	private final Player.EventListener playerListener = new Player.EventListener() {
		@Override
		public void onIsPlayingChanged(boolean isPlaying) {
			// The listener is read once here, so a position task keeps posting to this listener
			// even if play() later swaps listenerRef; with no listener, no task is scheduled.
			PlaybackListener listener = getListener();
			if (listener == null) return;
			Crisp.runOnMainThread(() -> listener.setPlaying(isPlaying));
			if (isPlaying) {
				if (positionTask != null) positionTask = null;
				positionTask = new TimerTask() {
					@Override
					public void run() {
						Crisp.runOnMainThread(() -> listener.updatePosition(player.getCurrentPosition()));
					}
				};
				// Fires at once, then every 200 ms, and each tick posts
				// player.getCurrentPosition() to the main thread.
				timer.schedule(positionTask, 0, POSITION_INTERVAL_MS);
			} else {
				if (positionTask != null) positionTask.cancel();
			}
		}

		@Override
		public void onPlaybackStateChanged(int playbackState) {
			PlaybackListener listener = getListener();
			switch (playbackState) {
				case Player.STATE_BUFFERING: {
					if (listener == null) return;
					Crisp.runOnMainThread(listener::onBuffering);
					break;
				}
				case Player.STATE_READY: {
					if (listener == null) return;
					Crisp.runOnMainThread(listener::onReady);
					break;
				}
				case Player.STATE_ENDED: {
					// Stops position updates, then pauses and rewinds even when no listener
					// exists, so a later play() of the same URI starts from the beginning.
					if (positionTask != null) positionTask.cancel();
					player.pause();
					player.seekToDefaultPosition();
					if (listener == null) return;
					Crisp.runOnMainThread(listener::onEnded);
					break;
				}
				case Player.STATE_IDLE: {
					if (listener == null) return;
					Crisp.runOnMainThread(listener::onIdle);
					break;
				}
			}
		}
	};

	private AudioPlayer(Context context) {
		player = new SimpleExoPlayer.Builder(context).build();
		player.addListener(playerListener);
	}

	public static AudioPlayer getInstance() {
		// Builds on first use or after release(), using the context from Crisp.getAppContext().
		if (instance == null || instance.player == null)
			instance = new AudioPlayer(Crisp.getAppContext());
		return instance;
	}

	public static AudioPlayer getInstance(Context context) {
		// The passed context is used only when a new instance is built and is ignored otherwise.
		if (instance == null || instance.player == null)
			instance = new AudioPlayer(context);
		return instance;
	}

	private PlaybackListener getListener() {
		return listenerRef != null ? listenerRef.get() : null;
	}

	public final void pause(Uri uri) {
		if (MediaItem.fromUri(uri).equals(currentItem)) {
			player.pause();
		}
	}

	public final void play(Uri uri, PlaybackListener listener) {
		// The same URI resumes without re-preparing and keeps the earlier listener, so the
		// listener passed here is ignored in that case.
		if (MediaItem.fromUri(uri).equals(currentItem)) {
			player.play();
		} else {
			// Resets the player and drops the previous item before the new listener and item are
			// installed.
			player.stop(true);
			listenerRef = new WeakReference<>(listener);
			currentItem = MediaItem.fromUri(uri);
			player.setMediaItem(currentItem);
			player.setPlayWhenReady(true);
			player.prepare();
		}
	}

	/**
	 * Should be called when player is not needed anymore to release resources
	 */
	public final void release() {
		if (positionTask != null) positionTask.cancel();
		player.removeListener(playerListener);
		player.release();
		// Nulling the player makes the next getInstance call build a new player.
		player = null;
	}

	public interface PlaybackListener {
		void onIdle();

		void onBuffering();

		void onReady();

		void onEnded();

		void setPlaying(boolean isPlaying);

		void updatePosition(long position);
	}
}
