/*
 * Reads a sequence of files as one continuous stream: advance closes the current FileInputStream
 * and opens the next file from the enumeration, and both read methods call it whenever the current
 * stream is exhausted, returning -1 only once no files remain.
 */
package app.oblanex;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Objects;

public final class ConcatenatedFileInputStream extends InputStream {
    public final Enumeration<File> files;
    @Nullable
    public InputStream current;

    public ConcatenatedFileInputStream(Enumeration<File> files) throws IOException {
        this.files = files;
        // Opening the first file here means a missing first file makes construction throw
        // FileNotFoundException.
        advance();
    }

    @Override
    public final void close() throws IOException {
        super.close();
        if (current != null) {
            current.close();
            // Clearing current after closing makes later reads return -1 instead of reading a
            // closed stream.
            current = null;
        }
    }

    @Override
    public final int read() throws IOException {
        while (current != null) {
            int result = current.read();
            if (result != -1) return result;
            advance();
        }
        return -1;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        if (current == null) return -1;
        Objects.requireNonNull(buffer);
        if (offset < 0 || length < 0 || length > buffer.length - offset) {
            throw new IndexOutOfBoundsException();
        } else if (length == 0) {
            return 0;
        } else {
            do {
                int result = current.read(buffer, offset, length);
                // Any non-positive result moves to the next file, so one call returns bytes from a
                // single file only.
                if (result > 0) return result;
                advance();
            } while (current != null);
            return -1;
        }
    }

    public final void advance() throws IOException {
        if (current != null) {
            current.close();
        }

        current = files.hasMoreElements() ? new FileInputStream(files.nextElement()) : null;
    }
}
