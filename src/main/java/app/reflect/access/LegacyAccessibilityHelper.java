/*
 * Calls setAccessible(true) directly; AccessibilityHelper.instance picks this below Java 9.
 */
package app.reflect.access;

import java.lang.reflect.AccessibleObject;

/**
 * 版本低于9时使用的可访问性助手实现
 */
public final class LegacyAccessibilityHelper extends AccessibilityHelper {
    
    @Override
    public void makeAccessible(AccessibleObject member) {
        member.setAccessible(true);
    }
}
