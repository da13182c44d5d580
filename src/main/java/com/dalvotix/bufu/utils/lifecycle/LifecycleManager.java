/*
 * Process-wide singleton that maps tags to PublishSubjects. bindToTag returns a Transformer that
 * applies takeUntil against the tag's subject, so a bound Observable stops when cancel or
 * unregister emits on that subject. A PublishSubject only reaches its current subscribers, so a
 * cancel ends only streams already subscribed. Streams subscribed afterwards run until the next
 * cancel. The map is guarded by the instance lock, while emissions happen outside it.
 */
package com.dalvotix.bufu.utils.lifecycle;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * 按标签管理异步任务的生命周期：用 bindToTag 绑定的任务，在 cancel/unregister 同一标签时结束
 */
public class LifecycleManager {

    private static final LifecycleManager INSTANCE = new LifecycleManager();

    private final Map<String, PublishSubject<Object>> subjects = new HashMap<>();

    private LifecycleManager() {
    }

    public static LifecycleManager getInstance() {
        return INSTANCE;
    }

    /**
     * Creates the subject on first use of a tag, so binding and later cancelling the same tag
     * share one subject.
     */
    private synchronized PublishSubject<Object> subjectOf(String tag) {
        PublishSubject<Object> subject = subjects.get(tag);
        if (subject == null) {
            subject = PublishSubject.create();
            subjects.put(tag, subject);
        }
        return subject;
    }

    public <T> Observable.Transformer<T, T> bindToTag(String tag) {
        // The subject is looked up when bindToTag is called, not when the Observable is
        // subscribed.
        final PublishSubject<Object> subject = subjectOf(tag);
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                return source.takeUntil(subject);
            }
        };
    }

    /**
     * 结束这个标签下正在进行的任务，之后仍可用这个标签绑定新任务
     */
    public void cancel(String tag) {
        PublishSubject<Object> subject;
        // Only the map lookup holds the lock. onNext runs after the lock is released, so
        // downstream code triggered through takeUntil does not run under the manager's monitor.
        synchronized (this) {
            subject = subjects.get(tag);
        }
        if (subject != null) {
            // The subject stays in the map, so later bindToTag calls for this tag reuse it.
            subject.onNext(tag);
        }
    }

    /**
     * 结束这个标签下的任务并移除这个标签
     */
    public void unregister(String tag) {
        PublishSubject<Object> subject;
        synchronized (this) {
            subject = subjects.remove(tag);
        }
        if (subject != null) {
            // onNext comes first so bound streams end through takeUntil; onCompleted then closes
            // the removed subject. A later bindToTag for the same tag creates a new one.
            subject.onNext(tag);
            subject.onCompleted();
        }
    }
}
