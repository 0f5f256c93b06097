/*
 * Wraps one asset pack's download state (name, status, error, byte counts, progress and update
 * availability) as an immutable value that implements the pack-state type. fromBundle builds it
 * from a service bundle and lets a Loader replace the raw status before the value is stored. The
 * name must be non-null because equality and hashing dereference it. Equality and hashing cover
 * all seven fields in the same order.
 */
package app.oblanex;

import android.os.Bundle;

import com.google.android.play.core.assetpacks.AssetPackState;

public final class AssetPackStateData extends AssetPackState {

  public final String name;

  public final int status;

  public final int errorCode;

  public final long bytesDownloaded;

  public final long totalBytesToDownload;

  public final int transferProgressPercentage;

  public final int updateAvailability;

  public AssetPackStateData(
      String name,
      int status,
      int errorCode,
      long bytesDownloaded,
      long totalBytesToDownload,
      int transferProgressPercentage,
      int updateAvailability) {
    // Checked here so that equals, hashCode and name() never meet a null name later.
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    this.status = status;
    this.errorCode = errorCode;
    this.bytesDownloaded = bytesDownloaded;
    this.totalBytesToDownload = totalBytesToDownload;
    this.transferProgressPercentage = transferProgressPercentage;
    this.updateAvailability = updateAvailability;
  }

  /**
   * Reads one pack's state from the service's bundle, where each value's key is its name, a colon
   * and the pack name ("status:main"). The loader may change the status that the bundle gives.
   */
  public static AssetPackStateData fromBundle(Bundle bundle, String name, Settings2 settings, Loader loader) {
    // Bundle getters return 0 for a missing key, so a pack name absent from the bundle yields
    // zeros in every numeric field. It also yields whatever status the loader maps 0 to.
    int status = loader.load(bundle.getInt("status:" + name), name);
    return new AssetPackStateData(name, status, bundle.getInt("error_code:" + name),
        bundle.getLong("bytes_downloaded:" + name), bundle.getLong("total_bytes_to_download:" + name),
        bundle.getInt("transfer_progress:" + name), bundle.getInt("update_availability:" + name));
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public int status() {
    return status;
  }

  @Override
  public int errorCode() {
    return errorCode;
  }

  @Override
  public long bytesDownloaded() {
    return bytesDownloaded;
  }

  @Override
  public long totalBytesToDownload() {
    return totalBytesToDownload;
  }

  @Override
  public int transferProgressPercentage() {
    return transferProgressPercentage;
  }

  @Override
  public int updateAvailability() {
    return updateAvailability;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any pack-state implementation and reads it through its accessors, so equality does
    // not depend on the concrete class.
    if (o instanceof AssetPackState) {
      AssetPackState that = (AssetPackState) o;
        // Only the name is compared with equals(). Every other field is a primitive compared with
        // ==.
        return (this.name.equals(that.name()))
             && (this.status == that.status())
             && (this.errorCode == that.errorCode())
             && (this.bytesDownloaded == that.bytesDownloaded())
             && (this.totalBytesToDownload == that.totalBytesToDownload())
             && (this.transferProgressPercentage == that.transferProgressPercentage())
             && (this.updateAvailability == that.updateAvailability());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.name.hashCode();
    h$ *= 1000003;
    h$ ^= this.status;
    h$ *= 1000003;
    h$ ^= this.errorCode;
    h$ *= 1000003;
    // The compound XOR narrows the long to int, so the high and low 32-bit halves are folded
    // together. For example, 0x100000002 has high half 1 and low half 2, so it contributes 3.
    h$ ^= (this.bytesDownloaded >>> 32) ^ this.bytesDownloaded;
    h$ *= 1000003;
    h$ ^= (this.totalBytesToDownload >>> 32) ^ this.totalBytesToDownload;
    h$ *= 1000003;
    h$ ^= this.transferProgressPercentage;
    h$ *= 1000003;
    h$ ^= this.updateAvailability;
    return h$;
  }

  @Override
  public String toString() {
    // Uses the interface name as its label, and the name appears unquoted.
    return "AssetPackState{"
         + "name=" + name + ", "
         + "status=" + status + ", "
         + "errorCode=" + errorCode + ", "
         + "bytesDownloaded=" + bytesDownloaded + ", "
         + "totalBytesToDownload=" + totalBytesToDownload + ", "
         + "transferProgressPercentage=" + transferProgressPercentage + ", "
         + "updateAvailability=" + updateAvailability
         + "}";
  }

}
