package com.google.android.gms.maps.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in map view of {@link StandInMapRenderer} (Google Play services' renderer is not rebuilt): a plain
 * background with the app's tile-overlay tiles (fetched from its tile providers off the main thread, as the real
 * renderer does) and lines drawn flat, each marker as a clickable image (its icon, or a dot for a default marker;
 * long-press and move drags a draggable one) and the shown info window as a text that can be clicked.
 */
@SuppressLint("ViewConstructor")
final class StandInMapView extends FrameLayout {
    private static final ExecutorService TILES = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "stand-in map tiles");
        t.setDaemon(true);
        return t;
    });
    private static final Object NO_TILE = new Object();

    private final StandInMapRenderer.MapState map;
    private final Map<StandInMapRenderer.Item, ImageView> markerViews = new HashMap<>();
    private final TextView info;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private float downY;
    private StandInMapRenderer.Item dragging;

    @SuppressLint("ClickableViewAccessibility")
    StandInMapView(Context context, StandInMapRenderer.MapState map) {
        super(context);
        this.map = map;
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xC8, 0xD8, 0xC0));
        info = new TextView(context);
        info.setBackgroundColor(Color.WHITE);
        info.setTextColor(Color.BLACK);
        info.setPadding(12, 8, 12, 8);
        info.setVisibility(GONE);
        info.setOnClickListener(v -> {
            if (map.infoWindow != null) map.infoWindowClicked(map.infoWindow);
        });
        addView(info, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnTouchListener((v, e) -> {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                downX = e.getX();
                downY = e.getY();
            }
            return false;
        });
        setOnClickListener(v -> map.mapClicked(downX, downY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(this::sync);
    }

    /** Places the markers and the info window for the current camera and asks for the tiles in sight. */
    void sync() {
        List<StandInMapRenderer.Item> markers = new ArrayList<>(map.markers);
        for (StandInMapRenderer.Item gone : new ArrayList<>(markerViews.keySet())) {
            if (!markers.contains(gone)) removeView(markerViews.remove(gone));
        }
        for (StandInMapRenderer.Item marker : markers) {
            ImageView icon = markerViews.get(marker);
            if (icon == null) {
                icon = markerView(marker);
                markerViews.put(marker, icon);
                addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            Object source = marker.props.get("Icon");
            if (source instanceof Integer) icon.setImageResource((Integer) source);
            else if (source instanceof Bitmap) icon.setImageBitmap((Bitmap) source);
            else icon.setImageDrawable(dot(source instanceof Float ? (Float) source : 0f));
            icon.setContentDescription((CharSequence) marker.props.get("Title"));
            icon.setVisibility(Boolean.TRUE.equals(marker.get("Visible", true)) ? VISIBLE : GONE);
            icon.setAlpha((Float) marker.get("Alpha", 1f));
            Object[] anchor = (Object[]) marker.get("Anchor", new Object[]{0.5f, 1f});
            double[] p = map.toScreen((LatLng) marker.props.get("Position"));
            int w = icon.getDrawable() != null ? icon.getDrawable().getIntrinsicWidth() : 0;
            int h = icon.getDrawable() != null ? icon.getDrawable().getIntrinsicHeight() : 0;
            icon.setX((float) (p[0] - (Float) anchor[0] * w));
            icon.setY((float) (p[1] - (Float) anchor[1] * h));
        }
        StandInMapRenderer.Item shown = map.infoWindow;
        if (shown != null && markers.contains(shown)) {
            Object snippet = shown.props.get("Snippet");
            info.setText(shown.props.get("Title") + (snippet != null && !"".equals(snippet) ? "\n" + snippet : ""));
            double[] p = map.toScreen((LatLng) shown.props.get("Position"));
            info.setX((float) p[0]);
            info.setY((float) p[1]);
            info.setVisibility(VISIBLE);
            info.bringToFront();
        } else {
            info.setVisibility(GONE);
        }
        if (getWidth() > 0) {
            requestTiles();
            map.loaded();
        }
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    private ImageView markerView(StandInMapRenderer.Item marker) {
        ImageView view = new ImageView(getContext());
        view.setOnClickListener(v -> map.markerClicked(marker));
        view.setOnLongClickListener(v -> {
            if (!Boolean.TRUE.equals(marker.props.get("Draggable"))) return false;
            dragging = marker;
            map.markerDragged(marker, 0, 0, 0);
            return true;
        });
        view.setOnTouchListener((v, e) -> {
            if (dragging != marker) return false;
            float x = v.getX() + e.getX(), y = v.getY() + e.getY();
            if (e.getAction() == MotionEvent.ACTION_MOVE) {
                map.markerDragged(marker, 1, x, y);
            } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
                dragging = null;
                map.markerDragged(marker, 2, x, y);
            }
            return true;
        });
        return view;
    }

    private ShapeDrawable dot(float hue) {
        ShapeDrawable dot = new ShapeDrawable(new OvalShape());
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        dot.setIntrinsicWidth(size);
        dot.setIntrinsicHeight(size);
        dot.getPaint().setColor(Color.HSVToColor(new float[]{hue, 0.9f, 0.9f}));
        return dot;
    }

    /** The tiles of the integer zoom below the camera's that cover the view, each asked once. */
    @SuppressWarnings("unchecked")
    private void requestTiles() {
        int z = (int) Math.max(0, Math.min(21, Math.floor(map.camera.zoom)));
        int n = 1 << z;
        double size = map.worldSize(), tile = size / n;
        double[] corner = StandInMapRenderer.MapState.world(map.fromScreen(0, 0), size);
        int x0 = (int) Math.floor(corner[0] / tile), y0 = (int) Math.floor(corner[1] / tile);
        int x1 = (int) Math.floor((corner[0] + getWidth()) / tile), y1 = (int) Math.floor((corner[1] + getHeight()) / tile);
        for (StandInMapRenderer.Item overlay : new ArrayList<>(map.tiles)) {
            TileProvider provider = (TileProvider) overlay.props.get("Provider");
            if (provider == null) continue;
            Map<String, Object> cache = (Map<String, Object>) overlay.props.computeIfAbsent("Tiles", k -> new HashMap<>());
            for (int x = x0; x <= x1; x++) {
                for (int y = Math.max(0, y0); y <= Math.min(n - 1, y1); y++) {
                    String key = z + "/" + Math.floorMod(x, n) + "/" + y;
                    if (cache.containsKey(key)) continue;
                    cache.put(key, NO_TILE);
                    int tx = Math.floorMod(x, n), ty = y;
                    TILES.execute(() -> {
                        Tile t = provider.getTile(tx, ty, z);
                        if (t == null || t == TileProvider.NO_TILE || t.data == null) return;
                        Bitmap bitmap = BitmapFactory.decodeByteArray(t.data, 0, t.data.length);
                        if (bitmap != null) post(() -> {
                            cache.put(key, bitmap);
                            invalidate();
                        });
                    });
                }
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double size = map.worldSize();
        double[] origin = StandInMapRenderer.MapState.world(map.fromScreen(0, 0), size);
        for (StandInMapRenderer.Item overlay : new ArrayList<>(map.tiles)) {
            Map<String, Object> cache = (Map<String, Object>) overlay.props.get("Tiles");
            if (cache == null || !Boolean.TRUE.equals(overlay.get("Visible", true))) continue;
            paint.setAlpha(Math.round(255 * (1 - (Float) overlay.get("Transparency", 0f))));
            for (Map.Entry<String, Object> e : cache.entrySet()) {
                if (!(e.getValue() instanceof Bitmap)) continue;
                String[] zxy = e.getKey().split("/");
                double tile = size / (1 << Integer.parseInt(zxy[0]));
                float left = (float) (Integer.parseInt(zxy[1]) * tile - origin[0]);
                float top = (float) (Integer.parseInt(zxy[2]) * tile - origin[1]);
                canvas.drawBitmap((Bitmap) e.getValue(), null, new RectF(left, top, left + (float) tile, top + (float) tile), paint);
            }
        }
        paint.setAlpha(255);
        for (StandInMapRenderer.Item line : new ArrayList<>(map.lines)) {
            if (!Boolean.TRUE.equals(line.get("Visible", true))) continue;
            paint.setColor((Integer) line.get("Color", Color.BLACK));
            paint.setStrokeWidth((Float) line.get("Width", 10f));
            List<LatLng> points = (List<LatLng>) line.get("Points", new ArrayList<LatLng>());
            for (int i = 1; i < points.size(); i++) {
                double[] a = map.toScreen(points.get(i - 1)), b = map.toScreen(points.get(i));
                canvas.drawLine((float) a[0], (float) a[1], (float) b[0], (float) b[1], paint);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        dragging = null;
    }
}
