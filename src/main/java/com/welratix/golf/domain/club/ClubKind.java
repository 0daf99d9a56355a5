/*
 * Club categories; declaration order sets how ClubKey.compareTo sorts kinds.
 */
package com.welratix.golf.domain.club;

import androidx.annotation.Keep;

@Keep
public enum ClubKind {
    WOOD,
    HYBRID,
    IRON,
    PITCHING_WEDGE,
    GAP_WEDGE,
    SAND_WEDGE,
    LOB_WEDGE,
    CHIPPER,
    PUTTER;
}
