/*
 * Base for the app's screens. onCreate sets the layout from getContentViewId, binds the annotated
 * views, registers the activity with the application and calls initView last. onDestroy
 * unregisters it before the platform teardown.
 */
package com.dz.qiangwan.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dz.qiangwan.app.MyApplication;

import butterknife.ButterKnife;

/**
 * Activity的基类
 */
public abstract class QWBaseActivity extends AppCompatActivity {
    protected String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind looks views up in it, and initView runs
        // after binding so subclasses see filled fields.
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        MyApplication.getApp().addActivity(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        MyApplication.getApp().removeActivity(this);
        super.onDestroy();
    }

    public abstract int getContentViewId();

    public abstract void initView();
}
