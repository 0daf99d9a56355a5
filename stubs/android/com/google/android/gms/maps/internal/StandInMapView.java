/*
 * Stand-in map view of StandInMapRenderer (Google Play services' renderer is not rebuilt here): a plain background
 * with each marker as a clickable image (its icon, or a dot for a default marker; long-press and move drags a
 * draggable one) and the shown info window as a text that can be clicked. Tiles and lines are not drawn.
 */
package com.google.android.gms.maps.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ViewConstructor")
final class StandInMapView extends FrameLayout {
    private final StandInMapRenderer.MapState map;
    private final Map<StandInMapRenderer.Item, ImageView> markerViews = new HashMap<>();
    private final TextView info;
    private float downX;
    private float downY;
    private StandInMapRenderer.Item dragging;

    @SuppressLint("ClickableViewAccessibility")
    StandInMapView(Context context, StandInMapRenderer.MapState map) {
        super(context);
        this.map = map;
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

    /** Places the markers and the info window for the current camera. */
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
            // Only a marker's icon, title, visibility, alpha, anchor and position reach this view;
            // the rotation, flatness and z-index that Google Maps honours have no effect here.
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
            // The text's top-left corner is placed on the marker's position point, while Google
            // Maps draws the info window above the marker at its info-window anchor.
            info.setX((float) p[0]);
            info.setY((float) p[1]);
            info.setVisibility(VISIBLE);
            info.bringToFront();
        } else {
            info.setVisibility(GONE);
        }
        if (getWidth() > 0) map.loaded();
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

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        dragging = null;
    }
}
