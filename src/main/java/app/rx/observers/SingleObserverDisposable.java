/*
 * Combines SingleObserver with Disposable, and getObserver returns an observer accepting T.
 */
package app.rx.observers;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public interface SingleObserverDisposable<T>
        extends SingleObserver<T>, Disposable {

    SingleObserver<? super T> getObserver();

}
