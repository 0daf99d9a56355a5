package com.welratix.golf.data.common.remote.http;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Wraps the next response body converter in the chain.
 */
final class NullOnEmptyConverter implements Converter<ResponseBody, Object> {
    private final Converter<ResponseBody, Object> delegate;

    public NullOnEmptyConverter(Converter<ResponseBody, Object> nextConverter) {
        Intrinsics.checkNotNullParameter(nextConverter, "nextConverter");
        this.delegate = nextConverter;
    }

    // Empty bodies become null instead of being passed to the next converter.
    @Override
    public Object convert(ResponseBody value) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(value, "value");
        // Only contentLength() == 0 short-circuits; any other value, negative ones included,
        // reaches the delegate.
        return value.contentLength() != 0L ? this.delegate.convert(value) : null;
    }
}
