/*
 * Adds RxLifecycle support to BaseActivity by publishing each lifecycle callback into a
 * BehaviorSubject, so Rx streams can be ended at a chosen event or at the opposite of the current
 * one. It also keeps the activity registered with the default EventBus from onCreate to onDestroy.
 */
package com.dalvotix.bufu.activity;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class BaseNewActivity extends BaseActivity implements LifecycleProvider<ActivityEvent> {


    /**
     * A BehaviorSubject replays its latest event to new subscribers, so a stream bound
     * mid-lifecycle still sees the current state.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    @CheckResult
    @NonNull
    public final Observable<ActivityEvent> lifecycle() {
        return lifecycleSubject.asObservable();
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends the stream at the opposite of the latest event when binding: bound while RESUME is
        // latest it completes on PAUSE; bound after CREATE it completes on DESTROY.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext((ActivityEvent.CREATE));
        EventBus.getDefault().register(this);
    }

    @CallSuper
    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext((ActivityEvent.START));
    }

    @CallSuper
    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext((ActivityEvent.RESUME));
    }

    @CallSuper
    @Override
    protected void onPause() {
        // Teardown events are emitted before super, so bound streams complete before the base
        // class does its own pause, stop or destroy work; setup events come after super.
        lifecycleSubject.onNext((ActivityEvent.PAUSE));
        super.onPause();
    }

    @CallSuper
    @Override
    protected void onStop() {
        lifecycleSubject.onNext((ActivityEvent.STOP));
        super.onStop();
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext((ActivityEvent.DESTROY));
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
