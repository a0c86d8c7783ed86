/*
 * Binds PrivacyActivity's title bar and text view from the view tree, and routes debounced
 * back-arrow clicks to PrivacyActivity.onClick. unbind clears the four fields and removes that
 * listener. Every lookup is required, so any missing id makes construction throw.
 */
package com.norrotor.babyWeb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotor.babyWeb.R;

public class PrivacyActivity_ViewBinding implements Unbinder {

    private PrivacyActivity target;

    private View titleBackView;

    public PrivacyActivity_ViewBinding(PrivacyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
        this.target = target;

        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
        // The back arrow is fetched once as a View, cast into title_back, remembered in
        // titleBackView for unbind, and given the listener.
        View view = Utils.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onClick'");
        target.title_back = Utils.castView(view, R.id.title_back, "field 'title_back'", ImageView.class);
        titleBackView = view;
        // Debouncing drops a repeat tap made before the first has been handled, so finish is not
        // requested twice by one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", ImageView.class);
        target.privacy_text = Utils.findRequiredViewAsType(source, R.id.privacy_text, "field 'privacy_text'", TextView.class);
    }

    @Override
    public void unbind() {
        PrivacyActivity target = this.target;
        // Calling unbind a second time throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_name = null;
        target.title_back = null;
        target.title_right = null;
        target.privacy_text = null;

        // Removing the listener ends the view's reference to the activity held by the anonymous
        // listener.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
