/*
 * Holds a pack's storage method, path and assets path as an immutable value that implements the
 * asset-pack location type. The accessors return the fields as set. Equality, hashing and text all
 * use the same three fields, so two instances that compare equal also hash alike.
 */
package app.oblanex;

import androidx.annotation.Nullable;

import com.google.android.play.core.assetpacks.AssetPackLocation;

public final class AssetPackLocationData extends AssetPackLocation {

  public final int packStorageMethod;

  @Nullable public final String path;

  /** The path to the pack's assets. */
  @Nullable public final String assetsPath;

  /**
   * Both paths may be null. The storage method is stored as given, without range checks.
   */
  public AssetPackLocationData(int packStorageMethod, @Nullable String path, @Nullable String assetsPath) {
    this.packStorageMethod = packStorageMethod;
    this.path = path;
    this.assetsPath = assetsPath;
  }

  @Override
  public int packStorageMethod() {
    return packStorageMethod;
  }

  @Nullable
  @Override
  public String path() {
    return this.path;
  }

  @Nullable
  @Override
  public String assetsPath() {
    return this.assetsPath;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the other object's accessors, so an instance of any other location
    // implementation with the same three values is equal. Two null paths count as equal.
    if (o instanceof AssetPackLocation) {
      AssetPackLocation that = (AssetPackLocation) o;
        return (this.packStorageMethod == that.packStorageMethod())
             && ((this.path == null) ? (that.path() == null) : this.path.equals(that.path()))
             && ((this.assetsPath == null) ? (that.assetsPath() == null) : this.assetsPath.equals(that.assetsPath()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in the
    // field. A null string adds 0, and int overflow wraps silently.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.packStorageMethod;
    h$ *= 1000003;
    h$ ^= (path == null) ? 0 : this.path.hashCode();
    h$ *= 1000003;
    h$ ^= (assetsPath == null) ? 0 : this.assetsPath.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    // The label is the interface name rather than this class's name.
    return "AssetPackLocation{"
         + "packStorageMethod=" + packStorageMethod + ", "
         + "path=" + path + ", "
         + "assetsPath=" + assetsPath
         + "}";
  }
  
}
