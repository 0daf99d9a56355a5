/*
 * Renders a throwable's printed stack trace, including any cause sections, into a String;
 * stackTraceOf is the public entry point and only delegates.
 */
package app.util.log;

import kotlin.jvm.internal.Intrinsics;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class StackTraces {
    private static final String stackTraceToString(Throwable th) {
        StringWriter stringWriter = new StringWriter();
        th.printStackTrace(new PrintWriter(stringWriter));
        String text = stringWriter.toString();
        Intrinsics.checkNotNullExpressionValue(text, "with(StringWriter()) {\n    printStackTrace(PrintWriter(this))\n    toString()\n}");
        return text;
    }

    public static final String stackTraceOf(Throwable th) {
        return stackTraceToString(th);
    }
}
