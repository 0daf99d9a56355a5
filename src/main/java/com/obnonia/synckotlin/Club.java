package com.obnonia.synckotlin;

/**
 * Club types of the club-key text form "label-number-deciLoft" (formatClubKey / parseClubKey), one
 * per ClubKind, with the same labels as the club sync JSON (ClubJsonMapper).
 */
public enum Club {
    WOOD("wood"),
    HYBRID("hybrid"),
    IRON("iron"),
    PITCHING_WEDGE("pitchingWedge"),
    GAP_WEDGE("gapWedge"),
    SAND_WEDGE("sandWedge"),
    LOB_WEDGE("lobWedge"),
    CHIPPER("chipper"),
    PUTTER("putter");

    private final String label;

    Club(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }
}
