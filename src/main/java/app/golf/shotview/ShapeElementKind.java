/*
 * Lists shape element kinds, each with a fixed integer code, here 0 to 4 in declaration order.
 * Companion.fromValue turns a code back into its constant by searching values() in order.
 */
package app.golf.shotview;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ShapeElementKind {
    IGShapeElementKindMoveTo(0),
    IGShapeElementKindLineTo(1),
    IGShapeElementKindCurveTo(2),
    IGShapeElementKindClose(3),
    IGShapeElementKindQuadCurveTo(4);

    public static final Companion companion = new Companion(null);
    private final int value;


    ShapeElementKind(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the first constant whose code equals value. For any other code the loop ends
         * with obj null, and checkNotNull then throws instead of returning null. For example,
         * fromValue(3) gives IGShapeElementKindClose, while fromValue(7) throws.
         */
        public final ShapeElementKind fromValue(int value) {
            ShapeElementKind obj;
            ShapeElementKind[] values = ShapeElementKind.values();
            int length = values.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    obj = null;
                    break;
                }
                obj = values[index];
                if (obj.getValue() == value) {
                    break;
                }
                index++;
            }
            kotlin.jvm.internal.Intrinsics.checkNotNull(obj);
            return (ShapeElementKind) obj;
        }
    }
}
