/*
 * Supplies Kotlin's default platform Random as a PlatformThreadLocalRandom, created fresh on each
 * call.
 */
package app.random;

import kotlin.random.Random;

import annotation.KeepAnnotation;
import kotlin.internal.PlatformImplementations;
import kotlin.random.jdk8.PlatformThreadLocalRandom;

@KeepAnnotation
public class RandomFactory extends PlatformImplementations{
    @Override
    public Random defaultPlatformRandom() {
        return new PlatformThreadLocalRandom();
    }
}
