package app.domain.watch

/**
 * What the paired watch reported about itself.
 */
data class WatchInfo(val serialNumber: String, val sku: String, val appVersionName: String)
