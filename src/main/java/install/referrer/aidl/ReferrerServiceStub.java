/*
 * Serves as a local Binder whose asBinder returns the stub itself.
 */
package install.referrer.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class ReferrerServiceStub extends Binder implements IInterface
{
    @Override
    public IBinder asBinder() {
        return this;
    }
}
