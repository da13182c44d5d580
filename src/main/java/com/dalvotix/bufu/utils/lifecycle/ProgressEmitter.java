/*
 * Lets one page end chosen Rx streams by an integer event. Every bound stream listens to the same
 * subject, filtered to its own event number. For example, a stream bound with bindUntilEvent(2)
 * ends on emit(2) but ignores emit(1). Only streams subscribed before an emit are affected by it.
 */
package com.dalvotix.bufu.utils.lifecycle;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * 页面内进度任务的生命周期：用 bindUntilEvent(event) 绑定的任务在 emit(event) 时结束（如取消合成）
 */
public class ProgressEmitter {

    private final PublishSubject<Integer> events = PublishSubject.create();

    public <T> Observable.Transformer<T, T> bindUntilEvent(final int event) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                return source.takeUntil(events.filter(new Func1<Integer, Boolean>() {
                    @Override
                    public Boolean call(Integer value) {
                        return value == event;
                    }
                }));
            }
        };
    }

    public void emit(int event) {
        events.onNext(event);
    }
}
