/*
 * Reads the JSON body of a failed HTTP response into an ErrorJson with Gson; the Retrofit response
 * overload takes the error body and hands it to the body overload, which streams it as characters.
 */
package com.welratix.golf.data.common.remote;

import androidx.annotation.Keep;

import com.google.gson.Gson;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Keeps the class through code shrinking.
 */
@Keep
public final class ErrorParser {

  private final Gson gson;

  public ErrorParser() {
    this(null, 1, null);
  }

  public ErrorParser(Gson gson) {
    Intrinsics.checkNotNullParameter(gson, "gson");
    this.gson = gson;
  }

  // Uses a default Gson instance when bit 0 of the mask is set.
  public ErrorParser(Gson gson, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? new Gson() : gson);
  }

  public final ErrorJson parse(ResponseBody responseBody) {
    Intrinsics.checkNotNullParameter(responseBody, "responseBody");
    // Gson returns null when the body is empty.
    return gson.fromJson(responseBody.charStream(), ErrorJson.class);
  }

  public final ErrorJson parse(Response<?> response) {
    Intrinsics.checkNotNullParameter(response, "response");
    ResponseBody errorBody = response.errorBody();
    // Throws NullPointerException when the response has no error body, as with a successful
    // response.
    Intrinsics.checkNotNull(errorBody);
    return parse(errorBody);
  }
}
