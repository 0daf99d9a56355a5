package com.obnonia.androidapp.manager;

import i.f0.c.l_2;
import i.f0.d.m_2;
import i.y;

import n.a.a;

/**
 * Error callback for the location subscription. m casts its argument to Throwable, so any other
 * type throws ClassCastException.
 */
final class ErrorLogger extends m_2 implements l_2 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
        super(1);
    }

    public final void logError(Throwable it) {
        a.e(it, "LocationManager failed to get location");
    }

    @Override
    public Object m(Object value) {
        this.logError((Throwable)value);
        return y.a;
    }

}
