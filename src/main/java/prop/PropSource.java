/*
 * Contract for finding a prop's playable resource: whether it has a URL, whether it is cached or
 * ready, its path, and the path paired with its source type.
 */
package prop;

import android.util.Pair;

import com.quatalio.mars.data.model.chat.VPBProp;
import com.quatalio.mars.module.chat.helper.SourceType;

/**
 * Resolves playable resources for a {@link VPBProp}.
 */
public interface PropSource {
    SourceType getSourceType();
    boolean isCached(VPBProp prop);
    boolean isReady(VPBProp prop);
    Pair<String, SourceType> getSourceAndType(VPBProp prop);
    boolean hasUrl(VPBProp prop);
    String getSourcePath(VPBProp prop);
}
