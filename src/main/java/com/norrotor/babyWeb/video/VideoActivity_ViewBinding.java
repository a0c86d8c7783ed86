/*
 * Binds VideoActivity's three title views from a view tree and sends title_back clicks through a
 * debouncing listener to the activity's onClick. unbind clears the fields and removes that
 * listener. The one-argument constructor uses the activity's whole window as the tree.
 */
package com.norrotor.babyWeb.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotor.babyWeb.R;

public class VideoActivity_ViewBinding implements Unbinder {

    private VideoActivity target;

    private View titleBackView;

    public VideoActivity_ViewBinding(VideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoActivity_ViewBinding(VideoActivity target, View source) {
        this.target = target;

        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onClick'");
        target.title_back = Utils.castView(view, R.id.title_back, "field 'title_back'", ImageView.class);
        // The back view is kept so that unbind can detach its listener after the activity's field
        // has been nulled.
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", ImageView.class);
    }

    @Override
    public void unbind() {
        VideoActivity target = this.target;
        // A second unbind throws, because the target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_name = null;
        target.title_back = null;
        target.title_right = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
