package app.reflect.access;

import java.lang.reflect.AccessibleObject;

/**
 * Helper used from Java 9 on, where the module system may refuse setAccessible: a refused member
 * is left as it is.
 */
public final class ModernAccessibilityHelper extends AccessibilityHelper {

    @Override
    public void makeAccessible(AccessibleObject member) {
        try {
            member.setAccessible(true);
        } catch (RuntimeException ignored) {
        }
    }
}
