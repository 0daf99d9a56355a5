/*
 * Carries the complete-account screen's navigation arguments: email, password, newsletter flag,
 * toolbar flag and login method. fromBundle reads them with per-key defaults and null checks, and
 * toBundle writes them back under the same keys. equals and hashCode compare all five fields, so
 * argument sets with the same values are interchangeable.
 */
package com.obnonia.androidapp.tag.account.complete;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CompleteAccountFragmentArgs implements NavArgs {

   public static final Companion Companion = new Companion(null);
   private final String email;
   private final String password;
   private final boolean newsletter;
   private final boolean showToolbar;
   /**
    * May be null; unlike email and password, it is not null-checked in the constructor or in
    * fromBundle.
    */
   private final String loginMethod;

   public CompleteAccountFragmentArgs(String email, String password, boolean newsletter,
                                      boolean showToolbar, String loginMethod) {
      // Email and password must be non-null, and a null throws here, so callers that want defaults
      // pass empty strings.
      Intrinsics.checkNotNullParameter(email, "email");
      Intrinsics.checkNotNullParameter(password, "password");
      this.email = email;
      this.password = password;
      this.newsletter = newsletter;
      this.showToolbar = showToolbar;
      this.loginMethod = loginMethod;
   }

   public static final CompleteAccountFragmentArgs fromBundle(Bundle bundle) {
      return Companion.fromBundle(bundle);
   }

   public final String getLoginMethod() {
      return loginMethod;
   }

   public final boolean getShowToolbar() {
      return showToolbar;
   }

   /**
    * The keys must match those read in fromBundle, so a round trip rebuilds equal arguments.
    */
   public final Bundle toBundle() {
      Bundle bundle = new Bundle();
      bundle.putString("email", this.email);
      bundle.putString("password", this.password);
      bundle.putBoolean("newsletter", this.newsletter);
      bundle.putBoolean("showToolbar", this.showToolbar);
      bundle.putString("loginMethod", this.loginMethod);
      return bundle;
   }

   @Override
   public String toString() {
      return "CompleteAccountFragmentArgs(email=" + this.email + ", password=" + this.password + ", newsletter=" + this.newsletter + ", showToolbar=" + this.showToolbar + ", loginMethod=" + this.loginMethod + ")";
   }

   @Override
   public int hashCode() {
      // Uses a 31-multiplier chain over the fields in declaration order; each boolean adds 1 or 0,
      // and a null login method adds 0.
      int result = this.email.hashCode() * 31 + this.password.hashCode();
      result = result * 31 + (this.newsletter ? 1 : 0);
      result = result * 31 + (this.showToolbar ? 1 : 0);
      return result * 31 + (this.loginMethod == null ? 0 : this.loginMethod.hashCode());
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CompleteAccountFragmentArgs)) {
         return false;
      } else {
         CompleteAccountFragmentArgs args = (CompleteAccountFragmentArgs) other;
         if (!Intrinsics.areEqual(this.email, args.email)) {
            return false;
         } else if (!Intrinsics.areEqual(this.password, args.password)) {
            return false;
         } else if (this.newsletter != args.newsletter) {
            return false;
         } else if (this.showToolbar != args.showToolbar) {
            return false;
         } else {
            return Intrinsics.areEqual(this.loginMethod, args.loginMethod);
         }
      }
   }

   // Arguments flagged in the mask take their default values.
   public CompleteAccountFragmentArgs(String email, String password, boolean newsletter,
                                      boolean showToolbar, String loginMethod, int mask, DefaultConstructorMarker marker) {
      // Bits 1, 2, 4 and 8 select defaults for email, password, newsletter and showToolbar, and
      // loginMethod has no bit. For mask 9, email becomes "" and showToolbar becomes true, while
      // the other values are kept.
      this((mask & 1) != 0 ? "" : email,
           (mask & 2) != 0 ? "" : password,
           (mask & 4) != 0 ? false : newsletter,
           (mask & 8) != 0 ? true : showToolbar,
           loginMethod);
   }

   public static final class Companion {

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final CompleteAccountFragmentArgs fromBundle(Bundle bundle) {
         // Set before reading, so any values the bundle unparcels resolve with this app's class
         // loader.
         bundle.setClassLoader(CompleteAccountFragmentArgs.class.getClassLoader());
         String email;
         if (bundle.containsKey("email")) {
            email = bundle.getString("email");
            // A present key with a null value is rejected, while an absent key falls back to an
            // empty string.
            if (email == null) {
               throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
            }
         } else {
            email = "";
         }
         String password = "";
         if (bundle.containsKey("password")) {
            password = bundle.getString("password");
            if (password == null) {
               throw new IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.");
            }
         }
         boolean newsletter = bundle.containsKey("newsletter") ? bundle.getBoolean("newsletter") : false;
         // Absent flags default to false for newsletter and true for showToolbar, the same
         // defaults the mask constructor uses.
         boolean showToolbar = bundle.containsKey("showToolbar") ? bundle.getBoolean("showToolbar") : true;
         // The loginMethod key must be present, but its value may still be null.
         if (!bundle.containsKey("loginMethod")) {
            throw new IllegalArgumentException("Required argument \"loginMethod\" is missing and does not have an android:defaultValue");
         }
         String loginMethod = bundle.getString("loginMethod");
         return new CompleteAccountFragmentArgs(email, password, newsletter, showToolbar, loginMethod);
      }
   }
}
