package auth.internal;

/**
 * A feature flag and the version it is read at.
 */
public interface FlagProvider {
  Boolean getFlag();

  String getVersion();
}
