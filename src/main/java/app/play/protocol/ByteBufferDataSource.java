/*
 * Byte source backed by an in-memory buffer, which feeds a chosen range of bytes into digests.
 */
package app.play.protocol;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class ByteBufferDataSource implements DataSource2 {

    public final ByteBuffer buffer;

    public ByteBufferDataSource(ByteBuffer buffer) {
        // Slicing makes index 0 the caller's current position and makes the capacity equal to the
        // remaining byte count.
        this.buffer = buffer.slice();
    }

    @Override
    public final long size() {
        return this.buffer.capacity();
    }

    @Override
    public final void updateDigest(MessageDigest[] digests, long offset, int length) throws IOException {
        ByteBuffer buffer = this.buffer;
        int capacity = (int) offset;
        // Position and limit are shared state, so they are set and sliced under the lock; offset
        // 10 with length 5 yields an independent view of bytes 10 to 14.
        synchronized (buffer) {
            ByteBuffer byteBuffer = this.buffer;
            ((Buffer) byteBuffer).clear();
            ((Buffer) byteBuffer).position(capacity);
            ((Buffer) this.buffer).limit(capacity + length);
            buffer = this.buffer.slice();
        }
        for (MessageDigest messageDigest : digests) {
            ((Buffer) buffer).position(0);
            messageDigest.update(buffer);
        }
    }
}
