/*
 * Immutable seven-slot tuple with positional getters and value semantics. equals compares the
 * slots pairwise with null-aware equality, hashCode folds them with the multiply-by-31 scheme, and
 * toString labels them t1 to t7. No slot is checked for null.
 */
package com.obnonia.androidapp.application;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable holder of seven values.
 */
final class Septuple<T1, T2, T3, T4, T5, T6, T7> {
    private final T1 first;
    private final T2 second;
    private final T3 third;
    private final T4 fourth;
    private final T5 fifth;
    private final T6 sixth;
    private final T7 seventh;

    /**
     * Stores the references as given, so mutable arguments stay shared with the caller.
     */
    public Septuple(T1 first, T2 second, T3 third, T4 fourth, T5 fifth, T6 sixth, T7 seventh) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    public final T1 component1() {
        return this.first;
    }

    public final T2 component2() {
        return this.second;
    }

    public final T3 component3() {
        return this.third;
    }

    public final T4 component4() {
        return this.fourth;
    }

    public final T5 component5() {
        return this.fifth;
    }

    public final T6 component6() {
        return this.sixth;
    }

    public final T7 component7() {
        return this.seventh;
    }

    public boolean equals(Object other) {
        // An identical reference returns true at once. Otherwise the raw cast means type arguments
        // are never compared, only the slot values.
        if (this != other) {
            if (!(other instanceof Septuple)) {
                return false;
            } else {
                Septuple other_ = (Septuple)other;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on this
                // side's value; the first slot that differs ends the check.
                if (!Intrinsics.areEqual(this.first, other_.first)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.second, other_.second)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.third, other_.third)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.fourth, other_.fourth)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.fifth, other_.fifth)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.sixth, other_.sixth)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.seventh, other_.seventh);
                }
            }
        } else {
            return true;
        }
    }

    /**
     * A null slot counts as 0 and int overflow wraps. With slot hashes 1 to 7, the fold is
     * ((((((1*31+2)*31+3)*31+4)*31+5)*31+6)*31)+7, which gives 947656708.
     */
    public int hashCode() {
        int result = this.first == null ? 0 : this.first.hashCode();
        result *= 31;
        int fieldHash = this.second == null ? 0 : this.second.hashCode();
        result = (result + fieldHash) * 31;
        fieldHash = this.third == null ? 0 : this.third.hashCode();
        result = (result + fieldHash) * 31;
        fieldHash = this.fourth == null ? 0 : this.fourth.hashCode();
        result = (result + fieldHash) * 31;
        fieldHash = this.fifth == null ? 0 : this.fifth.hashCode();
        result = (result + fieldHash) * 31;
        fieldHash = this.sixth == null ? 0 : this.sixth.hashCode();
        result = (result + fieldHash) * 31;
        fieldHash = this.seventh == null ? 0 : this.seventh.hashCode();
        return result + fieldHash;
    }

    public String toString() {
        // Uses labels t1 to t7 rather than the field names; null slots print as null.
        return "Septuple(t1=" + this.first + ", t2=" + this.second + ", t3=" + this.third + ", t4=" + this.fourth + ", t5=" + this.fifth + ", t6=" + this.sixth + ", t7=" + this.seventh + ')';
    }
}
