package app.sync.round;

/**
 * What a sync notification asks to sync: the push message's "t" value and the watch's timestamp
 * checks both carry one of these codes.
 */
public enum SyncType {
    CourseUpdate(1),
    RoundSync(2),
    PlayerSync(3),
    ClubSync(4),
    UserSync(5),
    HoleNoteSync(6);

    public static final Companion Companion = new Companion();

    private final int code;

    SyncType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    public static final class Companion {
        private Companion() {
        }

        /** Null for a code that names no sync type. */
        public final SyncType fromCode(int code) {
            for (SyncType type : values()) {
                if (type.code == code) {
                    return type;
                }
            }
            return null;
        }
    }
}
