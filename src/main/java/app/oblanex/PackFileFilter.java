/*
 * Filename filter, shared as a single instance, that accepts names FileChecks.isPackFile accepts
 * and ignores the directory argument.
 */
package app.oblanex;

import java.io.File;
import java.io.FilenameFilter;

public final class PackFileFilter implements FilenameFilter {
  @Override
  public final boolean accept(File dir, String filename) {
    return FileChecks.isPackFile(filename);
  }

  public static final FilenameFilter INSTANCE = new PackFileFilter();
}
