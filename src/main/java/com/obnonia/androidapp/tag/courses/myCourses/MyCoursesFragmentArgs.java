/*
 * Navigation arguments that hold one MyCoursesFragmentType, defaulting to SETUP_ROUND. fromBundle
 * delegates to Companion.create, which reads the "type" key. Equality, hashing and toString depend
 * only on that type.
 */
package com.obnonia.androidapp.tag.courses.myCourses;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;

public final class MyCoursesFragmentArgs implements NavArgs {
  public static final Companion Companion = new Companion();
  private final MyCoursesFragmentType type;

  public MyCoursesFragmentArgs(MyCoursesFragmentType type) {
    this.type = type;
  }

  public MyCoursesFragmentArgs() {
    this(MyCoursesFragmentType.SETUP_ROUND);
  }

  public static final MyCoursesFragmentArgs fromBundle(Bundle bundle) {
    return Companion.create(bundle);
  }

  public final MyCoursesFragmentType getType() {
    return this.type;
  }


  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof MyCoursesFragmentArgs)) {
      return false;
    }
    MyCoursesFragmentArgs args = (MyCoursesFragmentArgs) other;
    return this.type == args.type;
  }

  @Override
  public int hashCode() {
    return this.type.hashCode();
  }

  @Override
  public String toString() {
    return "MyCoursesFragmentArgs(type=" + this.type + ")";
  }

  public static final class Companion {

    private Companion() {}

    public final MyCoursesFragmentArgs create(Bundle bundle) {
      // The bundle's class loader is set so that it can unmarshal the stored enum.
      bundle.setClassLoader(MyCoursesFragmentArgs.class.getClassLoader());
      MyCoursesFragmentType type;
      if (bundle.containsKey("type")) {
        // A Java enum always implements Serializable, so this check passes for
        // MyCoursesFragmentType.
        if (!Parcelable.class.isAssignableFrom(MyCoursesFragmentType.class) && !Serializable.class.isAssignableFrom(MyCoursesFragmentType.class)) {
          throw new UnsupportedOperationException(MyCoursesFragmentType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }

        // A value of another type under "type" fails this cast. A stored null throws
        // IllegalArgumentException instead of falling back to the default.
        type = (MyCoursesFragmentType) bundle.get("type");
        if (type == null) {
          throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
        }
      } else {
        // A missing key falls back to the same default as the no-argument constructor.
        type = MyCoursesFragmentType.SETUP_ROUND;
      }

      return new MyCoursesFragmentArgs(type);
    }
  }
}
