/*
 * Stand-in for the missing Crisp SDK class AnimationViewHolder: an animation (GIF) message,
 * played frame by frame while its row is on the screen.
 */
package im.crisp.client.internal.ui.adapter.message;

import android.view.View;
import android.widget.ImageView;

import im.crisp.client.R;
import im.crisp.client.internal.cache.ImageCache;
import im.crisp.client.internal.model.content.Animation;
import im.crisp.client.internal.utils.GifImage;
import im.crisp.client.internal.utils.SystemInfo;

final class AnimationViewHolder extends MessageViewHolder {

    static final int MARGIN_HORIZONTAL = (int) SystemInfo.dpToPx(8);
    static final int MARGIN_VERTICAL = (int) SystemInfo.dpToPx(4);

    private final ImageView image;
    private final Runnable frame = this::showNextFrame;
    private GifImage gif;
    private boolean playing;

    AnimationViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.crisp_message_animation);
    }

    void bind(Animation animation) {
        gif = null;
        ImageCache.getInstance().loadGif(animation, new ImageCache.ImageLoadCallback() {
            @Override
            public void onSuccess(GifImage loaded) {
                image.post(() -> {
                    gif = loaded;
                    showNextFrame();
                });
            }

            @Override
            public void onFailure() {
                image.setImageDrawable(null);
            }
        });
    }

    void startAnimation() {
        playing = true;
        showNextFrame();
    }

    void stopAnimation() {
        playing = false;
        image.removeCallbacks(frame);
    }

    private void showNextFrame() {
        if (gif == null) {
            return;
        }
        image.setImageBitmap(gif.nextFrame());
        if (playing) {
            image.removeCallbacks(frame);
            image.postDelayed(frame, gif.getNextDelay());
        }
    }
}
