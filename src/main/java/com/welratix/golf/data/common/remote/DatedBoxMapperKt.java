/*
 * Converts between DatedBoxJson and the sync library's DatedBox in both directions, either
 * carrying the value across unchanged or passing it through a transform first; the same Date
 * object is kept each time.
 */
package com.welratix.golf.data.common.remote;

import com.obnonia.synckotlin.sync.DatedBox;

import java.util.Date;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DatedBoxMapperKt {
    public static final <T> DatedBox<T> toDatedBox(DatedBoxJson<T> boxJson) {
        Intrinsics.checkNotNullParameter(boxJson, "<this>");
        Date date = boxJson.getDate();
        return new DatedBox<>(date, boxJson.getValue());
    }

    public static final <T, U> DatedBox<U> toDatedBoxWith(DatedBoxJson<T> boxJson, Function1<? super T, ? extends U> transform) {
        Intrinsics.checkNotNullParameter(boxJson, "<this>");
        Intrinsics.checkNotNullParameter(transform, "transform");
        Date date = boxJson.getDate();
        // The transform is called even when the value is null, so it must accept null.
        return new DatedBox<>(date, transform.invoke(boxJson.getValue()));
    }

    public static final <T> DatedBoxJson<T> fromDatedBox(DatedBox<T> box) {
        Intrinsics.checkNotNullParameter(box, "<this>");
        // Reads DatedBox's public date field directly rather than through a getter.
        Date date = box.date;
        return new DatedBoxJson<>(date, box.getValue());
    }

    public static final <T, U> DatedBoxJson<U> fromDatedBoxWith(DatedBox<T> box, Function1<? super T, ? extends U> transform) {
        Intrinsics.checkNotNullParameter(box, "<this>");
        Intrinsics.checkNotNullParameter(transform, "transform");
        Date date = box.date;
        return new DatedBoxJson<>(date, transform.invoke(box.getValue()));
    }
}
