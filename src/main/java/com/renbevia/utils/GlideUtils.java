/*
 * Loads images from a URL into views through Glide, caching the transformed result on disk while
 * skipping the memory cache. The two setIcon overloads center-crop an ImageView's image and round
 * its corners, and differ only in whether a placeholder is shown. setBackgroundWithAnimation loads
 * into a custom target and sets the drawable as a ViewGroup background.
 */
package com.renbevia.utils;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renbevia.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Image loading helpers built on Glide
 */
public class GlideUtils {

    /**
     * Set a center-cropped, rounded icon with a placeholder
     */
    public static void setIcon(ImageView roundedImageView, String url, int corner) {
        // RESOURCE keeps the decoded, transformed image on disk, and skipMemoryCache forces a disk
        // or network read each time. CenterCrop runs before RoundedCorners, so the corners are cut
        // from the cropped image; corner is the radius in pixels.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(true)
                .transforms(new CenterCrop(), new RoundedCorners(corner));
        Glide.with(roundedImageView.getContext())
                .load(url)
                .apply(requestOptions)
                .placeholder(R.drawable.ic_more)
                .into(roundedImageView);
    }

    /**
     * Set a center-cropped, rounded icon, with or without a placeholder
     */
    public static void setIcon(ImageView roundedImageView, String url, int corner, boolean needPlaceholder) {
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(true)
                .transforms(new CenterCrop(), new RoundedCorners(corner));
        // A resource id of 0 means no placeholder, so false leaves the view empty until the image
        // loads.
        int defDrawable = needPlaceholder ? R.drawable.ic_more : 0;
        Glide.with(roundedImageView.getContext())
                .load(url)
                .apply(requestOptions)
                .placeholder(defDrawable)
                .into(roundedImageView);
    }

    /**
     * Load an image with Glide and set it as the view group's background
     */
    public static void setBackgroundWithAnimation(final ViewGroup viewGroup, String url, boolean needCenterCrop) {
        // A null view group returns before any load starts.
        if (viewGroup == null)
            return;
        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(true);
        if (needCenterCrop)
            requestOptions.transforms(new CenterCrop());
        Glide.with(viewGroup.getContext())
                .load(url)
                .apply(requestOptions).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                viewGroup.setBackground(resource);
            }
        });
    }
}
