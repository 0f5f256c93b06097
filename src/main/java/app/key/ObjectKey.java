/*
 * Wraps a non-null object as a Glide cache key. Equality and hash code come from the wrapped
 * object, while the disk-cache digest gets the bytes of its toString. Two objects that are unequal
 * but print the same text therefore feed identical bytes to the digest.
 */
package app.key;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.util.Preconditions;

/**
 * A {@link Key} implementation that uses the
 * {@link Object#toString()} method of the original object to update
 * the digest.
 */
public final class ObjectKey implements Key {
  public final Object object;

  public ObjectKey(@NonNull Object object) {
    // A null object is rejected here, so equals, hashCode and the digest can dereference it
    // without checks.
    Preconditions.checkNotNull(object);
    this.object = object;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return object.equals(other.object);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return object.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{" + "object=" + object + '}';
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // The text is encoded with the CHARSET constant inherited from Key.
    messageDigest.update(object.toString().getBytes(CHARSET));
  }
}
