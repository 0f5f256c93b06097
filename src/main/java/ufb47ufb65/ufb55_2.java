package ufb47ufb65;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Class annotation of the app's click listeners (new class). It carries no members and nothing
 * reads it.
 */
@Target(ElementType.TYPE)
public @interface ufb55_2 {
}
