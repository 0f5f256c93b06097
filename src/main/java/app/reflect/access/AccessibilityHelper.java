package app.reflect.access;

import java.lang.reflect.AccessibleObject;

import com.google.gson.internal.JavaVersion;

/**
 * 辅助类，用于设置反射成员的可访问性，规避Java语言访问控制检查
 */
public abstract class AccessibilityHelper {
    /**
     * Chosen once when the class loads; getMajorJavaVersion() is not consulted again afterwards.
     */
    public static final AccessibilityHelper instance =
            JavaVersion.getMajorJavaVersion() >= 9 ? new ModernAccessibilityHelper() : new LegacyAccessibilityHelper();


    public static AccessibilityHelper getInstance() {
        return instance;
    }

    public abstract void makeAccessible(AccessibleObject member);
}
