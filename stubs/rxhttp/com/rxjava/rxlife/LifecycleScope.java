// Stand-in for RxLife's com.rxjava.rxlife.LifecycleScope: disposes at one Lifecycle event.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.disposables.Disposable;

final class LifecycleScope implements Scope, LifecycleEventObserver {
    private final Lifecycle lifecycle;
    private final Lifecycle.Event event;
    private Disposable disposable;

    LifecycleScope(Lifecycle lifecycle, Lifecycle.Event event) {
        this.lifecycle = lifecycle;
        this.event = event;
    }

    @Override
    public void onScopeStart(Disposable d) {
        disposable = d;
        onMain(() -> {
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                d.dispose();
            } else if (!d.isDisposed()) {
                lifecycle.addObserver(this);
            }
        });
    }

    @Override
    public void onScopeEnd() {
        onMain(() -> lifecycle.removeObserver(this));
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event e) {
        if (e == event) {
            disposable.dispose();
        }
    }

    /** Lifecycle observers may only be added and removed on the main thread. */
    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
