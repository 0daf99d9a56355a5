/*
 * Returns true only if every bit of mask is set in flags: flags 0b0110 with mask 0b0100 gives
 * true, and a zero mask always gives true.
 */
package app.sync.features;

public final class FeatureBits {
  public static final boolean hasFlags(int flags, int mask) {
    return (flags & mask) == mask;
  }
}
