/*
 * A closed set of four sign-in outcomes, each kept as one shared INSTANCE that callers compare by
 * equality. The private constructor allows only the nested classes to extend Result, and they
 * reach it through the marker constructor by passing null.
 */
package com.obnonia.androidapp.tag.account.login;

import kotlin.jvm.internal.DefaultConstructorMarker;

abstract class Result {
  private Result() {
  }

  public Result(DefaultConstructorMarker marker) {
    this();
  }

  public static final class Success extends Result {
    public static final Result.Success INSTANCE;

    private Success() {
      super(null);
    }

    static {
      Success instance = new Success();
      INSTANCE = instance;
    }
  }

  public static final class WrongCredentials extends Result {
    public static final Result.WrongCredentials INSTANCE;

    private WrongCredentials() {
      super(null);
    }

    static {
      WrongCredentials instance = new WrongCredentials();
      INSTANCE = instance;
    }
  }

  public static final class EmailNotVerified extends Result {
    public static final Result.EmailNotVerified INSTANCE;

    private EmailNotVerified() {
      super(null);
    }

    static {
      EmailNotVerified instance = new EmailNotVerified();
      INSTANCE = instance;
    }
  }

  public static final class Error extends Result {
    public static final Result.Error INSTANCE;

    private Error() {
      super(null);
    }

    static {
      Error instance = new Error();
      INSTANCE = instance;
    }
  }
}
