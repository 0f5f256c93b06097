package com.quatalio.mars.app.event;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 * <p>
 * On configuration change (like rotation) a re-registered observer does not receive the last
 * value again. Observers are only called after an explicit call to setValue().
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    /**
     * Delivery flag: setValue sets it and forwardValue clears it, and observers are called only
     * while it is true.
     */
    private final AtomicBoolean mPending = new AtomicBoolean(false);
    private final LiveData<T> liveDataToObserve;


    public SingleLiveEvent() {
        MediatorLiveData<T> data = new MediatorLiveData<>();
        // The mediator pulls values from this LiveData only while it has an active observer, so
        // observers registered through observe() are what drive forwarding.
        data.addSource(this, o -> forwardValue(data, o));
        liveDataToObserve = data;
    }

    /**
     * Forwards a value to the observed mediator and marks it as delivered.
     *
     * @param data Mediator LiveData owner, used to forward values to the actual observers
     * @param o    One value that will be forwarded to observers
     */
    private void forwardValue(MediatorLiveData<T> data, T o) {
        data.setValue(o);
        // Cleared only after data.setValue returns, so every observer active at that moment has
        // already run. An observer registered later is replayed the mediator's last value with the
        // flag false, and skips it.
        mPending.set(false);
    }

    private void dispatchIfPending(Observer<? super T> observer, T t) {
        if (mPending.get()) observer.onChanged(t);
    }

    @MainThread
    public void clear() {
        // The null passes through the mediator, but with the flag false no observer receives it.
        mPending.set(false);
        super.setValue(null);
    }

    @Override
    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // Observers attach to the mediator and not to this LiveData, and each one is wrapped so it
        // only fires while a value is pending.
        liveDataToObserve.observe(owner, o -> dispatchIfPending(observer, o));
    }

    @Override
    @MainThread
    public void setValue(T t) {
        mPending.set(true);
        super.setValue(t);
    }

}
