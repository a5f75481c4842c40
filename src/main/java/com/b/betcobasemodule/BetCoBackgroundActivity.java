/*
 * Shows a full-screen background behind the activity's own layout by inserting a view at index 0
 * of the first child of the content view. That background is a solid theme colour, an animated
 * view, or a downloaded image picked by orientation. setBackgroundImageUrls starts a background
 * thread that downloads and stores both images, then posts a message to a main-looper handler,
 * which swaps in the image view. Exactly one of the animation view and the image view is kept
 * attached, and each is found by its tag. isHandleConfigChange is true only while the image is
 * showing, so only then do orientation changes reload it.
 */
package com.b.betcobasemodule;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.b.betcobasemodule.views.betco_animation_background.CasinoBackgroundView;
import com.b.betcobasemodule.views.betco_animation_background.utils.CasinoBackgroundSaver;
import com.b.betcoutilsmodule.network.network_connection.NetworkConnectionUtil;

import java.io.IOException;
import java.net.URL;

public abstract class BetCoBackgroundActivity extends BetCoSnackBarActivity {
    private CasinoBackgroundSaver saver;
    /**
     * Message code sent by BitmapSaver once both images are stored, and checked by the handler.
     */
    public static final int IMAGE_WASS_SUCCESSFULLY_SAVED = 1;

    private String imageUrlPortrait;
    private String imageUrlLandscape;

    private boolean isHandleConfigChange = false;
    private static final String _99 = "99";
    private static final String ANIMATION_VIEW_TAG = "animation_view_tag";
    private static final String IMAGE_VIEW_TAG = "image_view_tag";
    private CasinoBackgroundView casinoBackgroundView;
    private ImageView imageView;
    private ViewGroup viewGroup;

    /**
     * Bound to the main looper, so defaultBackgroundImage runs on the UI thread even though
     * BitmapSaver sends the message from its own thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == IMAGE_WASS_SUCCESSFULLY_SAVED) {
                defaultBackgroundImage();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        saver = new CasinoBackgroundSaver(this);
        ViewGroup rootView = findViewById(android.R.id.content);
        // Waits for the first layout pass, so the content view already holds the inflated layout
        // root whose background is coloured.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Unregisters first so the listener runs once, not on every later layout pass.
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                viewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                defaultBackgroundColor();
            }
        });
    }

    public void clearBackgroundCaches() {
        saver.clear();
    }

    /**
     * Downloads only when connected; offline it falls back to the animation, and the URLs are kept
     * in the fields either way.
     */
    public void setBackgroundImageUrls(String imageUrlPortrait, String imageUrlLandscape) {
        this.imageUrlPortrait = imageUrlPortrait;
        this.imageUrlLandscape = imageUrlLandscape;
        if (NetworkConnectionUtil.get(getApplication()).isConnected()) {
            new BitmapSaver(handler, saver, imageUrlPortrait, imageUrlLandscape).start();
        } else {
            defaultBackgroundAnimation();
        }
    }

    /**
     * The first child of android.R.id.content is the root of the layout set with setContentView;
     * the public methods call this lazily when the layout listener has not yet run.
     */
    private void initViewGroup() {
        viewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    public void defaultBackgroundAnimation() {
        isHandleConfigChange = false;
        if (viewGroup == null) {
            initViewGroup();
        }
        // Removes the image view so the two background views never stack.
        removeView(IMAGE_VIEW_TAG);
        if (casinoBackgroundView == null) {
            casinoBackgroundView = new CasinoBackgroundView(this);
            casinoBackgroundView.setTag(ANIMATION_VIEW_TAG);
            casinoBackgroundView.setBackground(getDrawable(R.drawable.background_app));
            // View.setForeground is only available from API 23, so older devices get the animation
            // without the tint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String colorCode = getString(getBetCoWindowBackground());
                // Overwrites the first two hex digits after '#' with 99. For "#FF1A2B3C",
                // substring(1, 3) is "FF" and the result is "#991A2B3C", which has alpha 0x99
                // (about 60% opaque).
                colorCode = colorCode.replaceFirst(colorCode.substring(1, 3), _99);
                casinoBackgroundView.setForeground(new ColorDrawable(Color.parseColor(colorCode)));
            }
            casinoBackgroundView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (!isViewAdded(ANIMATION_VIEW_TAG)) {
            // Index 0 places the background behind every existing child of the layout root.
            viewGroup.addView(casinoBackgroundView, 0);
        }
    }

    private void removeView(String tag) {
        if (isViewAdded(tag)) {
            viewGroup.removeView(viewGroup.findViewWithTag(tag));
        }
    }

    /**
     * Checks only direct children of viewGroup, in order, and returns false for an empty group.
     */
    private boolean isViewAdded(String tag) {
        boolean isAdded = false;
        if (viewGroup.getChildCount() > 0) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (viewGroup.getChildAt(i).getTag() != null && viewGroup.getChildAt(i).getTag().equals(tag)) {
                    isAdded = true;
                    break;
                }
            }
        }
        return isAdded;
    }

    public void defaultBackgroundColor() {
        isHandleConfigChange = false;
        if (viewGroup == null) {
            initViewGroup();
        }
        int color = getBetCoWindowBackground();
        // getIdentifier returns 0 when no colour named myWindowBackground exists, and in that case
        // the background is left unchanged.
        if (color != 0) {
            viewGroup.setBackgroundColor(ContextCompat.getColor(this, color));
        }
    }

    private int getBetCoWindowBackground() {
        return getResources().getIdentifier("myWindowBackground", "color", getPackageName());
    }

    public void defaultBackgroundImage() {
        isHandleConfigChange = true;
        if (viewGroup == null) {
            initViewGroup();
        }
        removeView(ANIMATION_VIEW_TAG);
        if (imageView == null) {
            imageView = new ImageView(this);
            imageView.setTag(IMAGE_VIEW_TAG);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        if (!isViewAdded(IMAGE_VIEW_TAG)) {
            viewGroup.addView(imageView, 0);
        }
        Bitmap image;
        // Picks the image that matches the current orientation from the saver's storage, not from
        // the URLs.
        if (isPortraitOrientation()) {
            image = saver.getPortraitImage();
        } else {
            image = saver.getLandscapeImage();
        }
        if (image != null) {
            imageView.setImageBitmap(image);
        } else {
            // When no image is stored, this falls back to the colour, which also resets
            // isHandleConfigChange to false. Later rotations therefore stop reloading, and the
            // empty image view stays attached.
            defaultBackgroundColor();
        }
    }

    public boolean isPortraitOrientation() {
        return getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!isHandleConfigChange){
            return;
        }
        // Both orientations take the same path, since defaultBackgroundImage reads the current
        // orientation itself; an undefined orientation is ignored.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            defaultBackgroundImage();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            defaultBackgroundImage();
        }
    }
    /**
     * Static, so the thread holds only the handler, the saver and the two URLs.
     */
    static class BitmapSaver extends Thread {
        private Handler handler;
        private CasinoBackgroundSaver saver;
        private String imageUrlPortrait;
        private String imageUrlLandscape;

        BitmapSaver(Handler handler, CasinoBackgroundSaver saver, String imageUrlPortrait, String imageUrlLandscape) {
            this.handler = handler;
            this.saver = saver;
            this.imageUrlPortrait = imageUrlPortrait;
            this.imageUrlLandscape = imageUrlLandscape;
        }

        @Override
        public void run() {
            super.run();
            try {
                // Downloads run one after the other, portrait first. An IOException from either
                // skips both saves and the message, so the background stays as it was.
                Bitmap bmpPortrait = BitmapFactory.decodeStream(new URL(imageUrlPortrait).openConnection().getInputStream());
                Bitmap bmpLandscape = BitmapFactory.decodeStream(new URL(imageUrlLandscape).openConnection().getInputStream());
                saver.savePortraitImage(bmpPortrait);
                saver.saveLandscapeImage(bmpLandscape);
                handler.sendEmptyMessage(IMAGE_WASS_SUCCESSFULLY_SAVED);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
