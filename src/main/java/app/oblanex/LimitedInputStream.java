/*
 * Wraps another stream so that at most a fixed number of bytes can be read through it. Once the
 * count reaches zero, both read methods report end of stream even if the delegate has more data.
 */
package app.oblanex;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {
    public final InputStream delegate;
    public long remaining;

    public LimitedInputStream(InputStream delegate, long total) {
        this.delegate = delegate;
        this.remaining = total;
    }

    @Override
    public final int read() throws IOException {
        if (this.remaining <= 0) {
            return -1;
        }
        this.remaining--;
        return this.delegate.read();
    }

    @Override
    public final void close() throws IOException {
        super.close();
        this.delegate.close();
        // Zeroing the count makes later reads return -1 here instead of reaching the closed
        // delegate.
        this.remaining = 0;
    }

    @Override
    public final int read(byte[] buffer, int off, int len) throws IOException {
        if (this.remaining <= 0) {
            return -1;
        }
        // Caps the request at the remaining count. For example, len 8192 with 100 left asks the
        // delegate for 100 bytes. The int cast cannot overflow because the minimum never exceeds
        // len.
        long min = Math.min(len, this.remaining);
        off = this.delegate.read(buffer, off, (int) min);
        if (off != -1) {
            this.remaining -= (long) off;
        }
        return off;
    }
}
