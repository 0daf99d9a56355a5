package com.welratix.golf.data.common.remote.http;

import j.f0;

/**
 * Wraps the next response body converter in the chain.
 */
final class NullOnEmptyConverter implements m.h_2<f0, Object> {
    private final m.h_2<f0, Object> delegate;

    public NullOnEmptyConverter(m.h_2<f0, Object> nextConverter) {
        i.f0.d.l_2.f(nextConverter, "nextConverter");
        this.delegate = nextConverter;
    }

    // Empty bodies become null instead of being passed to the next converter.
    @Override
    public Object a(f0 value) {
        i.f0.d.l_2.f(value, "value");
        // Only d() == 0 short-circuits; any other value, negative ones included, reaches the
        // delegate.
        return value.d() != 0L ? this.delegate.a(value) : null;
    }
}
