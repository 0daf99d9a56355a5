/*
 * Finds the predecessor of the first list element that matches a predicate.
 */
package app.util.kotlin;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class ListPreviousKt {
    // Returns the element right before the first one matching the predicate, or null if there is none.
    public static final <T> T findPrevious(List<? extends T> list, Function1<? super T, Boolean> predicate) {
        T previous;
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(predicate, "predicate");
        Iterator<? extends T> it = list.iterator();
        // index ends as the position of the first match, or -1 when nothing matches.
        int index = 0;
        while (true) {
            if (!it.hasNext()) {
                index = -1;
                break;
            } else if (predicate.invoke(it.next()).booleanValue()) {
                break;
            } else {
                index++;
            }
        }
        // A match at position 0 has no predecessor. Example: for [a, b, c] with a predicate
        // matching c, index is 2 and b is returned; matching a returns null. A null element just
        // before the match also yields null.
        if (index == -1 || index == 0) {
            previous = null;
        } else {
            previous = list.get(index - 1);
        }
        return previous;
    }
}
