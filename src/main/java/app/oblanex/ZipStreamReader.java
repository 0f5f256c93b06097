package app.oblanex;

import com.google.android.play.core.assetpacks.bj;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Reads a ZIP archive front to back. nextEntry parses each local file header, then read yields at
 * most that entry's size in bytes.
 */
public final class ZipStreamReader extends FilterInputStream {

  public final ZipHeaderBuffer headers = new ZipHeaderBuffer();

  public byte[] buffer = new byte[4096];

  public boolean done = false;

  public boolean foundEndOfArchive = false;

  public long remaining;

  /**
   * A stream reader, given an already positioned source stream.
   *
   * @param in Source.
   */
  public ZipStreamReader(InputStream in) {
    super(in);
  }

  @Override
  public int read(byte[] b) throws IOException {
    return read(b, 0, b.length);
  }

  @Override
  public int read(byte[] b, int offset, int length) throws IOException {
    // Returns -1 once the entry's byte count is used up or the source has ended, so reads never
    // cross into the next header.
    if (remaining <= 0 || this.done) {
      return -1;
    }
    int count = readBytes(b, offset, (int) Math.min(remaining, length));
    remaining -= count;
    // readBytes turns end of stream into 0, so zero here means the source ended early. done then
    // also stops nextEntry.
    if (count == 0) {
      done = true;
      count = -1;
    }
    return count;
  }

  /** Returns true when the source stream has reached the ZIP end of archive marker. */
  public boolean isFoundEndOfArchive() {
    return foundEndOfArchive;
  }

  /** Returns the number of bytes that are expected to be read from the current entry. */
  public long getRemaining() {
    return remaining;
  }

  /** Reads the specified amount of bytes from the input stream into the header buffer. */
  public boolean readHeaderBytes(int bytes) throws IOException {
    int read = readBytes(buffer, 0, bytes);
    if (read == bytes) {
      // Fast-path: read the full header size in one go.
      headers.append(buffer, 0, bytes);
      return true;
    }
    // A short read is retried once for the missing tail. If that also falls short, only the first
    // read's bytes reach the header buffer and false is returned.
    int delta = bytes - read;
    int justRead = readBytes(buffer, read, delta);
    if (justRead == delta) {
      headers.append(buffer, 0, bytes);
      return true;
    }
    headers.append(buffer, 0, read);
    return false;
  }

  /** Reads the specified amount of bytes from the input stream. */
  public int readBytes(byte[] b, int offset, int length) throws IOException {
    // Maps -1 to 0 so callers can compare counts directly. It calls super.read, bypassing the
    // per-entry limit in read.
    return Math.max(0, super.read(b, offset, length));
  }

  /**
   * Advances through the ZIP file record and reads the entry header. If the current stream was not
   * read to the end, skips its remaining data before advancing.
   *
   * @return A ZIP entry info object that represents the header.
   * @throws IOException When there are I/O errors while reading the stream.
   */
  public ZipEntryInfo nextEntry() throws IOException {
    // Read remaining stream data (if not consumed).
    if (remaining > 0) {
      // Drains through read, so skipping stops at this entry's end.
      while (read(buffer, 0, buffer.length) != -1) {
        // Skip remaining data.
      }
    }
    if (done || foundEndOfArchive) {
      return new ZipEntryInfo(null, -1, -1, false, false, null);
    }
    // Read the fixed-size part (30 bytes) of the local file header.
    if (!readHeaderBytes(30)) {
      // Reached the end of the stream without finding the archive marker headers.
      this.done = true;
      return headers.readEntry();
    }
    // Try to build the entry handle.
    ZipEntryInfo zipEntry = headers.readEntry();
    if (zipEntry.isEndOfArchive()) {
      this.foundEndOfArchive = true;
      return zipEntry;
    }
    // 0xFFFFFFFF is the 32-bit size placeholder that ZIP64 uses. Such entries are rejected.
    if (zipEntry.getSize() == 4294967295L) {
      throw new bj("Files bigger than 4GiB are not supported.");
    }
    // Read the remaining data of the entry header.
    int extendedLength = headers.length() - 30;
    // Doubles until the header tail fits. For example, a 10000-byte tail grows 4096 to 8192 to
    // 16384.
    if (extendedLength > buffer.length) {
      int newLength = buffer.length + buffer.length;
      while (newLength < extendedLength) {
        newLength += newLength;
      }
      buffer = Arrays.copyOf(buffer, newLength);
    }
    if (!readHeaderBytes(extendedLength)) {
      // Reached the end of the stream without finding the archive marker headers.
      this.done = true;
      return headers.readEntry();
    }
    // Try to build the entry handle.
    zipEntry = headers.readEntry();
    // Bounds read to this entry's data.
    remaining = zipEntry.getSize();
    return zipEntry;
  }

  public boolean isDone() {
    return done;
  }
}
