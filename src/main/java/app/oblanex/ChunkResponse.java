/*
 * Immutable pack status that carries one chunk of a file. The error code and message go to
 * PackStatusBase, while the other fields place the chunk by session, path, offset, length and
 * chunk numbering, with the data supplied as a stream.
 */
package app.oblanex;

import java.io.InputStream;

// Pack status that carries one chunk of a file together with its position.
public final class ChunkResponse extends PackStatusBase {

    public final int index;
    public final int flags;
    public final long length;
    public final InputStream stream;
    public final int sessionId;
    public final int chunkCount;
    public final long offset;
    public final String filePath;
    public final int chunkIndex;

    public ChunkResponse(int errorCode, String errorMsg, int sessionId, long offset, String filePath, int index,
            int chunkIndex, int chunkCount, long length, int flags, InputStream stream) {
        super(errorCode, errorMsg);
        this.sessionId = sessionId;
        this.offset = offset;
        this.filePath = filePath;
        this.index = index;
        this.chunkIndex = chunkIndex;
        this.chunkCount = chunkCount;
        this.length = length;
        this.flags = flags;
        this.stream = stream;
    }

    /**
     * chunkIndex counts from zero against chunkCount: with chunkCount 4, only chunkIndex 3 gives 3
     * + 1 == 4.
     */
    public final boolean isLastChunk() {
        return chunkIndex + 1 == this.chunkCount;
    }
}
