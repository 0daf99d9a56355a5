/*
 * Builds the navigation targets that leave the companion sign-in screen. Two private NavDirections
 * types carry the local actions: one to sign-up options with a fromCompanion flag, one to login
 * with an optional email. Each packs its single value into a Bundle under a fixed key. The
 * Companion singleton is the public entry: toLogin and toSignUpOptions build the local actions,
 * the Flow methods forward to GlobalDirections, and the Default statics replace arguments chosen
 * by a bit mask before forwarding.
 */
package com.welratix.golf.ui.sign.companion;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.welratix.golf.R;

import app.golf.navigation.graph.GlobalDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CompanionSignInDirections {
   /**
    * Single shared entry point; the marker argument is only there to reach the private
    * constructor.
    */
   public static final Companion Companion = new Companion(null);

   private static final class ActionToSignUpOptions implements NavDirections {
      private final boolean fromCompanion;

      public ActionToSignUpOptions() {
         // Mask 1 replaces the argument, so this always yields fromCompanion false.
         this(false, 1, null);
      }

      public ActionToSignUpOptions(boolean fromCompanion) {
         this.fromCompanion = fromCompanion;
      }

      @Override
      public int getActionId() {
         return R.id.action_companion_sign_in_to_sign_up_options;
      }

      @Override
      public Bundle getArguments() {
         Bundle bundle = new Bundle();
         // The destination reads the flag back from the Bundle under this exact key.
         bundle.putBoolean("fromCompanion", this.fromCompanion);
         return bundle;
      }

      @Override
      public boolean equals(Object other) {
         if (this != other) {
            if (other instanceof ActionToSignUpOptions) {
               ActionToSignUpOptions action = (ActionToSignUpOptions) other;
               // Only the flag is compared, because the action id is the same for every instance
               // of this type.
               if (this.fromCompanion == action.fromCompanion) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }

      @Override
      public int hashCode() {
         // Gives 1 for true and 0 for false, so equal actions always share a hash.
         int hash = this.fromCompanion ? 1 : 0;
         return hash != 0 ? 1 : hash;
      }

      @Override
      public String toString() {
         return "ActionCompanionSignInToSignUpOptions(fromCompanion=" + this.fromCompanion + ")";
      }

      // Bit 0 of mask selects the default value for fromCompanion.
      public ActionToSignUpOptions(boolean fromCompanion, int mask, DefaultConstructorMarker marker) {
         this((mask & 1) != 0 ? false : fromCompanion);
      }
   }

   private static final class ActionToLogin implements NavDirections {
      private final String email;

      public ActionToLogin() {
         // Mask 1 replaces the argument, so this always yields a null email.
         this(null, 1, null);
      }

      public ActionToLogin(String email) {
         this.email = email;
      }

      @Override
      public int getActionId() {
         return R.id.action_companion_sign_in_to_login;
      }

      @Override
      public Bundle getArguments() {
         Bundle bundle = new Bundle();
         // A null email is still stored under the key, as a null value.
         bundle.putString("email", this.email);
         return bundle;
      }

      // Bit 0 of mask selects the default value for email.
      public ActionToLogin(String email, int mask, DefaultConstructorMarker marker) {
         this((mask & 1) != 0 ? null : email);
      }

      @Override
      public boolean equals(Object other) {
         if (this != other) {
            if (other instanceof ActionToLogin) {
               ActionToLogin action = (ActionToLogin) other;
               // Null-safe comparison: two actions with null emails are equal.
               if (Intrinsics.areEqual(this.email, action.email)) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }

      @Override
      public int hashCode() {
         String email = this.email;
         int hash;
         // A null email hashes to 0, which matches equals treating two nulls as equal.
         if (email != null) {
            hash = email.hashCode();
         } else {
            hash = 0;
         }

         return hash;
      }

      @Override
      public String toString() {
         return "ActionCompanionSignInToLogin(email=" + this.email + ")";
      }
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      // Bit 0 of mask selects the default value for fromCompanion.
      public static NavDirections toSignUpOptionsFlowDefault(Companion companion, boolean fromCompanion, int mask, Object marker) {
         // For example, mask 1 ignores the caller's true and forwards false, while mask 0 forwards
         // the caller's value unchanged.
         if ((mask & 1) != 0) {
            fromCompanion = false;
         }

         return companion.toSignUpOptionsFlow(fromCompanion);
      }

      // Bit 0 of mask selects the default value for fromCompanion.
      public static NavDirections toLoginFlowDefault(Companion companion, boolean fromCompanion, int mask, Object marker) {
         if ((mask & 1) != 0) {
            fromCompanion = false;
         }

         return companion.toLoginFlow(fromCompanion);
      }

      /**
       * The email may be null; ActionToLogin stores it as given.
       */
      public final NavDirections toLogin(String email) {
         return new ActionToLogin(email);
      }

      public final NavDirections toSignUpOptions(boolean fromCompanion) {
         return new ActionToSignUpOptions(fromCompanion);
      }

      public final NavDirections toSignUpOptionsFlow(boolean fromCompanion) {
         // Returns a global action from GlobalDirections instead of an action id of this screen.
         return GlobalDirections.toSignUpOptionsFlow(fromCompanion);
      }

      public final NavDirections toLoginFlow(boolean fromCompanion) {
         return GlobalDirections.toLoginFlow(fromCompanion);
      }
   }
}
