package app.random;

import kotlin.random.Random;

import annotation.KeepAnnotation;
import randombase.RandomFactoryBase;
import randomimpl.DefaultRandom;

/**
 * Keep the annotation so this class is kept by name.
 */
@KeepAnnotation
public class RandomFactory extends RandomFactoryBase{
    @Override
    public Random create() {
        return new DefaultRandom();
    }
}
