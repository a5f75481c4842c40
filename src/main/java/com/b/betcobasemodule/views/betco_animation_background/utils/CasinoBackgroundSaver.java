/*
 * Stores portrait and landscape background images in preferences as Base64 strings, one key per
 * orientation, and reads them back as bitmaps. The save methods encode and write, the getters read
 * and decode, and clear removes both keys. The activity given to the constructor is kept and used
 * as the preferences context for every call.
 */
package com.b.betcobasemodule.views.betco_animation_background.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.b.betcoutilsmodule.bitmap_.BitmapUtils;
import com.b.betcoutilsmodule.prefs.PrefsUtils;

public final class CasinoBackgroundSaver {
    private Activity context;
    private static final String CASINO_BACKGROUND_IMAGE_PORTRAIT = "casino_background_image_portrait";
    private static final String CASINO_BACKGROUND_IMAGE_LANDSCAPE = "casino_background_image_landscape";

    public CasinoBackgroundSaver(Activity context) {
        this.context = context;
    }

    public void savePortraitImage(Bitmap bitmap) {
        String bitmapStr = BitmapUtils.encodeTobase64(bitmap);
        PrefsUtils.putValue(context, CASINO_BACKGROUND_IMAGE_PORTRAIT, bitmapStr);
    }

    public void saveLandscapeImage(Bitmap bitmap) {
        String bitmapStr = BitmapUtils.encodeTobase64(bitmap);
        PrefsUtils.putValue(context, CASINO_BACKGROUND_IMAGE_LANDSCAPE, bitmapStr);
    }

    public Bitmap getPortraitImage() {
        String stringAvatar = PrefsUtils.getString(context, CASINO_BACKGROUND_IMAGE_PORTRAIT);
        // An empty stored string is treated as no saved image and returns null without decoding.
        if (stringAvatar.equals("")) return null;
        return BitmapUtils.decodeBase64AndSetImage(stringAvatar);
    }

    public Bitmap getLandscapeImage() {
        String stringAvatar = PrefsUtils.getString(context, CASINO_BACKGROUND_IMAGE_LANDSCAPE);
        if (stringAvatar.equals("")) return null;
        return BitmapUtils.decodeBase64AndSetImage(stringAvatar);
    }

    public void clear() {
        // Both orientations are always removed together; the class offers no way to clear just
        // one.
        PrefsUtils.removeValue(context, CASINO_BACKGROUND_IMAGE_PORTRAIT);
        PrefsUtils.removeValue(context, CASINO_BACKGROUND_IMAGE_LANDSCAPE);
    }
}
