package com.renbevia.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * *******************************************************************************************
 * <p>
 * Configuration for Glide
 * <p>
 * *******************************************************************************************
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
