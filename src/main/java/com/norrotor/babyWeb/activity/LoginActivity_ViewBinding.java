/*
 * Fills LoginActivity's two input fields from the view tree and forwards login-button clicks to
 * LoginActivity.onClick. unbind clears the fields and the listener. Each lookup is required, so a
 * layout missing any of the three ids fails at construction.
 */
package com.norrotor.babyWeb.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotor.babyWeb.R;

public class LoginActivity_ViewBinding implements Unbinder {

    private LoginActivity target;

    private View loginView;

    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.login_phone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'login_phone'", EditText.class);
        target.login_password = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'login_password'", EditText.class);

        // The login button has no field in the activity, so this binding keeps the only reference
        // to it, which unbind needs to detach the listener.
        loginView = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Calling unbind twice throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.login_phone = null;
        target.login_password = null;

        loginView.setOnClickListener(null);
        loginView = null;
    }
}
