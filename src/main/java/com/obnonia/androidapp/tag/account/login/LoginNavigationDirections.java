/*
 * Builds the navigation directions the login screen can follow. The forgot-password action carries
 * the entered e-mail as a Bundle argument under the key "email". The create-account action carries
 * only its action id. Both are reached through the static Companion, so callers never construct
 * the direction classes themselves.
 */
package com.obnonia.androidapp.tag.account.login;

import android.os.Bundle;

import com.welratix.golf.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoginNavigationDirections {
  public static final Companion Companion = new Companion(null);

  /**
   * Two instances are equal, and hash the same, exactly when their e-mails match, which lets the
   * navigation layer treat repeated requests for one address as the same direction. A null e-mail
   * is allowed: it hashes to 0 and is stored as a null string in the Bundle.
   */
  private static final class ForgotPasswordAction implements NavDirections {
    private final String email;

    public ForgotPasswordAction(String email) {
      this.email = email;
    }

    @Override
    public int getActionId() {
      return R.id.action_forgotPassword;
    }

    @Override
    public Bundle getArguments() {
      Bundle bundle = new Bundle();
      bundle.putString("email", this.email);
      return bundle;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof ForgotPasswordAction)) {
        return false;
      }

      ForgotPasswordAction that = (ForgotPasswordAction) other;

      if (!Intrinsics.areEqual(this.email, that.email)) return false;

      return true;
    }

    @Override
    public int hashCode() {
      return this.email == null ? 0 : this.email.hashCode();
    }

    @Override
    public String toString() {
      return "ActionForgotPassword(email=" + this.email + ")";
    }
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * Public entry that takes a marker argument and ignores it; the static field above passes null
     * here.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final NavDirections forgotPasswordAction(String email) {
      return new ForgotPasswordAction(email);
    }

    public final NavDirections createAccountAction() {
      return new ActionOnlyNavDirections(R.id.action_createAccount);
    }
  }
}
