/*
 * Runs RxJava timers and forwards their values to a TickListener on the Android main thread.
 * countdown emits the remaining count from the start value down to 0, one per time unit, and then
 * completes; interval emits an increasing counter after an initial delay. Each callback is skipped
 * when the listener is null.
 */
package app.util;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class TimerUtils {

    /**
     * The Disposable passed to onSubscribe is the only way for a caller to stop a timer early.
     */
    public interface TickListener {
        void onComplete();

        void onTick(long step);

        void onSubscribe(Disposable disposable);
    }

    /***
     *
     * @param duration 时间数
     * @param timeUnit 时间单位
     */
    public static void countdown(long duration, TimeUnit timeUnit, TickListener listener) {

        // A zero-delay interval emits 0, 1, 2… one unit apart; take(duration + 1) keeps that many
        // values and map turns n into duration − n. Example: duration 3 ticks 3, 2, 1, 0 at 0, 1,
        // 2 and 3 units, then completes; duration 0 gives one tick of 0.
        Observable.interval(0, 1, timeUnit)
                .take(duration + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return duration - aLong;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    // Disposing stops both the ticks and onComplete.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (listener != null) {
                            listener.onSubscribe(d);
                        }
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (listener != null) {
                            // observeOn delivers ticks on the main thread, so the listener may
                            // update views directly.
                            listener.onTick(aLong);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        if (listener != null) {
                            listener.onComplete();
                        }
                    }
                });

    }

    /**
     * @param delaySeconds   延迟多少个时间单位开始回调
     * @param periodSeconds  多少个时间单位回调一次
     * @param timeUnit       时间单位
     * @param tickListener   时间流逝监听
     */
    public static void interval(long delaySeconds, long periodSeconds, TimeUnit timeUnit, TickListener tickListener) {
        // Both values are counted in timeUnit. Values start at 0 after the delay and rise by one
        // per period: delay 2 and period 5 seconds tick 0 at 2 s, 1 at 7 s, 2 at 12 s. No count
        // limit applies, so ticks continue until the Disposable is disposed.
        Observable.interval(delaySeconds, periodSeconds, timeUnit)
                .repeat()
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return aLong;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (tickListener != null) {
                            tickListener.onSubscribe(d);
                        }
                    }

                    @Override
                    public void onNext(@NonNull Long value) {
                        if (tickListener != null) {
                            tickListener.onTick(value);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        if (tickListener != null) {
                            tickListener.onComplete();
                        }
                    }
                });

    }


    /**
     * Counts down in seconds: 60 gives 61 ticks, from 60 down to 0, over one minute.
     */
    public static void countdownSeconds(long seconds, TickListener listener) {
        countdown(seconds, TimeUnit.SECONDS, listener);
    }
}
