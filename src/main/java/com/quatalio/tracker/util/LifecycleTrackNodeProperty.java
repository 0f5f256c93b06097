package com.quatalio.tracker.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.quatalio.tracker.core.TrackModel;

import app.tracker.ViewTrackKt;
import kotlin.reflect.KProperty;
import tracker.ext.TrackViewProvider;

/**
 * Property delegate for the track model of an owner's view: made on first read and set as the
 * view's track model, then kept until the owner's lifecycle is destroyed, so a new view gets a new
 * model.
 */
public abstract class LifecycleTrackNodeProperty<R> implements TrackViewProvider<R> {

    private TrackModel trackModel;

    public abstract LifecycleOwner getLifecycleOwner(R thisRef);

    @Override
    public TrackModel getValue(R thisRef, KProperty<?> property) {
        if (trackModel != null) {
            return trackModel;
        }
        Lifecycle lifecycle = getLifecycleOwner(thisRef).getLifecycle();
        TrackModel model = new TrackModel();
        ViewTrackKt.setTrackModel(getView(thisRef), model);
        // A model read after destruction is handed out but not kept.
        if (lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
            trackModel = model;
            lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    trackModel = null;
                }
            });
        }
        return model;
    }
}
