/*
 * Connects DemoActivity's annotated fields to views found by id under a root view, and routes
 * back-arrow clicks to DemoActivity.onClick. unbind reverses this by nulling the fields and
 * detaching the listener. Every lookup is required and throws when its id is missing, so
 * construction must come after the activity's layout has been set.
 */
package com.norrotor.babyWeb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norrotor.babyWeb.R;

public class DemoActivity_ViewBinding implements Unbinder {

    private DemoActivity target;

    private View titleBackView;

    public DemoActivity_ViewBinding(DemoActivity target) {
        // With no explicit root, the activity window's decor view is searched, which contains the
        // whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    public DemoActivity_ViewBinding(DemoActivity target, View source) {
        this.target = target;

        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
        // The back arrow is looked up once as a plain View. That one reference is cast into the
        // field, kept for unbind and given the click listener.
        View view = Utils.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onClick'");
        target.title_back = Utils.castView(view, R.id.title_back, "field 'title_back'", ImageView.class);
        titleBackView = view;
        // The debouncing listener ignores a repeat tap that arrives before the previous click has
        // been handled, so a quick double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", ImageView.class);
        target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
        target.smart_recycle = Utils.findRequiredViewAsType(source, R.id.smart_recycle, "field 'smart_recycle'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DemoActivity target = this.target;
        // A second unbind fails with an exception instead of touching a target that was already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_name = null;
        target.title_back = null;
        target.title_right = null;
        target.smart_refresh = null;
        target.smart_recycle = null;

        // Removing the listener drops the view's reference back to the activity through the
        // anonymous listener.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
