/*
 * Reconciles two versions of a synced collection. Array merges take both their date and their
 * order from the newer DatedArray and pair each element with the first element of the older array
 * that has the same id; elements found only in the older array are dropped. Set merges take the
 * union of ids from both sides and keep every id, settling conflicts either by date through
 * newerOf or through Mergeable.merge. Matching is a nested linear scan, so the cost grows with the
 * product of the two sizes.
 */
package com.obnonia.synckotlin.sync;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public final class SyncMergeKt {
    // Keeps the newer array's order; each element is replaced by the newer of itself and its match in the older array.
    public static final <T extends Dated & Identifiable> DatedArray<T> mergeDatedArrays(DatedArray<T> left, DatedArray<T> right) {
        Intrinsics.checkNotNullParameter(left, "left");
        Intrinsics.checkNotNullParameter(right, "right");
        Date newerDate;
        Iterable<T> newerElements;
        Iterable<T> olderElements;
        // The comparison is strict, so when the dates are equal the right array is treated as the
        // newer one.
        if (left.date.compareTo(right.date) > 0) {
            newerDate = left.date;
            newerElements = left.getElements();
            olderElements = right.getElements();
        } else {
            newerDate = right.date;
            newerElements = right.getElements();
            olderElements = left.getElements();
        }

        ArrayList<T> merged = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(newerElements, 10));

        for (T element : newerElements) {
            T match = null;
            // If the older array repeats an id, only the first occurrence is used; an element with
            // no match passes through unchanged.
            for (T candidate : olderElements) {
                if (Intrinsics.areEqual(candidate.id(), element.id())) {
                    match = candidate;
                    break;
                }
            }

            T result = element;
            if (match != null) {
                // The newer array's element is the second argument, so it also wins when both
                // dates are equal.
                result = newerOf(match, element);
            }

            merged.add(result);
        }

        // The result carries the newer array's date, not a date recomputed from its elements.
        return new DatedArray<>(newerDate, merged);
    }

    // Keeps the newer array's order; each element is merged with its match in the older array.
    public static final <T extends Identifiable & Mergeable<T>> DatedArray<T> mergeMergeableArrays(DatedArray<T> left, DatedArray<T> right) {
        Intrinsics.checkNotNullParameter(left, "left");
        Intrinsics.checkNotNullParameter(right, "right");
        Date newerDate;
        Iterable<T> newerElements;
        Iterable<T> olderElements;
        // Same rule as above: equal dates make the right array the newer one.
        if (left.date.compareTo(right.date) > 0) {
            newerDate = left.date;
            newerElements = left.getElements();
            olderElements = right.getElements();
        } else {
            newerDate = right.date;
            newerElements = right.getElements();
            olderElements = left.getElements();
        }

        ArrayList<T> merged = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(newerElements, 10));

        for (T element : newerElements) {
            T match = null;
            for (T candidate : olderElements) {
                if (Intrinsics.areEqual(candidate.id(), element.id())) {
                    match = candidate;
                    break;
                }
            }

            T result = element;
            if (match != null) {
                // The newer array's element is the receiver of merge; if merge returns null, that
                // element is kept as it is.
                T mergedElement = element.merge(match);
                if (mergedElement != null) {
                    result = mergedElement;
                }
            }

            merged.add(result);
        }

        return new DatedArray<>(newerDate, merged);
    }

    /**
     * Ties go to right: with equal dates newerOf(a, b) returns b, and only a strictly later left
     * date returns left.
     */
    public static final <T extends Dated> T newerOf(T left, T right) {
        Intrinsics.checkNotNullParameter(left, "left");
        Intrinsics.checkNotNullParameter(right, "right");
        return left.date().compareTo(right.date()) <= 0 ? right : left;
    }

    public static final <T extends Dated & Identifiable> Set<T> mergeIdentifiableSets(Set<? extends T> left, Set<? extends T> right) {
        Intrinsics.checkNotNullParameter(left, "left");
        Intrinsics.checkNotNullParameter(right, "right");
        ArrayList<String> leftIdList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(left, 10));
        for (T element : left) {
            leftIdList.add(element.id());
        }

        // The left ids go into a HashSet so that duplicates collapse before the union.
        HashSet<String> leftIds = new HashSet<>(leftIdList);
        ArrayList<String> rightIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(right, 10));
        for (T element : right) {
            rightIds.add(element.id());
        }

        // The union holds each id once, with left ids first and then right ids not already
        // present, so each id is resolved exactly once.
        Iterable<String> allIds = CollectionsKt.union(leftIds, rightIds);
        ArrayList<T> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allIds, 10));

        for (String id : allIds) {
            T leftMatch = null;
            for (T element : left) {
                if (Intrinsics.areEqual(element.id(), id)) {
                    leftMatch = element;
                    break;
                }
            }

            T rightMatch = null;
            for (T element : right) {
                if (Intrinsics.areEqual(element.id(), id)) {
                    rightMatch = element;
                    break;
                }
            }

            // Every id came from one of the two sets, so at least one match is expected; this
            // guards that expectation.
            if (leftMatch == null && rightMatch == null) {
                throw new IllegalArgumentException("syncedSetOfIdentifiable: bug: null, null");
            }

            T item;
            if (leftMatch != null && rightMatch == null) {
                item = leftMatch;
            } else if (leftMatch == null && rightMatch != null) {
                item = rightMatch;
            } else {
                // Both matches are non-null here; this check only narrows them for the call below.
                if (leftMatch == null || rightMatch == null) {
                    throw new IllegalArgumentException("syncedSetOfIdentifiable: bug: else");
                }

                // A conflict goes to the later date, and on a tie the right-hand element wins.
                item = newerOf(leftMatch, rightMatch);
            }

            result.add(item);
        }

        // Duplicates are collapsed by the elements' own equals, not by id.
        return new HashSet<>(CollectionsKt.toSet(result));
    }

    public static final <T extends Identifiable & Mergeable<T>> Set<T> mergeMergeableSets(Set<? extends T> left, Set<? extends T> right) {
        Intrinsics.checkNotNullParameter(left, "left");
        Intrinsics.checkNotNullParameter(right, "right");
        ArrayList<String> leftIdList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(left, 10));
        for (T element : left) {
            leftIdList.add(element.id());
        }

        HashSet<String> leftIds = new HashSet<>(leftIdList);
        ArrayList<String> rightIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(right, 10));
        for (T element : right) {
            rightIds.add(element.id());
        }

        Iterable<String> allIds = CollectionsKt.union(leftIds, rightIds);
        ArrayList<T> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allIds, 10));

        for (String id : allIds) {
            T leftMatch = null;
            for (T element : left) {
                if (Intrinsics.areEqual(element.id(), id)) {
                    leftMatch = element;
                    break;
                }
            }

            T rightMatch = null;
            for (T element : right) {
                if (Intrinsics.areEqual(element.id(), id)) {
                    rightMatch = element;
                    break;
                }
            }

            if (leftMatch == null && rightMatch == null) {
                throw new IllegalArgumentException("syncedSetOfMergeable: bug: null, null");
            }

            T item;
            if (leftMatch != null && rightMatch == null) {
                item = leftMatch;
            } else if (leftMatch == null && rightMatch != null) {
                item = rightMatch;
            } else {
                if (leftMatch == null || rightMatch == null) {
                    throw new IllegalArgumentException("syncedSetOfMergeable: bug: else");
                }

                // Here the left element is the receiver of merge, while the array merge uses the
                // newer element as the receiver.
                item = leftMatch.merge(rightMatch);
            }

            result.add(item);
        }

        return new HashSet<>(result);
    }
}
