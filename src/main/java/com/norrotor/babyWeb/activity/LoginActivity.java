/*
 * Reads a phone number and a password when the login button is pressed. If both are non-empty
 * after trimming, it opens MainActivity and finishes itself. Otherwise a long toast asks for the
 * first empty field, checking the phone number first.
 */
package com.norrotor.babyWeb.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norrotor.babyWeb.R;
import com.norrotor.babyWeb.base.BaseActivity;

public class LoginActivity extends BaseActivity {

    private String phone;
    private String password;
    @BindView(R.id.login_phone)
    EditText login_phone;
    @BindView(R.id.login_password)
    EditText login_password;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.login})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                // Trimming first means input made only of spaces counts as empty. For example, "
                // " becomes "" and triggers the phone-number toast.
                phone = login_phone.getText().toString().trim();
                password = login_password.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showLong("请输入手机号码");
                } else if (StringUtils.isEmpty(password)) {
                    ToastUtils.showLong("请输入密码");
                } else {
                    ActivityUtils.startActivity(MainActivity.class);
                    // Finishing removes the login screen from the back stack, so pressing Back in
                    // MainActivity does not return here.
                    finish();
                }
                break;
        }
    }

    @Override
    public void onComplete() {
    }
}
