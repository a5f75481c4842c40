/*
 * Stand-in for the missing Crisp SDK class AudioViewHolder: an audio message, with its length and
 * a button that plays it (AudioPlayer) and shows where it has got to.
 */
package im.crisp.client.internal.ui.adapter.message;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import im.crisp.client.R;
import im.crisp.client.internal.model.content.AudioContent;
import im.crisp.client.internal.utils.AudioPlayer;
import im.crisp.client.internal.utils.TimeFormatter;

final class AudioViewHolder extends MessageViewHolder implements AudioPlayer.PlaybackListener {

    private final View play;
    private final TextView time;
    private long duration;

    AudioViewHolder(View itemView) {
        super(itemView);
        play = itemView.findViewById(R.id.crisp_message_audio_play);
        time = itemView.findViewById(R.id.crisp_message_audio_time);
    }

    void bind(AudioContent audio) {
        duration = audio.getDuration() * 1000L;
        updatePosition(0);
        play.setOnClickListener(v -> AudioPlayer.getInstance().play(Uri.parse(audio.getUrl().toString()), this));
    }

    @Override
    public void onIdle() {
        updatePosition(0);
    }

    @Override
    public void onBuffering() {
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onEnded() {
        updatePosition(0);
    }

    @Override
    public void setPlaying(boolean isPlaying) {
        play.setActivated(isPlaying);
    }

    @Override
    public void updatePosition(long position) {
        time.setText(TimeFormatter.formatDuration(time.getContext(), duration - position));
    }
}
