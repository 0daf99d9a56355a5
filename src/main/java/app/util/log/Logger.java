/*
 * Logs messages to Timber and then fans them out to a list of LogSink objects. Debug messages go
 * through log and errors through e. Both hand the raw message, optional map, throwable and flag to
 * dispatch, which joins the message and the throwable's stack trace into one text for the sinks.
 * Timber gets the map folded into the message text, while sinks get it as a separate argument.
 */
package app.util.log;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

public final class Logger {
    public static final Logger instance = new Logger();
    /**
     * With no sinks, only the timber.log.Timber.b call in log has any effect.
     */
    private static List<? extends LogSink> sinks = CollectionsKt.emptyList();

    public interface LogSink {

        public enum Level {
            INFO,
            DEBUG,
            VERBOSE,
            ERROR
        }

        void log(Level level, String message, Map<String, ? extends Object> map, boolean flag);
    }

    private Logger() {
    }

    /**
     * Example: "saved" with the map {id=3} becomes "saved {id=3}"; a null map leaves the text
     * unchanged.
     */
    private final String formatMessage(String str, Map<String, ? extends Object> map) {
        if (map != null) {
            return str + ' ' + map;
        }
        return str;
    }

    public static final void log(String message, Map<String, ? extends Object> map, Throwable th, boolean flag) {
        Intrinsics.checkNotNullParameter(message, "message");
        Logger logger = instance;
        timber.log.Timber.d(th, logger.formatMessage(message, map));
        logger.dispatch(LogSink.Level.DEBUG, message, map, th, flag);
    }

    /**
     * Bit 1 would stand for the message, which has no default. For example, mask 14 calls
     * log(message, null, null, false).
     */
    public static void log$default(String message, Map map, Throwable th, boolean flag, int mask, Object marker) {
        if ((mask & 2) != 0) {
            map = null;
        }
        if ((mask & 4) != 0) {
            th = null;
        }
        if ((mask & 8) != 0) {
            flag = false;
        }
        log(message, map, th, flag);
    }

    public static final void e(Throwable th, String message) {
        timber.log.Timber.e(th, message);
        instance.dispatch(LogSink.Level.ERROR, message, null, th, false);
    }

    /**
     * The text is the message, then a newline only when both message and throwable exist, then the
     * full stack trace. With neither a message nor a throwable, sinks receive an empty string.
     */
    private final void dispatch(LogSink.Level level, String str, Map<String, ? extends Object> map, Throwable th, boolean flag) {
        StringBuilder sb = new StringBuilder();
        if (str != null) {
            sb.append(str);
        }
        if (th != null) {
            if (str != null) {
                sb.append('\n');
                Intrinsics.checkNotNullExpressionValue(sb, "append('\\n')");
            }
            sb.append(StackTraces.stackTraceOf(th));
        }
        for (LogSink sink : sinks) {
            String text = sb.toString();
            Intrinsics.checkNotNullExpressionValue(text, "builder.toString()");
            sink.log(level, text, map, flag);
        }
    }
}
