/*
 * Represents one row of the authentication table: an integer id, the access and refresh tokens,
 * their expiry times in epoch milliseconds, and the client id they belong to.
 * AuthenticationDaoImpl binds and reads these fields in column order, and AuthenticationEntityKt
 * builds instances from token responses. Instances are immutable, and equality and hashing cover
 * all six fields.
 */
package auth.database;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AuthenticationEntity {

  private final int id;
  private final String accessToken;
  private final long accessTokenExpirationTimestamp;
  private final String refreshToken;
  /**
   * Boxed so that a row can hold no refresh expiry, while the access expiry is a primitive and is
   * always present.
   */
  private final Long refreshTokenExpirationTimestamp;
  private final String clientId;

  /** The timestamp the access token expires in milliseconds since epoch. */
  public long getAccessTokenExpirationTimestamp() {
    return accessTokenExpirationTimestamp;
  }

  /** The timestamp the refresh token expires in milliseconds since epoch. */
  public Long getRefreshTokenExpirationTimestamp() {
    return refreshTokenExpirationTimestamp;
  }

  public AuthenticationEntity(
      int id,
      String accessToken,
      long accessTokenExpirationTimestamp,
      String refreshToken,
      Long refreshTokenExpirationTimestamp,
      String clientId) {
    // Stores every argument as given, with no checks.
    this.id = id;
    this.accessToken = accessToken;
    this.accessTokenExpirationTimestamp = accessTokenExpirationTimestamp;
    this.refreshToken = refreshToken;
    this.refreshTokenExpirationTimestamp = refreshTokenExpirationTimestamp;
    this.clientId = clientId;
  }

  @Override
  public String toString() {
    return "AuthenticationEntity(id="
        + this.id
        + ", accessToken="
        + this.accessToken
        + ", accessTokenExpirationTimestampInMillis="
        + this.accessTokenExpirationTimestamp
        + ", refreshToken="
        + this.refreshToken
        + ", refreshTokenExpirationTimestampInMillis="
        + this.refreshTokenExpirationTimestamp
        + ", clientId="
        + this.clientId
        + ")";
  }

  @Override
  public int hashCode() {
    // Starts from id and folds in each field with the multiplier 31; a null refresh token or a
    // null refresh expiry counts as 0.
    int result = this.id;
    result = result * 31 + this.accessToken.hashCode();
    result = result * 31 + Long.hashCode(this.accessTokenExpirationTimestamp);
    result = result * 31 + (this.refreshToken == null ? 0 : this.refreshToken.hashCode());
    result =
        result * 31
            + (this.refreshTokenExpirationTimestamp == null
                ? 0
                : this.refreshTokenExpirationTimestamp.hashCode());
    result = result * 31 + this.clientId.hashCode();
    return result;
  }

  @Override
  public boolean equals(Object other) {
    AuthenticationEntity entity;
    if (this != other) {
      if (other instanceof AuthenticationEntity) {
        entity = (AuthenticationEntity) other;
        // id and the access expiry are primitives compared with !=, while the other fields go
        // through areEqual, where two nulls match.
        if (this.id != entity.id) {
          return false;
        }

        if (!Intrinsics.areEqual(this.accessToken, entity.accessToken)) {
          return false;
        }

        if (this.accessTokenExpirationTimestamp != entity.accessTokenExpirationTimestamp) {
          return false;
        }

        if (!Intrinsics.areEqual(this.refreshToken, entity.refreshToken)) {
          return false;
        }

        if (!Intrinsics.areEqual(this.refreshTokenExpirationTimestamp, entity.refreshTokenExpirationTimestamp)) {
          return false;
        }

        if (!Intrinsics.areEqual(this.clientId, entity.clientId)) {
          return false;
        }

        return true;
      }

      return false;
    }

    return true;
  }

  public int getId() {
    return id;
  }

  public String getAccessToken() {
    return accessToken;
  }

  public String getRefreshToken() {
    return refreshToken;
  }

  public String getClientId() {
    return clientId;
  }

  /** Bit 0 of {@code mask} replaces {@code id} with its default value 0. */
  public AuthenticationEntity(
      int id,
      String accessToken,
      long accessTokenExpirationTimestamp,
      String refreshToken,
      Long refreshTokenExpirationTimestamp,
      String clientId,
      int mask,
      DefaultConstructorMarker marker) {
    // Example: mask 1 with id 7 yields id 0, and mask 0 keeps 7. The marker argument is not read.
    this(
        (mask & 1) != 0 ? 0 : id,
        accessToken,
        accessTokenExpirationTimestamp,
        refreshToken,
        refreshTokenExpirationTimestamp,
        clientId);
  }
}
