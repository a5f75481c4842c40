/*
 * Resolves a picked Uri in a fixed order. A file Uri, or one with no scheme, gives its own path. A
 * content Uri gives the media store's DATA path when that file is readable, and otherwise a copy
 * of its bytes in the app cache. Any other scheme, and any failure on the way, gives null; the
 * helpers log their failures.
 */
package com.renbevia.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Turns a picked file's {@link Uri} into a path that can be read with {@link java.io.File}. */
public final class RealPathUtils {

    private static final String TAG = "RealPathUtils";
    /**
     * Copies go into this subfolder of the app cache. A later pick with the same cleaned name
     * writes over the earlier copy, since FileOutputStream truncates.
     */
    private static final String CACHE_DIR = "picked_files";

    private RealPathUtils() {
    }

    /**
     * The file's path: the path of a {@code file://} uri, the media store's file when it still gives one,
     * otherwise a copy of the content in the app's cache. Null when the content cannot be read.
     */
    public static String getRealPath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is read as a bare path, so "/sdcard/a.pdf" comes back unchanged.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        // Schemes such as http or https give null.
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        String dataPath = queryDataColumn(context, uri);
        // The DATA path can name a file this app may not open, so the canRead check decides
        // between that path and a copy.
        if (dataPath != null && new File(dataPath).canRead()) {
            return dataPath;
        }
        return copyToCache(context, uri);
    }

    @SuppressWarnings("deprecation")
    private static String queryDataColumn(Context context, Uri uri) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (RuntimeException e) {
            Log.d(TAG, "no data column: " + e.getMessage());
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        File dir = new File(context.getCacheDir(), CACHE_DIR);
        // If the folder is missing and cannot be created, the copy is abandoned.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File target = new File(dir, safeName(displayName(context, uri)));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            // openInputStream can return null for a provider that has no stream; that case gives
            // null.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read() returns -1 at end of stream.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return target.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            Log.d(TAG, "cannot copy " + uri + ": " + e.getMessage());
            return null;
        }
    }

    private static String displayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0 && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            Log.d(TAG, "no display name: " + e.getMessage());
        }
        // When the provider gives no name, the Uri's last path segment is used, and "picked_file"
        // when there is none.
        String last = uri.getLastPathSegment();
        return last == null ? "picked_file" : last;
    }

    private static String safeName(String name) {
        // Each character outside letters, digits, '.', '_' and '-' becomes '_'. For example "my
        // report (1).pdf" becomes "my_report__1_.pdf".
        String cleaned = name.replaceAll("[^A-Za-z0-9._-]", "_");
        return cleaned.isEmpty() ? "picked_file" : cleaned;
    }
}
