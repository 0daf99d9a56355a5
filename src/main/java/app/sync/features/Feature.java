package app.sync.features;

/**
 * Flags checked by SyncFeatures: LOCAL_SYNC gates local sync, and JWT_TOKEN drives hasJwtToken.
 */
public enum Feature {
  LOCAL_SYNC,
  JWT_TOKEN
}
