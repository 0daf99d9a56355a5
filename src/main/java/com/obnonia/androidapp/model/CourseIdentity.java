/*
 * Immutable value holding a club's and a course's names, each in an international and a local
 * form, any of which may be null. getClubName prefers the international club name, while
 * getFullName builds its text only from the local names. equals and hashCode both cover all four
 * names, so two identities with the same names, nulls included, are equal and hash alike and can
 * serve as map keys.
 */
package com.obnonia.androidapp.model;

import kotlin.jvm.internal.Intrinsics;

public final class CourseIdentity {

    private final String clubIntlName;
    private final String clubLocalName;
    private final String courseIntlName;
    private final String courseLocalName;

    public CourseIdentity(String clubIntlName, String clubLocalName, String courseIntlName, String courseLocalName) {
        this.clubIntlName = clubIntlName;
        this.clubLocalName = clubLocalName;
        this.courseIntlName = courseIntlName;
        this.courseLocalName = courseLocalName;
    }

    public final String getClubIntlName() {
        return clubIntlName;
    }

    public final String getClubLocalName() {
        return clubLocalName;
    }

    /**
     * International name first, then the local one, then ""; with the international name null and
     * the local name "Oak" this gives "Oak".
     */
    public final String getClubName() {
        return clubIntlName != null ? clubIntlName : (clubLocalName != null ? clubLocalName : "");
    }

    public final String getCourseIntlName() {
        return courseIntlName;
    }

    public final String getCourseLocalName() {
        return courseLocalName;
    }

    /**
     * Compares the four names in declaration order and stops at the first mismatch; two nulls
     * count as equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CourseIdentity)) {
            return false;
        } else {
            CourseIdentity otherIdentity = (CourseIdentity) other;
            if (!Intrinsics.areEqual(this.clubIntlName, otherIdentity.clubIntlName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.clubLocalName, otherIdentity.clubLocalName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.courseIntlName, otherIdentity.courseIntlName)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.courseLocalName, otherIdentity.courseLocalName);
            }
        }
    }

    public final String getFullName() {
        // When both local club and course names are present and differ, e.g. "Oak" and "East", this
        // gives "Oak - East". Otherwise it gives the club local name, else the course local name,
        // or "" if both are null.
        return !Intrinsics.areEqual(this.clubLocalName, this.courseLocalName) && clubLocalName != null && courseLocalName != null ? clubLocalName + " - " + courseLocalName : (clubLocalName != null ? clubLocalName : (courseLocalName != null ? courseLocalName : ""));
    }

    /**
     * A 31-multiplier fold over the four names in declaration order, with a null name adding 0,
     * which keeps it consistent with equals; all four null gives 0.
     */
    public int hashCode() {
        int partHash = this.clubIntlName == null ? 0 : this.clubIntlName.hashCode();
        int accumulated = (partHash * 31 + (this.clubLocalName == null ? 0 : this.clubLocalName.hashCode())) * 31;
        partHash = this.courseIntlName == null ? 0 : this.courseIntlName.hashCode();
        int result = (accumulated + partHash) * 31;
        partHash = this.courseLocalName == null ? 0 : this.courseLocalName.hashCode();
        return result + partHash;
    }

    public String toString() {
        return "CourseIdentity(clubIntlName=" + this.clubIntlName + ", clubLocalName=" + this.clubLocalName + ", courseIntlName=" + this.courseIntlName + ", courseLocalName=" + this.courseLocalName + ")";
    }
}
