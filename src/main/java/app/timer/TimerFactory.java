/*
 * Builds a java.util.Timer, naming its thread only when a name is passed.
 */
package app.timer;

import java.util.Timer;

import annotation.KeepAnnotation;

@KeepAnnotation
public final class TimerFactory {
    public static final Timer create(String name, boolean isDaemon) {
        // A null name uses Timer(boolean), which gives the thread Timer's default name.
        return null == name ? new Timer(isDaemon) : new Timer(name, isDaemon);
    }
}
