/*
 * Stand-in for Google Play services' map renderer (a renderer is not rebuilt here; see zzbz). It answers the maps
 * library's calls with plain objects that keep what the app sets: the creator, the map fragment, the map (camera,
 * padding, zoom preferences, markers, UI settings, listeners; lines and tile overlays keep their settings and are not
 * drawn), camera updates and icons. It shows the map as a StandInMapView and calls the app's listeners: map ready,
 * map loaded, camera move and idle, map click, marker click and drag, info window click.
 */
package com.google.android.gms.maps.internal;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.LayoutInflater;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class StandInMapRenderer {

    /** What a stand-in object does for one call of the library. */
    interface Calls {
        Object call(Method method, Object[] args) throws Exception;
    }

    /** A change of camera, made by the camera update factory and applied by the map. */
    interface CameraChange {
        CameraPosition apply(MapState map);
    }

    private StandInMapRenderer() {
    }

    static <T> T proxy(Class<T> type, Calls calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            Object[] a = args == null ? new Object[0] : args;
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals": return self == a[0];
                    case "hashCode": return System.identityHashCode(self);
                    default: return type.getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(self));
                }
            }
            if (method.getName().equals("asBinder")) return null;
            Object result = calls.call(method, a);
            if (result != null || !method.getReturnType().isPrimitive()) return result;
            Class<?> r = method.getReturnType();
            return r == boolean.class ? (Object) false : r == int.class ? (Object) 0 : r == float.class ? (Object) 0f
                : r == long.class ? (Object) 0L : r == double.class ? (Object) 0.0 : null;
        }));
    }

    /** The renderer's creator: map fragments, camera updates, icons. Map views and street views are not used. */
    static zze creator() {
        return proxy(zze.class, (method, a) -> {
            switch (method.getName()) {
                case "zzc": return proxy(IMapFragmentDelegate.class, new MapFragmentCalls());
                case "zze": return proxy(ICameraUpdateFactoryDelegate.class, StandInMapRenderer::cameraUpdate);
                case "zzf": return proxy(com.google.android.gms.internal.maps.zze.class,
                    (m, args) -> ObjectWrapper.wrap(args.length == 0 ? (Object) 0f : args[0]));
                default: return null;
            }
        });
    }

    /** Icons: a resource id, a bitmap, a hue (default markers) or a file/asset name (shown as a default marker). */
    static Object icon(BitmapDescriptor descriptor) {
        return descriptor == null ? null : ObjectWrapper.unwrap(descriptor.zzb());
    }

    private static IObjectWrapper cameraUpdate(Method method, Object[] a) {
        CameraChange change;
        switch (method.getName()) {
            case "newCameraPosition": change = map -> (CameraPosition) a[0]; break;
            case "newLatLngBounds": change = map -> map.fit((LatLngBounds) a[0], (Integer) a[1]); break;
            // Other kinds of camera update, such as a zoom change or a move to a point, come back
            // as null here, while the Maps SDK builds an update for each.
            default: return null;
        }
        return ObjectWrapper.wrap(change);
    }

    /** One SupportMapFragment's renderer: its view and its map. */
    static final class MapFragmentCalls implements Calls {
        final MapState map = new MapState();

        @Override
        public Object call(Method method, Object[] a) {
            switch (method.getName()) {
                case "onCreateView":
                    LayoutInflater inflater = ObjectWrapper.unwrap((IObjectWrapper) a[0]);
                    return ObjectWrapper.wrap(map.createView(inflater.getContext()));
                case "onDestroyView": map.view = null; return null;
                case "getMapAsync": map.deliver((zzap) a[0]); return null;
                case "getMap": return map.delegate;
                case "isReady": return true;
                default: return null;
            }
        }
    }

    /** A marker, line, tile overlay or other shape: keeps what is set on it; UI settings use it too. */
    static final class Item implements Calls {
        final Map<String, Object> props = new HashMap<>();
        final MapState map;
        final List<Item> owner;
        final String id;
        Object proxy;

        Item(MapState map, List<Item> owner, String id) {
            this.map = map;
            this.owner = owner;
            this.id = id;
        }

        <T> T attach(Class<T> type) {
            T p = proxy(type, this);
            proxy = p;
            if (owner != null) owner.add(this);
            return p;
        }

        Object get(String key, Object fallback) {
            Object v = props.get(key);
            return v != null ? v : fallback;
        }

        @Override
        public Object call(Method method, Object[] a) {
            String name = method.getName();
            switch (name) {
                case "remove": if (owner != null) owner.remove(this); map.refresh(); return null;
                case "getId": return id;
                default: break;
            }
            if (name.startsWith("zz")) {
                // the library's own names: equality with another item, hash code, icon, tag
                if (a.length == 0) return method.getReturnType() == int.class ? (Object) System.identityHashCode(proxy) : props.get("Tag");
                if (!(a[0] instanceof IObjectWrapper)) return a[0] == proxy;
                props.put(name.equals("zzg") ? "Icon" : "Tag", name.equals("zzg") ? ObjectWrapper.unwrap((IObjectWrapper) a[0]) : a[0]);
                map.refresh();
                return null;
            }
            if (name.startsWith("set")) {
                props.put(name.substring(3), a.length == 1 ? a[0] : a);
                map.refresh();
                return null;
            }
            if (name.startsWith("get")) return props.get(name.substring(3));
            if (name.startsWith("is")) return props.get(name.substring(2));
            return null;
        }
    }

    /** One map: its camera, padding, contents and listeners (the library's IGoogleMapDelegate). */
    static final class MapState implements Calls {
        final IGoogleMapDelegate delegate = proxy(IGoogleMapDelegate.class, this);
        final List<Item> markers = new ArrayList<>();
        final Map<String, Object> listeners = new HashMap<>();
        final Item ui = new Item(this, null, "ui");
        final IUiSettingsDelegate uiSettings = ui.attach(IUiSettingsDelegate.class);
        final Handler main = new Handler(Looper.getMainLooper());
        CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
        int[] padding = {0, 0, 0, 0};
        float minZoom = 2f;
        /**
         * The upper zoom bound is fixed at 21, and setMaxZoomPreference falls through the map's
         * call unhandled, while in the Maps SDK that preference caps the zoom.
         */
        final float maxZoom = 21f;
        LatLngBounds targetBounds;
        Item infoWindow;
        StandInMapView view;
        Object loadedCallbackCalled;
        private int ids;

        StandInMapView createView(Context context) {
            view = new StandInMapView(context, this);
            return view;
        }

        void deliver(zzap callback) {
            main.post(() -> {
                try {
                    callback.zza(delegate);
                } catch (RemoteException e) {
                    throw new RuntimeException(e);
                }
            });
        }

        void refresh() {
            if (view != null) view.sync();
        }

        /** Called by the view once it has a size: the map is "loaded". */
        void loaded() {
            Object callback = listeners.get("setOnMapLoadedCallback");
            if (callback != null && callback != loadedCallbackCalled) {
                loadedCallbackCalled = callback;
                main.post(() -> {
                    if (listeners.get("setOnMapLoadedCallback") == callback) {
                        call(() -> ((zzal) callback).onMapLoaded());
                    }
                });
            }
        }

        interface Call {
            void run() throws RemoteException;
        }

        static void call(Call call) {
            try {
                call.run();
            } catch (RemoteException e) {
                throw new RuntimeException(e);
            }
        }

        Item add(List<Item> list, String prefix) {
            return new Item(this, list, prefix + (ids++));
        }

        @Override
        public Object call(Method method, Object[] a) {
            String name = method.getName();
            switch (name) {
                case "getCameraPosition": return camera;
                case "moveCamera":
                // Both jump straight to the new camera and call the move, change and idle
                // listeners before returning, unlike the Maps SDK, where animateCamera moves the
                // camera over time.
                case "animateCamera": move(a[0]); return null;
                case "animateCameraWithDurationAndCallback":
                    move(a[0]);
                    zzc done = (zzc) a[a.length - 1];
                    // onFinish runs before the call returns; in the Maps SDK it runs when the
                    // animation ends.
                    if (done != null) call(done::onFinish);
                    return null;
                case "addMarker": {
                    MarkerOptions o = (MarkerOptions) a[0];
                    Item m = add(markers, "m");
                    m.props.put("Position", o.getPosition());
                    m.props.put("Title", o.getTitle());
                    m.props.put("Snippet", o.getSnippet());
                    m.props.put("Icon", icon(o.getIcon()));
                    m.props.put("Anchor", new Object[]{o.getAnchorU(), o.getAnchorV()});
                    m.props.put("Draggable", o.isDraggable());
                    m.props.put("Visible", o.isVisible());
                    m.props.put("Alpha", o.getAlpha());
                    m.props.put("ZIndex", o.getZIndex());
                    com.google.android.gms.internal.maps.zzt marker = m.attach(com.google.android.gms.internal.maps.zzt.class);
                    refresh();
                    return marker;
                }
                case "addPolyline": return add(null, "pl").attach(com.google.android.gms.internal.maps.zzz.class);
                case "addTileOverlay": return add(null, "t").attach(com.google.android.gms.internal.maps.zzac.class);
                // Only markers and the open info window are cleared; polylines and tile overlays
                // are held in no list, whereas the Maps SDK's clear removes them too.
                case "clear":
                    markers.clear();
                    infoWindow = null;
                    refresh();
                    return null;
                case "getUiSettings": return uiSettings;
                case "setPadding":
                    padding = new int[]{(Integer) a[0], (Integer) a[1], (Integer) a[2], (Integer) a[3]};
                    refresh();
                    return null;
                case "setMinZoomPreference": minZoom = (Float) a[0]; return null;
                case "setLatLngBoundsForCameraTarget": targetBounds = (LatLngBounds) a[0]; return null;
                case "getMapAsync": deliver((zzap) a[0]); return null;
                default:
                    if (name.startsWith("setOn") || name.equals("setInfoWindowAdapter")) {
                        listeners.put(name, a[0]);
                        if (name.equals("setOnMapLoadedCallback") && view != null && view.getWidth() > 0) loaded();
                    }
                    return null;
            }
        }

        void move(Object update) {
            CameraChange change = ObjectWrapper.unwrap((IObjectWrapper) update);
            CameraPosition next = change.apply(this);
            float zoom = Math.max(minZoom, Math.min(maxZoom, next.zoom));
            LatLng target = next.target;
            if (targetBounds != null) {
                target = new LatLng(
                    Math.max(targetBounds.southwest.latitude, Math.min(targetBounds.northeast.latitude, target.latitude)),
                    Math.max(targetBounds.southwest.longitude, Math.min(targetBounds.northeast.longitude, target.longitude)));
            }
            camera = new CameraPosition(target, zoom, next.tilt, next.bearing);
            Object started = listeners.get("setOnCameraMoveStartedListener");
            // Every move reports the same reason value whatever caused it, while the Maps SDK
            // tells a gesture apart from an animation started by the app.
            if (started != null) call(() -> ((zzt) started).onCameraMoveStarted(3));
            Object moving = listeners.get("setOnCameraMoveListener");
            if (moving != null) call(((zzr) moving)::onCameraMove);
            Object changed = listeners.get("setOnCameraChangeListener");
            if (changed != null) call(() -> ((zzl) changed).onCameraChange(camera));
            refresh();
            Object idle = listeners.get("setOnCameraIdleListener");
            if (idle != null) call(((zzn) idle)::onCameraIdle);
        }

        /** The camera that shows the bounds in the view less the padding. */
        CameraPosition fit(LatLngBounds bounds, int pad) {
            int w = width() - padding[0] - padding[2];
            int h = height() - padding[1] - padding[3];
            double[] sw = world(bounds.southwest, 1), ne = world(bounds.northeast, 1);
            double dx = ne[0] - sw[0];
            if (dx < 0) dx += 1;
            double dy = Math.abs(sw[1] - ne[1]);
            double tile = 256 * density();
            double zx = dx > 0 ? log2(Math.max(1, w - 2 * pad) / (tile * dx)) : maxZoom;
            double zy = dy > 0 ? log2(Math.max(1, h - 2 * pad) / (tile * dy)) : maxZoom;
            return new CameraPosition(bounds.getCenter(), (float) Math.min(zx, zy), camera.tilt, camera.bearing);
        }

        private static double log2(double v) {
            return Math.log(v) / Math.log(2);
        }

        float density() {
            return view != null ? view.getResources().getDisplayMetrics().density : 1f;
        }

        int width() {
            return view != null && view.getWidth() > 0 ? view.getWidth()
                : view != null ? view.getResources().getDisplayMetrics().widthPixels : 256;
        }

        int height() {
            return view != null && view.getHeight() > 0 ? view.getHeight()
                : view != null ? view.getResources().getDisplayMetrics().heightPixels : 256;
        }

        /** Web Mercator: the point of the world at the given size (pixels of the whole world). */
        static double[] world(LatLng ll, double size) {
            double x = (ll.longitude + 180) / 360 * size;
            double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(ll.latitude))));
            double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
            return new double[]{x, y};
        }

        double worldSize() {
            return 256 * density() * Math.pow(2, camera.zoom);
        }

        Point center() {
            return new Point(padding[0] + (width() - padding[0] - padding[2]) / 2,
                padding[1] + (height() - padding[1] - padding[3]) / 2);
        }

        double[] toScreen(LatLng ll) {
            double size = worldSize();
            double[] p = world(ll, size), c = world(camera.target, size);
            Point center = center();
            return new double[]{center.x + p[0] - c[0], center.y + p[1] - c[1]};
        }

        LatLng fromScreen(double x, double y) {
            double size = worldSize();
            double[] c = world(camera.target, size);
            Point center = center();
            double wx = c[0] + x - center.x, wy = c[1] + y - center.y;
            double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / size))));
            return new LatLng(lat, wx / size * 360 - 180);
        }

        void showInfoWindow(Item marker) {
            infoWindow = marker;
            refresh();
        }

        /** A tap on a marker: the app's marker-click listener, else the default (centre on it, show its info). */
        void markerClicked(Item marker) {
            Object listener = listeners.get("setOnMarkerClickListener");
            boolean[] consumed = {false};
            if (listener != null) call(() -> consumed[0] = ((zzar) listener).zza((com.google.android.gms.internal.maps.zzt) marker.proxy));
            if (!consumed[0]) {
                LatLng position = (LatLng) marker.props.get("Position");
                move(ObjectWrapper.wrap((CameraChange) map -> new CameraPosition(position, camera.zoom, camera.tilt, camera.bearing)));
                if (marker.props.get("Title") != null) showInfoWindow(marker);
            }
        }

        void infoWindowClicked(Item marker) {
            Object listener = listeners.get("setOnInfoWindowClickListener");
            if (listener != null) call(() -> ((zzab) listener).zze((com.google.android.gms.internal.maps.zzt) marker.proxy));
        }

        void mapClicked(float x, float y) {
            showInfoWindow(null);
            Object listener = listeners.get("setOnMapClickListener");
            if (listener != null) call(() -> ((zzaj) listener).onMapClick(fromScreen(x, y)));
        }

        /** Drag of a draggable marker: 0 start, 1 drag, 2 end. */
        void markerDragged(Item marker, int phase, float x, float y) {
            if (phase != 0) marker.props.put("Position", fromScreen(x, y));
            refresh();
            Object listener = listeners.get("setOnMarkerDragListener");
            if (listener == null) return;
            com.google.android.gms.internal.maps.zzt m = (com.google.android.gms.internal.maps.zzt) marker.proxy;
            zzat drag = (zzat) listener;
            call(() -> {
                if (phase == 0) drag.zzb(m);
                else if (phase == 1) drag.zzd(m);
                else drag.zzc(m);
            });
        }
    }
}
