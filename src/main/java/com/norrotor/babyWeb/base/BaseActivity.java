package com.norrotor.babyWeb.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Every screen sets its content view, has its views bound, then builds its views and loads its
 * data.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView();
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public abstract void setContentView();

    public abstract void initView();

    public abstract void initData();

    public abstract void onComplete();
}
