/*
 * Holds a user id or a tenant id. Each factory sets only its own field and leaves the other null,
 * so a caller can tell which kind was given by checking for null.
 */
package auth.internal;

import androidx.annotation.Nullable;

public final class AuthIdentifier {
  @Nullable public String userId;
  @Nullable public String tenantId;

  public static AuthIdentifier withUserId(String userId) {
    AuthIdentifier result = new AuthIdentifier();
    result.userId = userId;
    return result;
  }

  public static AuthIdentifier withTenantId(String tenantId) {
    AuthIdentifier result = new AuthIdentifier();
    result.tenantId = tenantId;
    return result;
  }

  @Nullable
  public final String getUserId() {
    return userId;
  }

  @Nullable
  public final String getTenantId() {
    return tenantId;
  }
}
