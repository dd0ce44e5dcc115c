package com.fenravel.xmhealth.mvp;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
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
 * Base of the app's screens: sets the layout, binds the views, then lets the subclass create its
 * presenter, which reads its state and starts. Also serves the MvpView methods of the contracts.
 */
public abstract class XMBaseActivity<P extends XMBasePresenter> extends AppCompatActivity implements BleHost {

    private P presenter;
    private Unbinder unbinder;
    private Disposable bleData;
    /**
     * Event-bus subscription made in subscribeBusEvents, disposed in onDestroy.
     */
    public Disposable busSubscription;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBeforeLayout();
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        setStatusBarStyle();
        attachPresenter(createPresenter());
        if (presenter != null) {
            presenter.restoreState(savedInstanceState != null ? savedInstanceState : getIntent().getExtras());
            presenter.start();
        }
        subscribeBusEvents();
        bleData = EventBus2.getInstance().observeSubject(BleMessage.class)
                .filter(message -> BleService.ACTION_DATA_AVAILABLE.equals(message.getAddress()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> BleCommand.dispatchData(message.getData(), this::onData));
    }

    /**
     * Runs before the layout is set.
     */
    public void initBeforeLayout() {
    }

    /**
     * Runs after the views are bound, before the presenter is created.
     */
    public void setStatusBarStyle() {
    }

    /**
     * Views are bound when this runs. Screens without a presenter keep this null.
     */
    public P createPresenter() {
        return null;
    }

    public void subscribeBusEvents() {
    }

    public P getPresenter() {
        return presenter;
    }

    /**
     * Bound to the toolbar's back arrow.
     */
    public void onBackButtonClick(View view) {
        finish();
    }

    public void attachPresenter(P presenter) {
        this.presenter = presenter;
    }

    public boolean isAttached() {
        return presenter != null;
    }

    public Lifecycle.State getLifecycleState() {
        return getLifecycle().getCurrentState();
    }

    @NonNull
    public ViewModel getViewModel(@NonNull Class modelClass) {
        return new ViewModelProvider(this).get(modelClass);
    }

    /**
     * type is the toast duration.
     */
    public void showMessage(String message, int type) {
        Toast.makeText(this, message, type).show();
    }

    public void showTip(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bleData.dispose();
        if (busSubscription != null) {
            busSubscription.dispose();
            busSubscription = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
