/*
 * Supplies flag values that never vary through one shared instance: the flag is always
 * BooleanConstants.TRUE and the version always the string "999".
 */
package auth.internal;

/**
 * Flag provider that returns fixed values.
 */
public final class FixedFlagProvider implements FlagProvider {
  public static final FixedFlagProvider instance = new FixedFlagProvider();
  public static FixedFlagProvider getInstance() {
    return instance;
  }

  @Override
  public Boolean getFlag() {
    return BooleanConstants.TRUE;
  }

  @Override
  public String getVersion() {
    return "999";
  }
}
