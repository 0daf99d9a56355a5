/*
 * Supplies a fragment's arguments Bundle as a zero-argument Kotlin function, which NavArgsLazy in
 * SocialSignInFragment calls when it first parses the navigation args. A fragment with no
 * arguments makes it throw IllegalStateException rather than return null.
 */
package com.welratix.golf.ui.sign.social;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsLoader extends Lambda<Bundle> implements Function0<Bundle> {
  final Fragment fragment;

  public ArgumentsLoader(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final Bundle invoke() {
    Bundle arguments = this.fragment.getArguments();
    if (arguments == null) {
      throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    } else {
      return arguments;
    }
  }
}
