/*
 * Stand-in for Play Core's connection to a Play Store service (the Play Store can't be had here):
 * a task runs while a service is set; with none, it fails at once, so no task waits.
 */
package app.play.protocol;

import android.os.IInterface;
import android.os.RemoteException;

public final class ContextSupplier {
    public final String serviceName;
    public IInterface service;
    public boolean binding;

    public ContextSupplier(String serviceName) {
        this.serviceName = serviceName;
    }

    public static void chain(ContextSupplier owner, MoreItem task) {
        if (owner.service != null) {
            task.run();
            return;
        }
        task.fail(new RemoteException("Service " + owner.serviceName + " is not available"));
    }

    /**
     * Nothing to let go of: no task waits for a service here.
     */
    public static void release(ContextSupplier owner) {
    }

    public static void setValue(ContextSupplier owner, IInterface service) {
        owner.service = service;
    }

    public static void clear(ContextSupplier owner) {
        owner.binding = false;
    }

    public final IInterface getService() {
        return service;
    }

    public final IInterface getBinder() {
        return service;
    }

    /**
     * Lets go of the service after a call has been answered.
     */
    public final void refresh() {
        reset();
    }

    public final void reset() {
        release(this);
        setValue(this, null);
        clear(this);
    }
}
