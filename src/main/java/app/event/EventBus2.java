/*
 * Process-wide publish/subscribe hub: post hands any object to a serialized PublishSubject, and
 * observeSubject gives each subscriber only the items of the requested class that are posted after
 * it subscribes.
 */
package app.event;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.processors.FlowableProcessor;
import io.reactivex.rxjava3.processors.PublishProcessor;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

public class EventBus2 {
    public static EventBus2 INSTANCE = new EventBus2();

    public final FlowableProcessor<Object> processor = PublishProcessor.create().toSerialized();
    public final Subject<Object> subject = PublishSubject.create().toSerialized();

    public static EventBus2 getInstance() {
        return INSTANCE;
    }
    public void post(Object o) {
        subject.onNext(o);
    }

    public <T> Flowable<T> observeFlowable(Class<T> clazz) {
        return processor.ofType(clazz);
    }

    /**
     * ofType also lets subclasses of clazz through, so observing Object.class sees every posted
     * item.
     */
    public <T> Observable<T> observeSubject(Class<T> clazz) {
        return subject.ofType(clazz);
    }
}
