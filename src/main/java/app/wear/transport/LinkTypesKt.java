/*
 * Resolves message paths to device types through a static table built once from every DeviceType
 * and keyed by "link/" plus its link name.
 */
package app.wear.transport;

import app.common.device.DeviceType;

import com.google.android.gms.wearable.MessageEvent;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LinkTypesKt {
    private static final Map<String, DeviceType> linkTypes;

    static {
        Map<String, DeviceType> map = new LinkedHashMap<>();
        for (DeviceType deviceType : DeviceType.values()) {
            map.put(getLinkKey(deviceType), deviceType);
        }
        linkTypes = map;
    }

    public static final DeviceType toLinkType(MessageEvent messageEvent) {
        // Returns null for any path not in the table.
        return linkTypes.get(messageEvent.getPath());
    }

    public static final String getLinkKey(DeviceType deviceType) {
        return "link/" + deviceType.getLinkName();
    }
}
