package app.common.device;

/**
 * The kinds of device that talk to the phone over the Wear data layer; each has its own message
 * path, "link/" followed by its link name.
 */
public enum DeviceType {
    GOLF("golf"),
    WATCH("watch");

    private final String linkName;

    DeviceType(String linkName) {
        this.linkName = linkName;
    }

    public final String getLinkName() {
        return linkName;
    }
}
