/*
 * Forms a chain of prop sources. Each final method first asks whether this source has a URL for
 * the prop; if it does, it tries its own lookup through one of the abstract hooks. When either
 * step fails, the prop is passed to nextSource, and the last link answers null or false.
 */
package prop;

import android.text.TextUtils;
import android.util.Pair;

import com.quatalio.mars.data.model.chat.VPBProp;
import com.quatalio.mars.module.chat.helper.SourceType;

/**
 * Prop source that delegates to the next source in the chain whenever it has
 * no URL for the prop or cannot produce a result itself.
 */
public abstract class AbstractPropSource implements PropSource {
    /**
     * Null marks the end of the chain.
     */
    public PropSource nextSource;

    @Override
    public final String getSourcePath(VPBProp prop) {
        if (!hasUrl(prop)) {
            return nextSource != null ? nextSource.getSourcePath(prop) : null;
        }
        // A non-empty result is returned as is, so the path handed back here may be a URL rather
        // than a local file.
        String activeUrl = getActiveUrl(prop);
        if (!TextUtils.isEmpty(activeUrl)) {
            return activeUrl;
        }
        return nextSource != null ? nextSource.getSourcePath(prop) : null;
    }
    @Override
    public final boolean isCached(VPBProp prop) {
        if (!hasUrl(prop)) {
            return nextSource != null && nextSource.isCached(prop);
        }
        if (hasCachedFile(prop)) {
            return true;
        }
        return nextSource != null && nextSource.isCached(prop);
    }

    @Override
    public final Pair<String, SourceType> getSourceAndType(VPBProp prop) {
        if (!hasUrl(prop)) {
            return nextSource != null ? nextSource.getSourceAndType(prop) : null;
        }
        String localFilePath = getLocalFilePath(prop);
        if (!TextUtils.isEmpty(localFilePath)) {
            // Pairs the local path with this source's own type, so the caller can tell which link
            // in the chain answered.
            return new Pair<>(localFilePath, getSourceType());
        }
        return nextSource != null ? nextSource.getSourceAndType(prop) : null;
    }

    @Override
    public final boolean isReady(VPBProp prop) {
        if (!hasUrl(prop)) {
            return nextSource != null && nextSource.isReady(prop);
        }
        if (hasLocalFile(prop)) {
            return true;
        }
        return nextSource != null && nextSource.isReady(prop);
    }

    public abstract String getLocalFilePath(VPBProp prop);

    public abstract boolean hasLocalFile(VPBProp prop);

    public abstract String getActiveUrl(VPBProp prop);

    public abstract boolean hasCachedFile(VPBProp prop);

    /**
     * Returns the newly linked source rather than this one, so a.setNextSource(b) yields b.
     */
    public PropSource setNextSource(PropSource prop) {
        this.nextSource = prop;
        return nextSource;
    }
}
