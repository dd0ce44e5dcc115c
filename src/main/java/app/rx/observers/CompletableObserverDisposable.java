/*
 * Combines CompletableObserver with Disposable, and getObserver returns an observer.
 */
package app.rx.observers;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public interface CompletableObserverDisposable
        extends CompletableObserver, Disposable {

    CompletableObserver getObserver();

}
