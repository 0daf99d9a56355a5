/*
 * Supplies a tee's course rating and slope for course handicap calculation.
 */
package com.obnonia.fungolf.shared.golf;

public interface Tee {
    double getCourseRating();

    int getSlopeRating();
}
