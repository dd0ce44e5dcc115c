/*
 * Combines MaybeObserver with Disposable, and getObserver returns an observer accepting T.
 */
package app.rx.observers;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

public interface MaybeObserverDisposable<T>
        extends MaybeObserver<T>, Disposable {

    MaybeObserver<? super T> getObserver();

}
