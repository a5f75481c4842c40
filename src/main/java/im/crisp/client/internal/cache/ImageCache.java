/*
 * Keeps operator and website avatars, GIF animations and image previews in a 20 MiB disk LRU cache
 * under the app cache directory, serving them from disk when present and otherwise downloading and
 * storing them first. Avatars are stored as PNG-encoded bitmaps and fetched through
 * AvatarDownloader callbacks. GIFs and previews are streamed as raw bytes into a cache editor by
 * AsyncTask subclasses, which then read the committed entry back. Each key is a fixed avatar key,
 * an operator-id key, or a prefix plus the URL's hash code, and reads, writes and removals build
 * it the same way. Decoded images reach views through postBitmap, which rejects images of one
 * pixel or less in either dimension and applies the rest on the main thread.
 */
package im.crisp.client.internal.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jakewharton.disklrucache.DiskLruCache;

import im.crisp.client.Crisp;
import im.crisp.client.R;
import im.crisp.client.internal.model.Operator;
import im.crisp.client.internal.model.content.Animation;
import im.crisp.client.internal.network.request.avatar.AvatarDownloader;
import im.crisp.client.internal.ui.adapter.gallery.GalleryPage;
import im.crisp.client.internal.utils.DelayedLoadingImageView;
import im.crisp.client.internal.utils.GifImage;
import im.crisp.client.internal.utils.PlaceholderDrawable;
import im.crisp.client.internal.utils.ScaledBitmapDrawable;
import im.crisp.client.internal.utils.Theme;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.net.ssl.HttpsURLConnection;

public final class ImageCache {

    private static final String TAG = "CrispImageCache";

    /**
     * Appended to the canonical cache directory path, so entries live in a subdirectory of the
     * app's cache directory.
     */
    private static final String CACHE_PATH = "/im.crisp.client/cache/img";
    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes; once the total passes this, DiskLruCache evicts the
     * least recently used entries.
     */
    private static final int MAX_CACHE_SIZE = 20 * 1024 * 1024;
    /**
     * One value per entry, so every stream opened on a snapshot or editor uses index 0.
     */
    private static final int VALUE_COUNT = 1;

    private static final String WEBSITE_AVATAR_KEY = "avatar_website";
    private static final String OPERATOR_AVATAR_PREFIX = "avatar_operator_";
    /**
     * GIF and preview keys are the prefix plus the decimal URL hash code, so the same URL always
     * maps to the same entry.
     */
    private static final String GIF_PREFIX = "gif_";
    private static final String PREVIEW_PREFIX = "preview_";

    /**
     * Results of loadGif: onSuccess gets a decoded GIF, and onFailure covers a null URL, a failed
     * or undecodable download, a GIF of one pixel or less, and cancellation.
     */
    public interface ImageLoadCallback {
        void onSuccess(@NonNull GifImage gif);

        void onFailure();
    }

    /**
     * Lazily created and shared by both getInstance overloads and by the download tasks, which
     * reach the cache only through it.
     */
    private static ImageCache instance;

    private DiskLruCache diskCache;
    /**
     * GIF downloads not yet finished; filled by loadGif, drained by removeTask when a task
     * completes or is cancelled, and by cancelAll.
     */
    private ConcurrentLinkedQueue<GifDownloadTask> pendingTasks;

    private ImageCache(Context context) {
        this.pendingTasks = new ConcurrentLinkedQueue<>();
        try {
            String canonicalPath = context.getCacheDir().getCanonicalPath();
            File cacheDir = new File(canonicalPath + CACHE_PATH);
            // The app version passed here is 1; DiskLruCache discards existing entries when the
            // stored version differs, so changing it empties the cache.
            this.diskCache = DiskLruCache.open(cacheDir, 1, VALUE_COUNT, MAX_CACHE_SIZE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the Crisp app context; whichever overload runs first decides the context the cache
     * directory comes from.
     */
    public static ImageCache getInstance() {
        if (instance == null) {
            instance = new ImageCache(Crisp.getAppContext());
        }
        return instance;
    }

    @NonNull
    public static ImageCache getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new ImageCache(context);
        }
        return instance;
    }

    /**
     * On a cache hit the avatar is drawn as a dimension-by-dimension square. On a miss a
     * placeholder is shown first, then the website avatar is loaded for website operators, or the
     * operator avatar is downloaded.
     */
    public void loadAvatar(@NonNull final AppCompatImageView view, final int dimension, final @NonNull Operator operator) {
        Bitmap avatar;
        boolean isWebsite = operator.isWebsite();
        if (isWebsite)
            avatar = getWebsiteAvatar();
        else
            avatar = readOperatorAvatar(operator);
        if (avatar != null) {
            // FIT_XY falls to the default branch of applyBitmap, stretching the bitmap to the
            // square; a bitmap of one pixel or less yields false and the placeholder instead.
            if (!applyBitmapScaled(view, dimension, -1, ImageView.ScaleType.FIT_XY, (avatar))) {
                postPlaceholder(view, dimension);
            }
        } else {
            // Posted before the download starts, so the view shows the placeholder until a valid
            // bitmap replaces it.
            postPlaceholder(view, dimension);
            if (isWebsite) {
                loadWebsiteAvatar(view, dimension);
            } else {
                AvatarDownloader.downloadOperatorAvatar(
                        new AvatarDownloader.Callback() {
                            @Override
                            public void onLoaded(final Bitmap bitmap) {
                                // A bitmap one pixel wide or tall is neither drawn nor cached, so
                                // the placeholder stays.
                                if (isValidBitmap(bitmap)) {
                                    applyBitmapScaled(view, dimension, -1, ImageView.ScaleType.FIT_XY, bitmap);
                                    // Cached after drawing, so the next loadAvatar for this
                                    // operator is served from disk.
                                    saveOperatorAvatar(bitmap, operator);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e(TAG, e.getLocalizedMessage());
                                // A failed operator download falls back to the website avatar,
                                // from cache or network.
                                loadWebsiteAvatar(view, dimension);
                            }
                        },
                        operator.id
                );
            }
        }
    }

    /**
     * Synchronized with cancelAll and removeTask so adding to the queue never interleaves with
     * iterating it. The callback runs on the caller's thread for a null URL or a cache hit,
     * otherwise later from the task's completion or cancellation.
     */
    public final synchronized void loadGif(@NonNull final Animation animation, @NonNull ImageLoadCallback callback) {
        URL url = animation.getUrl();
        if (url == null) {
            callback.onFailure();
            return;
        }
        GifImage gif = readGif(url);
        if (gif != null)
            callback.onSuccess(gif);
        else {
            // Queued before execute so cancelAll can already see and cancel it.
            GifDownloadTask task = new GifDownloadTask(callback);
            pendingTasks.add(task);
            task.execute(url);
        }
    }

    public void loadPreview(@NonNull final DelayedLoadingImageView view, final @NonNull URL source) {
        Bitmap preview = readPreview(source);
        if (preview != null) {
            ImageView.ScaleType scaleType;
            float cornerRadius;
            int targetWidth = view.getMeasuredWidth();
            int targetHeight;
            // Gallery pages use their full measured size, no rounding, and MATRIX, which hands the
            // bitmap straight to the page.
            if (view instanceof GalleryPage) {
                targetHeight = view.getMeasuredHeight();
                cornerRadius = 0f;
                scaleType = ImageView.ScaleType.MATRIX;
            } else {
                // An unmeasured inline view is skipped on a cache hit: nothing is drawn and no
                // download starts.
                if (targetWidth <= 0)
                    return;
                cornerRadius = ScaledBitmapDrawable.CORNER_RADIUS;
                scaleType = ImageView.ScaleType.CENTER_CROP;
                // Other views get the fixed preview height and rounded corners with a centre crop.
                targetHeight = ScaledBitmapDrawable.PREVIEW_HEIGHT;
            }
            postBitmap(view, targetWidth, targetHeight, cornerRadius, scaleType, preview);
        } else {
            // On a miss the task downloads, caches and then draws into the view if it still
            // exists.
            PreviewDownloadTask task = new PreviewDownloadTask(view);
            task.execute(source);
        }
    }

    public final synchronized void cancelAll() {
        Iterator<GifDownloadTask> iterator = this.pendingTasks.iterator();
        while (iterator.hasNext()) {
            GifDownloadTask next = iterator.next();
            // cancel returns false for tasks already finished or cancelled, and those stay queued
            // until their own removeTask call. Cancelled tasks also reach onCancelled, which
            // removes them again with no effect.
            if (next.cancel(true))
                iterator.remove();
        }
    }

    /**
     * True only if an entry existed and was removed; the next website avatar load then downloads
     * it again.
     */
    public boolean clearWebsiteAvatar() {
        return removeEntry(WEBSITE_AVATAR_KEY);
    }

    @Nullable
    private Bitmap readBitmap(@NonNull String key) {
        try {
            DiskLruCache.Snapshot snapshot = this.diskCache.get(key);
            if (snapshot == null)
                return null;
            try {
                InputStream inputStream = snapshot.getInputStream(0);
                return BitmapFactory.decodeStream(inputStream);
            } finally {
                snapshot.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    private GifImage readGif(@NonNull URL gifUrl) {
        try {
            // Must match the key built in GifDownloadTask and removeGif, or downloads would never
            // be found.
            String key = GIF_PREFIX + String.valueOf(gifUrl.hashCode());
            DiskLruCache.Snapshot snapshot = this.diskCache.get(key);
            if (snapshot == null)
                return null;
            try {
                GifImage gif = new GifImage();
                InputStream inputStream = snapshot.getInputStream(0);
                // The bytes still available on the snapshot stream are passed as the length to
                // read.
                int status = gif.read(inputStream, inputStream.available());
                // 0: decoded, 1: decoding error, 2: unable to open
                switch (status) {
                    case 0:
                        return gif;
                    case 1:
                        Log.e(TAG, "GIF: Error decoding " + gifUrl.toString());
                        break;
                    case 2:
                        Log.e(TAG, "GIF: Unable to open " + gifUrl.toString());
                        break;
                }
                return null;
            } finally {
                // Runs on every exit path, including the successful return.
                snapshot.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    private Bitmap readOperatorAvatar(@NonNull Operator operator) {
        return readBitmap(OPERATOR_AVATAR_PREFIX + operator.id);
    }

    @Nullable
    private Bitmap readPreview(@NonNull URL previewUrl) {
        String key = PREVIEW_PREFIX + String.valueOf(previewUrl.hashCode());
        return readBitmap(key);
    }

    @Nullable
    private Bitmap getWebsiteAvatar() {
        return readBitmap(WEBSITE_AVATAR_KEY);
    }

    /**
     * edit returns null while another editor is open on the same key, which gives false without
     * writing. PNG is lossless, so the quality value 100 has no effect on the result.
     */
    private boolean writeBitmap(@NonNull Bitmap bitmap, @NonNull String key) {
        try {
            DiskLruCache.Editor editor = this.diskCache.edit(key);
            if (editor == null)
                return false;
            OutputStream outputStream = editor.newOutputStream(0);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            editor.commit();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Operator avatars are keyed by operator id, one entry per operator.
     */
    private boolean saveOperatorAvatar(@NonNull Bitmap bitmap, @NonNull Operator operator) {
        return writeBitmap(bitmap, OPERATOR_AVATAR_PREFIX + operator.id);
    }

    private boolean saveWebsiteAvatar(@NonNull Bitmap bitmap) {
        return writeBitmap(bitmap, WEBSITE_AVATAR_KEY);
    }

    /**
     * False when the entry did not exist or removal threw.
     */
    private boolean removeEntry(@NonNull String key) {
        try {
            return this.diskCache.remove(key);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean removeGif(@NonNull URL gifUrl) {
        String key = GIF_PREFIX + String.valueOf(gifUrl.hashCode());
        return removeEntry(key);
    }

    private void removePreview(@NonNull URL previewUrl) {
        String key = PREVIEW_PREFIX + String.valueOf(previewUrl.hashCode());
        removeEntry(key);
    }

    /**
     * Draws into a dp-by-dp square; callers pass -1 as the corner radius, which
     * ScaledBitmapDrawable receives unchanged.
     */
    private boolean applyBitmapScaled(@NonNull final AppCompatImageView view, final int dp, final float cornerRadiusDp, final ImageView.ScaleType scaleType, @NonNull Bitmap bitmap) {
        return postBitmap(view, dp, dp, cornerRadiusDp, scaleType, bitmap);
    }

    /**
     * A true result only means drawing was queued on the main thread, not that it has happened.
     */
    private boolean postBitmap(@NonNull final AppCompatImageView view, final int width, final int height, final float cornerRadiusDp, final ImageView.ScaleType scaleType, @NonNull final Bitmap bitmap) {
        if (!isValidBitmap(bitmap))
            return false;
        Crisp.runOnMainThread(() -> applyBitmap(view, scaleType, bitmap, width, height, cornerRadiusDp));
        return true;
    }

    /**
     * Runs on the main thread. The transparent background clears the placeholder background set by
     * postPlaceholder.
     */
    private static void applyBitmap(@NonNull final AppCompatImageView view, ImageView.ScaleType scaleType, @NonNull Bitmap bitmap, int width, int height, float cornerRadius) {
        view.setBackgroundResource(android.R.color.transparent);
        switch (scaleType) {
            // MATRIX is only chosen for GalleryPage views, so the cast holds; width and height are
            // not used in this branch.
            case MATRIX:
                ((GalleryPage) view).setBitmap(bitmap);
                break;
            // CENTER_CROP is only chosen for non-gallery DelayedLoadingImageView previews, so the
            // later cast holds.
            case CENTER_CROP:
                ScaledBitmapDrawable drawable;
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                // Example: a 400x300 bitmap and a 200x100 target give scale max(0.5, 0.333) = 0.5,
                // a crop of floor(200/0.5) = 400 by floor(100/0.5) = 200, offset (0, 50), scaled
                // by the matrix to 200x100.
                float scaleFactor = Math.max((float) width / (float) bitmapWidth, (float) height / (float) bitmapHeight);
                Matrix matrix = new Matrix();
                matrix.setScale(scaleFactor, scaleFactor);
                // Math.max keeps the crop at least one pixel, so createBitmap never gets a zero
                // size.
                int cropWidth = Math.max(1, (int) Math.floor(width / scaleFactor));
                int cropHeight = Math.max(1, (int) Math.floor(height / scaleFactor));
                int cropX = (bitmapWidth - cropWidth) / 2;
                int cropY = (bitmapHeight - cropHeight) / 2;
                drawable = new ScaledBitmapDrawable(Bitmap.createBitmap(bitmap, cropX, cropY, cropWidth, cropHeight, matrix, false), cornerRadius);
                ((DelayedLoadingImageView) view).setDrawable(drawable);
                break;
            default:
                // Reached for the FIT_XY avatars; stretches to exactly width by height and ignores
                // the aspect ratio.
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, false);
                drawable = new ScaledBitmapDrawable(scaled, cornerRadius);
                view.setImageDrawable(drawable);
                break;
        }
    }

    /**
     * Does nothing without an app context. Otherwise sets a background drawn in the theme's
     * shade-600 colour and a placeholder icon scaled to the dimension square.
     */
    private void postPlaceholder(@NonNull final AppCompatImageView view, final int dimension) {
        Context appContext = Crisp.getAppContext();
        if (appContext == null)
            return;
        Crisp.runOnMainThread(() -> {
            Theme.ThemeColor themeColor = Theme.ThemeColor.getThemeColor();
            view.setBackground(new PlaceholderDrawable(themeColor.getShade600(), dimension));
            Bitmap icon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.crisp_avatar_placeholder);
            icon = Bitmap.createScaledBitmap(icon, dimension, dimension, false);
            ScaledBitmapDrawable drawable = new ScaledBitmapDrawable(icon, -1);
            view.setImageDrawable(drawable);
        });
    }

    /**
     * Download errors here are only logged, so the view keeps the placeholder.
     */
    private void loadWebsiteAvatar(@NonNull final AppCompatImageView view, final int dimension) {
        Bitmap cachedAvatar = getWebsiteAvatar();
        if (cachedAvatar != null) {
            applyBitmapScaled(view, dimension, -1, ImageView.ScaleType.FIT_XY, cachedAvatar);
        } else {
            AvatarDownloader.downloadWebsiteAvatar(
                    new AvatarDownloader.Callback() {
                        @Override
                        public void onLoaded(final Bitmap bitmap) {
                            if (isValidBitmap(bitmap)) {
                                applyBitmapScaled(view, dimension, -1, ImageView.ScaleType.FIT_XY, bitmap);
                                saveWebsiteAvatar(bitmap);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e(TAG, e.getLocalizedMessage());
                        }
                    }
            );
        }
    }

    /**
     * Synchronized with loadGif and cancelAll, which also touch the queue.
     */
    private synchronized void removeTask(@NonNull GifDownloadTask task) {
        this.pendingTasks.remove(task);
    }

    /**
     * Both sides must exceed one pixel: 2x2 passes, while 1x100 is rejected.
     */
    private boolean isValidBitmap(@NonNull Bitmap bitmap) {
        return bitmap.getHeight() > 1 && bitmap.getWidth() > 1;
    }

    private boolean isValidGif(@NonNull GifImage image) {
        return image.getHeight() > 1 && image.getWidth() > 1;
    }

    /**
     * Static, so it holds no outer reference and reaches the cache through getInstance; it keeps a
     * strong reference to the callback until it finishes.
     */
    private static final class GifDownloadTask extends AsyncTask<URL, Void, URL> {
        private final ImageLoadCallback callback;

        private GifDownloadTask(@NonNull ImageLoadCallback callback) {
            this.callback = callback;
        }

        @Override
        protected URL doInBackground(URL... urls) {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            HttpsURLConnection connection = null;
            DiskLruCache.Editor editor = null;
            try {
                URL url = urls[0];
                ImageCache imageCache = getInstance();
                String key = GIF_PREFIX + String.valueOf(url.hashCode());
                // The editor is taken before connecting, so if the key is already being edited the
                // task returns null without any network access.
                editor = imageCache.diskCache.edit(key);
                if (editor == null)
                    return null;
                outputStream = editor.newOutputStream(0);
                // The cast throws for non-HTTPS URLs; the catch turns that into a null result and
                // a failure callback.
                connection = (HttpsURLConnection) url.openConnection();
                connection.connect();
                int response = connection.getResponseCode();
                // For any status other than 200 the method returns null, and the finally block
                // aborts the empty edit.
                if (response == HttpsURLConnection.HTTP_OK) {
                    inputStream = connection.getInputStream();
                    byte[] buffer = new byte[4096];
                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        // On cancellation the editor is still set, so the finally block aborts the
                        // partial write, and onCancelled receives the URL and removes the entry.
                        if (isCancelled())
                            return url;
                        outputStream.write(buffer, 0, bytesRead);
                    }
                    // The field is cleared before commit so the finally block does not abort an
                    // entry that was committed.
                    DiskLruCache.Editor committing = editor;
                    editor = null;
                    committing.commit();
                    return url;
                }
                return null;
            } catch (IOException | ClassCastException e) {
                e.printStackTrace();
            } finally {
                // Streams are closed first, then the edit is aborted if still open, and the
                // connection is always disconnected.
                try {
                    if (outputStream != null)
                        outputStream.close();
                    if (inputStream != null)
                        inputStream.close();
                } catch (IOException ignored) { }
                try {
                    if (editor != null)
                        editor.abort();
                } catch (IOException ignored) { }
                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        @Override
        protected void onPostExecute(URL gifUrl) {
            ImageCache imageCache = getInstance();
            // Removed first, so the queue holds only running tasks whatever the outcome.
            imageCache.removeTask(this);

            if (gifUrl == null) {
                callback.onFailure();
                return;
            }
            // The committed entry is decoded from disk rather than from memory; an undecodable
            // file gives a failure.
            GifImage gif = imageCache.readGif(gifUrl);
            if (gif == null) {
                callback.onFailure();
                return;
            }
            // A GIF of one pixel or less in either dimension is deleted, so the next load
            // downloads it again.
            if (!imageCache.isValidGif(gif)) {
                callback.onFailure();
                imageCache.removeGif(gifUrl);
                return;
            }
            callback.onSuccess(gif);
        }

        @Override
        protected void onCancelled(@Nullable URL gifUrl) {
            ImageCache imageCache = getInstance();
            imageCache.removeTask(this);
            callback.onFailure();
            if (gifUrl != null)
                imageCache.removeGif(gifUrl);
        }
    }

    /**
     * Holds the view weakly so a pending download does not keep it alive. It is not queued in
     * pendingTasks, so cancelAll does not stop it.
     */
    private static final class PreviewDownloadTask extends AsyncTask<URL, Void, URL> {

        private final WeakReference<DelayedLoadingImageView> viewRef;

        private PreviewDownloadTask(@NonNull DelayedLoadingImageView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        protected URL doInBackground(URL... urls) {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            HttpsURLConnection connection = null;
            DiskLruCache.Editor editor = null;
            try {
                URL url = urls[0];
                ImageCache imageCache = getInstance();
                String key = PREVIEW_PREFIX + String.valueOf(url.hashCode());
                editor = imageCache.diskCache.edit(key);
                if (editor == null)
                    return null;
                outputStream = editor.newOutputStream(0);
                connection = (HttpsURLConnection) url.openConnection();
                connection.connect();
                int response = connection.getResponseCode();
                if (response == HttpsURLConnection.HTTP_OK) {
                    inputStream = connection.getInputStream();
                    byte[] buffer = new byte[4096];
                    int bytesRead;
                    // Unlike the GIF task, the loop never checks for cancellation.
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                    DiskLruCache.Editor committing = editor;
                    editor = null;
                    committing.commit();
                    return url;
                }
                return null;
            } catch (IOException | ClassCastException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (outputStream != null)
                        outputStream.close();
                    if (inputStream != null)
                        inputStream.close();
                } catch (IOException ignored) { }
                try {
                    if (editor != null)
                        editor.abort();
                } catch (IOException ignored) { }
                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        @Override
        protected void onPostExecute(URL previewUrl) {
            // Failures are silent, so the view keeps whatever it showed before.
            if (previewUrl == null)
                return;
            ImageCache imageCache = getInstance();
            Bitmap preview = imageCache.readPreview(previewUrl);
            if (preview == null)
                return;
            if (!imageCache.isValidBitmap(preview)) {
                // A preview of one pixel or less is deleted, so a later loadPreview downloads it
                // again.
                imageCache.removePreview(previewUrl);
                return;
            }
            // If the view has been collected, the preview stays cached for the next request.
            DelayedLoadingImageView imageView = this.viewRef.get();
            if (imageView == null)
                return;

            ImageView.ScaleType scaleType;
            float cornerRadius;
            int targetWidth = imageView.getMeasuredWidth();
            int targetHeight;
            if (imageView instanceof GalleryPage) {
                targetHeight = imageView.getMeasuredHeight();
                cornerRadius = 0f;
                scaleType = ImageView.ScaleType.MATRIX;
            } else {
                // The width is measured at completion time, so a view still unmeasured then
                // receives nothing.
                if (targetWidth <= 0)
                    return;
                cornerRadius = ScaledBitmapDrawable.CORNER_RADIUS;
                scaleType = ImageView.ScaleType.CENTER_CROP;
                targetHeight = ScaledBitmapDrawable.PREVIEW_HEIGHT;
            }
            imageCache.postBitmap(imageView, targetWidth, targetHeight, cornerRadius, scaleType, preview);
        }
    }
}
