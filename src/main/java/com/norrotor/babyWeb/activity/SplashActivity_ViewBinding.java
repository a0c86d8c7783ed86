/*
 * Binds SplashActivity's splash_image from a view tree and stores it on the activity; unbind
 * clears that field again. The one-argument constructor binds against the activity's whole window.
 */
package com.norrotor.babyWeb.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrotor.babyWeb.R;

public class SplashActivity_ViewBinding implements Unbinder {

    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.splash_image = Utils.findRequiredViewAsType(source, R.id.splash_image, "field 'splash_image'", ImageView.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind throws, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.splash_image = null;
    }
}
