/*
 * Base activity that runs a fixed setup sequence in onCreate, a matching teardown in onDestroy,
 * and lazily creates a LoadingDialog for progress. onCreate locks portrait, sets the layout from
 * getLayoutId, binds ButterKnife views and registers on the default EventBus, then calls
 * prepareData, handleIntent, initView and loadData in that order, so views exist before initView
 * and loadData run. onDestroy runs the subclass cleanup hooks first, then unbinds views,
 * unregisters the activity and closes the dialog and share API.
 */
package com.fenravel.xmhealth.warmheart.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.socialize.UMShareAPI;

import app.ui.dialog2.LoadingDialog;

import org.simple.eventbus.EventBus;

public abstract class BaseActivity extends com.fenravel.xmhealth.base.BaseActivity {
    public Activity activity;
    public Unbinder unbinder;

    public LoadingDialog presenter;

    public LoadingDialog getPresenter() {
        // Created on first use and reused after that; cancelPresenter does nothing if it was never
        // created.
        if (presenter == null) {
            presenter = new LoadingDialog(this);
        }
        return presenter;
    }

    public void cancelPresenter() {
        if (presenter != null) {
            presenter.dismissDialog();
        }
    }

    public void startPresenter() {
        getPresenter().showDialog();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result also goes to UMShareAPI, after the superclass has handled it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        try {
            // Any failure to lock portrait is swallowed so the rest of setup still runs.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {

        }
        setContentView(getLayoutId());
        // Must follow setContentView, because ButterKnife looks its views up in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);
        // The activity itself is the subscriber; onDestroy unregisters it.
        EventBus.getDefault().register(activity);
        prepareData();
        handleIntent(getIntent());
        initView();
        loadData();
    }

    public void handleIntent(Intent intent) {
    }

    public void prepareData() {
    }

    public abstract void loadData();

    public void onViewClick(View v) {
    }

    public void onPageStart() {
    }

    @Override
    public void onDestroy() {
        // Subclass cleanup runs before super.onDestroy and before unbinding, so bound views are
        // still reachable there.
        onBeforeDestroy();
        releaseResources();
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        EventBus.getDefault().unregister(this);
        LoadingDialog.closeLoading(presenter);
        UMShareAPI.get(this).release();
    }

    public void onBeforeDestroy() {
    }

    public void onRetry() {

    }

    public abstract int getLayoutId();

    public abstract void initView();

    public void onNetworkChanged() {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    public void onPageStop() {
    }

    public abstract void releaseResources();
}
