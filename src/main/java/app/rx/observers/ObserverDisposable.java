/*
 * Joins Observer and Disposable, and getObserver returns an observer accepting T.
 */
package app.rx.observers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public interface ObserverDisposable<T>
        extends Observer<T>, Disposable {

    Observer<? super T> getObserver();

}
