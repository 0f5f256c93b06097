/*
 * Value holder for asset pack download state, made of a total byte count and a map from String
 * keys to AssetPackState, both exposed through the AssetPackStates getters. Equality, hashing and
 * the text form are derived from just these two fields.
 */
package app.oblanex;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.Map;

public final class AssetPackStates2 extends AssetPackStates {

  public final long totalBytes;
  public final Map<String, AssetPackState> packStates;

  public AssetPackStates2(long totalBytes, Map<String, AssetPackState> packStates) {
    this.totalBytes = totalBytes;
    this.packStates = packStates;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    } else {
      AssetPackStates packStates1;
      // Accepts any AssetPackStates, not only this class, and compares through its getters, so an
      // instance of another subclass with the same byte count and an equal map counts as equal.
      if (o instanceof AssetPackStates
          && this.totalBytes == (packStates1 = (AssetPackStates) o).getTotalBytes()
          && this.packStates.equals(packStates1.getPackStates())) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final int hashCode() {
    long totalBytes1 = this.totalBytes;
    // Folds the 64-bit total into an int by XORing its high and low halves, XORs in a constant,
    // multiplies by 1000003, then XORs in the map's hash.
    return ((int) (totalBytes1 ^ (totalBytes1 >>> 32)) ^ 0xf4243) * 1000003 ^ this.packStates.hashCode();
  }

  @Override
  public final String toString() {
    long totalBytes = this.totalBytes;
    String packStates = String.valueOf(this.packStates);
    return new StringBuilder(61 + String.valueOf(packStates).length())
        .append("AssetPackStates{totalBytes=")
        .append(totalBytes)
        .append(", packStates=")
        .append(packStates)
        .append("}")
        .toString();
  }

  @Override
  public final long getTotalBytes() {
    return this.totalBytes;
  }

  @Override
  public final Map<String, AssetPackState> getPackStates() {
    return this.packStates;
  }
}
