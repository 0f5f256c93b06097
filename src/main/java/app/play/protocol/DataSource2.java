/*
 * Contract for a sized byte source that can feed a given range of its bytes into several digests.
 */
package app.play.protocol;

import java.io.IOException;
import java.security.MessageDigest;

public interface DataSource2 {

    long size();

    void updateDigest(MessageDigest[] digests, long offset, int length) throws IOException;
}
