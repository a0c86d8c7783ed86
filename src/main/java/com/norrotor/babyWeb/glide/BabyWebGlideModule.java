package com.norrotor.babyWeb.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Has Glide's annotation processor make GlideApp.
 */
@GlideModule
public final class BabyWebGlideModule extends AppGlideModule {
}
