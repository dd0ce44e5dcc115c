/*
 * Merges a Flowable subscriber, a Reactive Streams Subscription and Disposable into one type, and
 * getSubscriber returns a subscriber accepting T.
 */
package app.rx.observers;

import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public interface FlowableSubscriberDisposable<T>
        extends FlowableSubscriber<T>, Subscription, Disposable {

    Subscriber<? super T> getSubscriber();

}
