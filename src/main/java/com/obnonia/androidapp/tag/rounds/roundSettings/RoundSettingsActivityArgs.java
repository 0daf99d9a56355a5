/*
 * Carries the three navigation arguments of the round settings screen and converts them to and
 * from an Android Bundle under the keys "serializedCourse", "roundUuid" and "mode". toBundle
 * writes both strings directly and stores the mode as a Parcelable or a Serializable, depending on
 * which interface its type implements. Companion.fromBundle reads the same keys back and throws
 * when any of them is absent. equals, hashCode and toString cover all three fields.
 */
package com.obnonia.androidapp.tag.rounds.roundSettings;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class RoundSettingsActivityArgs implements NavArgs {
  /**
   * The Companion constructor is private, so this is the only Companion instance.
   */
  public static final Companion Companion = new Companion();

  private final String serializedCourse;
  private final String roundUuid;
  private final RoundSettingsMode mode;

  public RoundSettingsActivityArgs(String serializedCourse, String roundUuid, RoundSettingsMode mode) {
    this.serializedCourse = serializedCourse;
    this.roundUuid = roundUuid;
    this.mode = mode;
  }

  public static final RoundSettingsActivityArgs fromBundle(Bundle bundle) {
    return Companion.fromBundle(bundle);
  }

  public final RoundSettingsMode getMode() {
    return this.mode;
  }

  public final String getRoundUuid() {
    return this.roundUuid;
  }

  public final String getSerializedCourse() {
    return this.serializedCourse;
  }

  public final Bundle toBundle() {
    Bundle result = new Bundle();
    result.putString("serializedCourse", this.serializedCourse);
    result.putString("roundUuid", this.roundUuid);
    // Parcelable is tested first, so a type that implements both interfaces is stored as a
    // Parcelable; if it implements neither, the call throws instead of returning a Bundle.
    if (Parcelable.class.isAssignableFrom(RoundSettingsMode.class)) {
      result.putParcelable("mode", (Parcelable) (Object) this.mode);
    } else if (Serializable.class.isAssignableFrom(RoundSettingsMode.class)) {
      result.putSerializable("mode", (Serializable) this.mode);
    } else {
      throw new UnsupportedOperationException(RoundSettingsMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
    return result;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof RoundSettingsActivityArgs)) {
      return false;
    }
    RoundSettingsActivityArgs that = (RoundSettingsActivityArgs) other;
    if (!Intrinsics.areEqual(this.serializedCourse, that.serializedCourse)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.roundUuid, that.roundUuid)) {
      return false;
    }
    // Mode is compared by reference, while the strings use a comparison that tolerates null.
    return this.mode == that.mode;
  }

  @Override
  public int hashCode() {
    // A null string adds 0; for example, with both strings null the result is just the mode's hash
    // code.
    int result = this.serializedCourse == null ? 0 : this.serializedCourse.hashCode();
    result = result * 31 + (this.roundUuid == null ? 0 : this.roundUuid.hashCode());
    return result * 31 + this.mode.hashCode();
  }

  @Override
  public String toString() {
    return "RoundSettingsActivityArgs(serializedCourse=" + this.serializedCourse + ", roundUuid=" + this.roundUuid + ", mode=" + this.mode + ")";
  }

  public static final class Companion {
    private Companion() {
    }

    public final RoundSettingsActivityArgs fromBundle(Bundle bundle) {
      // The class loader must be set before any read so that Parcelable or Serializable values can
      // be resolved against this app's classes.
      bundle.setClassLoader(RoundSettingsActivityArgs.class.getClassLoader());
      String serializedCourse;
      // containsKey only proves that the key exists, so a key holding null is accepted and yields
      // null, unlike mode below.
      if (bundle.containsKey("serializedCourse")) {
        serializedCourse = bundle.getString("serializedCourse");
      } else {
        throw new IllegalArgumentException("Required argument \"serializedCourse\" is missing and does not have an android:defaultValue");
      }
      String roundUuid;
      if (bundle.containsKey("roundUuid")) {
        roundUuid = bundle.getString("roundUuid");
      } else {
        throw new IllegalArgumentException("Required argument \"roundUuid\" is missing and does not have an android:defaultValue");
      }
      RoundSettingsMode mode;
      if (bundle.containsKey("mode")) {
        if (Parcelable.class.isAssignableFrom(RoundSettingsMode.class)
            || Serializable.class.isAssignableFrom(RoundSettingsMode.class)) {
          // get returns whatever object was stored, and the cast then fails if that object is not
          // a RoundSettingsMode.
          mode = (RoundSettingsMode) bundle.get("mode");
        } else {
          throw new UnsupportedOperationException(RoundSettingsMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        if (mode == null) {
          throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
        }
      } else {
        throw new IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue");
      }
      return new RoundSettingsActivityArgs(serializedCourse, roundUuid, mode);
    }
  }
}
