/*
 * Keeps a list of the MemoryTrimmable objects registered with it. Null is ignored, and the same
 * object can be added more than once.
 */
package app.util;

import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;

import java.util.LinkedList;

public final class TrimmableRegistry implements MemoryTrimmableRegistry {

    // 所有需要裁剪的item，保存在一个list里
    public final LinkedList<MemoryTrimmable> trimmables = new LinkedList<>();

    @Override
    public void registerMemoryTrimmable(MemoryTrimmable memoryTrimmable) {
        if (memoryTrimmable != null) {
            // 收集到registry里
            trimmables.add(memoryTrimmable);
        }
    }

    @Override
    public void unregisterMemoryTrimmable(MemoryTrimmable memoryTrimmable) {
        if (memoryTrimmable != null) {
            // Removes only the first matching entry, so an object added twice must be unregistered
            // twice.
            trimmables.remove(memoryTrimmable);
        }
    }
}
