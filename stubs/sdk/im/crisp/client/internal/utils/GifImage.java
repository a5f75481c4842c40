/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.utils.GifImage: a decoded GIF.
 * It decodes with Glide's StandardGifDecoder, whose read statuses are the ones ImageCache expects
 * (0 decoded, 1 format error, 2 unable to open); its frames are played one after another.
 */
package im.crisp.client.internal.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.InputStream;

public final class GifImage {

    private final StandardGifDecoder decoder = new StandardGifDecoder(new GifDecoder.BitmapProvider() {
        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(Bitmap bitmap) {
            bitmap.recycle();
        }

        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(byte[] bytes) {
        }

        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(int[] array) {
        }
    });

    public int read(InputStream is, int contentLength) {
        return decoder.read(is, contentLength);
    }

    public int getWidth() {
        return decoder.getWidth();
    }

    public int getHeight() {
        return decoder.getHeight();
    }

    /** The next frame of the animation. */
    public Bitmap nextFrame() {
        decoder.advance();
        return decoder.getNextFrame();
    }

    /** How long the frame shown stays, in milliseconds. */
    public int getNextDelay() {
        return decoder.getNextDelay();
    }
}
