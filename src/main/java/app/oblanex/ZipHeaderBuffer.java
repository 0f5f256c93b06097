package app.oblanex;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Collects the bytes of one ZIP local file header. readEntry parses what is there; once the whole
 * header (or the end of the entries) is read, the buffer starts over for the next header.
 */
public final class ZipHeaderBuffer {
    public static final int LOCAL_FILE_HEADER = 0x04034b50;
    public static final int FIXED_LENGTH = 30;

    public final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    public final void append(byte[] buffer, int offset, int length) {
        bytes.write(buffer, offset, length);
    }

    /**
     * The whole header's length: the fixed 30 bytes, the name and the extra field.
     */
    public final int length() {
        byte[] data = bytes.toByteArray();
        if (data.length < FIXED_LENGTH) {
            return FIXED_LENGTH;
        }
        return FIXED_LENGTH + readShort(data, 26) + readShort(data, 28);
    }

    public final ZipEntryInfo readEntry() {
        byte[] data = bytes.toByteArray();
        if (data.length < FIXED_LENGTH) {
            return new ZipEntryInfo(null, -1, -1, false, false, data);
        }
        // Any other signature (a central directory record) ends the entries.
        if (readInt(data, 0) != LOCAL_FILE_HEADER) {
            bytes.reset();
            return new ZipEntryInfo(null, -1, -1, false, true, data);
        }
        int compressionMethod = readShort(data, 8);
        long compressedSize = readInt(data, 18) & 0xFFFFFFFFL;
        int nameLength = readShort(data, 26);
        if (data.length < length()) {
            return new ZipEntryInfo(null, compressedSize, compressionMethod, false, false, data);
        }
        String name = new String(data, FIXED_LENGTH, nameLength, StandardCharsets.UTF_8);
        bytes.reset();
        return new ZipEntryInfo(name, compressedSize, compressionMethod, name.endsWith("/"), false, data);
    }

    private static int readShort(byte[] data, int offset) {
        return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8;
    }

    private static int readInt(byte[] data, int offset) {
        return readShort(data, offset) | readShort(data, offset + 2) << 16;
    }
}
