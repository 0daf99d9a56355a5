/*
 * Maps between the Gson payload DatedArrayJson and the sync library's DatedArray in both
 * directions, keeping the same date object and applying the caller's transform to each element in
 * order.
 */
package com.welratix.golf.data.common.remote;

import com.obnonia.synckotlin.sync.DatedArray;

import java.util.ArrayList;
import java.util.Date;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DatedArrayMapperKt {
    public static final <T, U> DatedArray<U> toDatedArray(DatedArrayJson<T> arrayJson, Function1<? super T, ? extends U> transform) {
        Intrinsics.checkNotNullParameter(arrayJson, "<this>");
        Intrinsics.checkNotNullParameter(transform, "transform");
        Date date = arrayJson.getDate();
        Iterable elements = arrayJson.getElements();
        // Presizes to the element count, or to 10 when the elements are not a Collection.
        ArrayList mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(elements, 10));
        for(Object item : elements) {
            mapped.add(transform.invoke((T) item));
        }
        // An empty element list gives an empty result with the same date.
        return new DatedArray<>(date, mapped);
    }

    public static final <T, U> DatedArrayJson<U> fromDatedArray(DatedArray<T> array, Function1<? super T, ? extends U> transform) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        Intrinsics.checkNotNullParameter(transform, "transform");
        // Reads the DatedArray's public date field directly; the Date object is shared, not
        // copied.
        Date date = array.date;
        Iterable elements = array.getElements();
        ArrayList mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(elements, 10));
        for(Object item : elements) {
            mapped.add(transform.invoke((T) item));
        }
        return new DatedArrayJson<>(date, mapped);
    }
}
