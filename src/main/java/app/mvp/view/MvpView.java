/*
 * Contract a view offers its presenter, typed by the presenter class V. It covers attaching and
 * checking attachment, reading lifecycle state, obtaining a ViewModel by class, launching
 * activities, and showing messages or tips.
 */
package app.mvp.view;

import android.content.Intent;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;

import com.fenravel.xmhealth.mvp.XMBasePresenter;

public interface MvpView<V extends XMBasePresenter> {
    void attachPresenter(V presenter);

    boolean isAttached();

    Lifecycle.State getLifecycleState();

    @MainThread
    @NonNull
    ViewModel getViewModel(@NonNull Class modelClass);

    void startActivity(Intent intent);

    void showMessage(String message, int type);

    void showTip(String message);

    void startActivityForResult(Intent intent, int requestCode);
}
