/*
 * Extends MotionLayout so its current transition survives view state saving and restoring. On save
 * it packs the parent state, the transition's start and end state ids and a float position into a
 * Parcelable. On restore it restores the parent state first, reselects that transition, then
 * reapplies the position. The nested SavedState writes and reads its fields through a Parcel in
 * one fixed order.
 */
package com.welratix.golf.ui.common.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.constraintlayout.motion.widget.MotionLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StatefulMotionLayout extends MotionLayout {

    private static final class SavedState implements Parcelable {
        /**
         * createFromParcel must read in the exact order writeToParcel writes: parent state, start,
         * end, then progress; reordering either side would mix up the ints or misread the float.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public final SavedState createFromParcel(Parcel parcel) {
                // The SavedState class loader is passed so the nested parent Parcelable can be
                // rebuilt.
                return new SavedState(parcel.readParcelable(SavedState.class.getClassLoader()), parcel.readInt(),
                        parcel.readInt(), parcel.readFloat());
            }

            @Override
            public final SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        private final float progress;
        private final Parcelable superState;
        private final int startState;
        private final int endState;

        public SavedState(Parcelable superState, int startState, int endState, float progress) {
            this.superState = superState;
            this.startState = startState;
            this.endState = endState;
            this.progress = progress;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public final int getEndState() {
            return this.endState;
        }

        public final float getProgress() {
            return this.progress;
        }

        public final int getStartState() {
            return this.startState;
        }

        public final Parcelable getSuperState() {
            return this.superState;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeParcelable(this.superState, flags);
            out.writeInt(this.startState);
            out.writeInt(this.endState);
            out.writeFloat(this.progress);
        }
    }

    public StatefulMotionLayout(Context context, AttributeSet attributeSet) {
        // Mask 4 sets only bit 4, so the bridge keeps attributeSet and replaces defStyleAttr with
        // 0.
        this(context, attributeSet, 0, 4, null);
    }

    public StatefulMotionLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Default-argument bridge: set bits in mask select the default value
    public StatefulMotionLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int mask,
            DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        // A state of any other type, or null, is ignored entirely, so the parent restore does not
        // run either.
        SavedState savedState = parcelable instanceof SavedState ? (SavedState) parcelable : null;
        if (savedState != null) {
            // Parent state is restored first, and the transition and progress are then applied on
            // top of it.
            super.onRestoreInstanceState(savedState.getSuperState());
            // setTransition comes before setProgress, since the progress applies to whichever
            // transition is current.
            setTransition(savedState.getStartState(), savedState.getEndState());
            setProgress(savedState.getProgress());
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The value of getTargetPosition goes in the progress slot and is later passed to
        // setProgress on restore.
        return new SavedState(super.onSaveInstanceState(), getStartState(), getEndState(), getTargetPosition());
    }
}
