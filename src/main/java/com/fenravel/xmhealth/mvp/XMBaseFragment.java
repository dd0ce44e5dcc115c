/*
 * On first creation the fragment binds its views, attaches the presenter that initView returns,
 * restores and starts it, and subscribes to BLE messages on the app event bus. Later onCreateView
 * calls return the kept root view early, so the presenter and that subscription last from the
 * first inflate until onDestroy, not for each view. Matching BLE data reaches onData on the main
 * thread through BleCommand.dispatchData.
 */
package com.fenravel.xmhealth.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import com.fenravel.xmhealth.ble.BleService;

import app.ble.BleMessage;
import app.command.BleCommand;
import app.event.EventBus2;

/**
 * Base of the app's fragments: inflates the layout once per instance, binds the views, then lets
 * the subclass set them up and return its presenter, which reads its state and starts.
 */
public abstract class XMBaseFragment<P extends XMBasePresenter> extends Fragment implements BleHost {

    /**
     * Set only through attachPresenter; when initView returns null it stays null and restoreState
     * and start are skipped.
     */
    private P presenter;
    private View rootView;
    private Unbinder unbinder;
    /**
     * Made once, on the first inflate, and disposed in onDestroy.
     */
    private Disposable bleData;

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            // A page coming back keeps its views and presenter; initView runs once per instance.
            if (rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        attachPresenter(initView(rootView));
        if (presenter != null) {
            // Saved state takes precedence over the arguments; on first creation
            // savedInstanceState is null, so the arguments are read instead.
            presenter.restoreState(savedInstanceState != null ? savedInstanceState : getArguments());
            presenter.start();
        }
        bleData = EventBus2.getInstance().observeSubject(BleMessage.class)
                .filter(message -> BleService.ACTION_DATA_AVAILABLE.equals(message.getAddress()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> BleCommand.dispatchData(message.getData(), this::onData));
        return rootView;
    }

    /**
     * Views are bound when this runs; returns the fragment's presenter, or null for none.
     */
    public P initView(View view) {
        return null;
    }

    public P getPresenter() {
        return presenter;
    }

    public void attachPresenter(P presenter) {
        this.presenter = presenter;
    }

    /**
     * True once a non-null presenter has been attached; this does not reflect the fragment's own
     * attachment to an activity.
     */
    public boolean isAttached() {
        return presenter != null;
    }

    public Lifecycle.State getLifecycleState() {
        return getLifecycle().getCurrentState();
    }

    @NonNull
    public ViewModel getViewModel(@NonNull Class modelClass) {
        // The provider is scoped to this fragment, so repeated calls with one class return the
        // same instance.
        return new ViewModelProvider(this).get(modelClass);
    }

    /**
     * type is the toast duration.
     */
    public void showMessage(String message, int type) {
        Toast.makeText(getContext(), message, type).show();
    }

    public void showTip(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bleData != null) {
            bleData.dispose();
            bleData = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // With the root view cleared, a later onCreateView on this instance inflates and binds
        // again instead of reusing the old views.
        rootView = null;
    }
}
