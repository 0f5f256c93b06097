package app.play.protocol;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Service call that reports a transferred chunk; the answer goes to the callback.
 */
public interface ChunkService extends IInterface {
    void notifyChunkTransferred(String packageName, Bundle chunk, Bundle options, IInterface callback) throws RemoteException;
}
