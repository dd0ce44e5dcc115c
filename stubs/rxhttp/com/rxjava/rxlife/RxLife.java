// Stand-in for RxLife's com.rxjava.rxlife.RxLife: ends a subscription with a LifecycleOwner or a View.
package com.rxjava.rxlife;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class RxLife {
    private RxLife() {
    }

    /** Results arrive on the main thread; the subscription is disposed at the owner's ON_DESTROY. */
    public static <T> RxConverter<T> toMain(LifecycleOwner owner) {
        return new RxConverter<>(new LifecycleScope(owner.getLifecycle(), Lifecycle.Event.ON_DESTROY));
    }

    /** Results arrive on the main thread; the subscription is disposed when the view leaves its window. */
    public static <T> RxConverter<T> toMain(View view) {
        return new RxConverter<>(new ViewScope(view));
    }
}
