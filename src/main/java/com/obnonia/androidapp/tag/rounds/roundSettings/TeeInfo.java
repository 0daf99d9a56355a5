/*
 * Immutable value for one tee: name, SSS, slope, an optional hex colour and a ladies flag. The
 * companion's fromModel converts from the Tee model, and toModel converts back with the same five
 * values, so the two calls round-trip. equals and hashCode compare all fields, with doubles
 * handled by Double.equals semantics.
 */
package com.obnonia.androidapp.tag.rounds.roundSettings;

import com.obnonia.androidapp.model.Tee;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TeeInfo {
    public static final TeeInfoCompanion Companion = new TeeInfoCompanion(null);
    /**
     * Nullable and unchecked; the colour helper and hashCode both have to cope with null.
     */
    private final String hexColor;
    private final boolean ladiesTee;
    private final String name;
    private final double slope;
    private final double sss;

    public static final class TeeInfoCompanion {
        private TeeInfoCompanion() {
        }

        public TeeInfoCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Slope comes from getSlopeOrDefault, so a tee without its own slope still gets a number.
         * The ladies flag is taken from isFemale.
         */
        public final TeeInfo fromModel(Tee tee) {
            Intrinsics.checkNotNullParameter(tee, "tee");
            TeeInfo teeInfo = new TeeInfo(tee.getName(), tee.getSss(), tee.getSlopeOrDefault().doubleValue(), tee.getHexColor(), tee.isFemale());
            return teeInfo;
        }
    }

    public TeeInfo(String name, double sss, double slope, String hexColor, boolean ladiesTee) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.sss = sss;
        this.slope = slope;
        this.hexColor = hexColor;
        this.ladiesTee = ladiesTee;
    }

    public final String getHexColor() {
        return this.hexColor;
    }

    public final boolean isLadiesTee() {
        return this.ladiesTee;
    }

    public final String getName() {
        return this.name;
    }

    public final double getSlope() {
        return this.slope;
    }

    public final double getSss() {
        return this.sss;
    }

    @Override
    public int hashCode() {
        // Folds the fields with 31 as multiplier; a null hex colour adds 0 and the flag adds 1 or
        // 0.
        int result = this.name.hashCode() * 31;
        result += Double.hashCode(this.sss);
        result *= 31;
        result += Double.hashCode(this.slope);
        result *= 31;
        String str = this.hexColor;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        return result + (this.ladiesTee ? 1 : 0);
    }

    /**
     * Passes fields in the Tee constructor's order (name, sss, slope, colour, flag), the same
     * order fromModel reads them.
     */
    public final Tee toModel() {
        return new Tee(this.name, this.sss, this.slope, this.hexColor, this.ladiesTee);
    }

    @Override
    public String toString() {
        return "TeeInfo(name=" + this.name + ", sss=" + this.sss + ", slope=" + this.slope + ", hexColor=" + this.hexColor + ", ladiesTee=" + this.ladiesTee + ')';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TeeInfo)) {
            return false;
        }
        TeeInfo teeInfo = (TeeInfo) other;
        if (!Intrinsics.areEqual(this.name, teeInfo.name)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) Double.valueOf(this.sss), (Object) Double.valueOf(teeInfo.sss))) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) Double.valueOf(this.slope), (Object) Double.valueOf(teeInfo.slope))) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hexColor, teeInfo.hexColor)) {
            return false;
        }
        return this.ladiesTee == teeInfo.ladiesTee;
    }
}
