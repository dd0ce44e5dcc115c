// Stand-in for RxLife's com.rxjava.rxlife.ObservableLife: an Observable whose subscription ends with its Scope.
package com.rxjava.rxlife;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class ObservableLife<T> {
    private final Observable<T> upstream;
    private final Scope scope;

    ObservableLife(Observable<T> upstream, Scope scope) {
        this.upstream = upstream;
        this.scope = scope;
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(onNext, onError, () -> {
        });
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
        LifeObserver<T> observer = new LifeObserver<>(onNext, onError, onComplete, scope);
        upstream.subscribe(observer);
        return observer;
    }

    private static final class LifeObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {
        private final Consumer<? super T> onNext;
        private final Consumer<? super Throwable> onError;
        private final Action onComplete;
        private final Scope scope;

        LifeObserver(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete, Scope scope) {
            this.onNext = onNext;
            this.onError = onError;
            this.onComplete = onComplete;
            this.scope = scope;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.setOnce(this, d)) {
                scope.onScopeStart(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (isDisposed()) {
                return;
            }
            try {
                onNext.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                get().dispose();
                onError(e);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (isDisposed()) {
                RxJavaPlugins.onError(t);
                return;
            }
            lazySet(DisposableHelper.DISPOSED);
            scope.onScopeEnd();
            try {
                onError.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(new CompositeException(t, e));
            }
        }

        @Override
        public void onComplete() {
            if (isDisposed()) {
                return;
            }
            lazySet(DisposableHelper.DISPOSED);
            scope.onScopeEnd();
            try {
                onComplete.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void dispose() {
            if (DisposableHelper.dispose(this)) {
                scope.onScopeEnd();
            }
        }

        @Override
        public boolean isDisposed() {
            return get() == DisposableHelper.DISPOSED;
        }
    }
}
