/*
 * Converts between map LatLng coordinates and the hole's planar coordinates, and adapts other
 * location types to LatLng.
 */
package com.obnonia.androidapp.tag.course.satellite;

import com.google.android.gms.maps.model.LatLng;
import com.welratix.shared.location.Location;

import app.course.HolePlanner;
import app.golf.shotview.ShapePath;

import date.format.geometry.AffineMatrix;
import date.format.geometry.GeoLocation;
import date.format.geometry.Vector2;

import kotlin.jvm.internal.Intrinsics;

public final class SatelliteProjectionKt {

    public static final Vector2 toPoint(LatLng latLng, HolePlanner hole) {
        Intrinsics.checkNotNullParameter(latLng, "<this>");
        Intrinsics.checkNotNullParameter(hole, "hole");
        double longitude = latLng.longitude;
        double x = longitude + 180;
        double offset = 90;
        // Mercator y in degrees, offset by 90 just as x is offset by 180. Latitude 0 gives
        // ln(tan(pi/4)) = 0, so y = 90.
        double y = offset + (Math.log(Math.tan((Math.PI/4) + latLng.latitude * Math.PI / 180 / 2)) * (180 / Math.PI));
        date.format.geometry.Projection affineMatrix = hole.course.getProjection();
        // Applies the course projection's affine coefficients: x' = a*x + c*y + tx, y' = b*x + d*y
        // + ty.
        return new Vector2((float)(x * affineMatrix.a + y * affineMatrix.c + affineMatrix.tx), (float)(x * affineMatrix.b + y * affineMatrix.d + affineMatrix.ty));
    }

    public static final LatLng toLatLng(Vector2 point, HolePlanner hole) {
        Intrinsics.checkNotNullParameter(point, "<this>");
        Intrinsics.checkNotNullParameter(hole, "hole");
        // The reverse path uses getProjectionForShots and the shape factory's unprojectPoint
        // rather than undoing the forward Mercator formula above.
        GeoLocation cpg = GeoLocation.transform(new GeoLocation(point), hole.course.getProjectionForShots());
        ShapePath.ShapeFactory factory = ShapePath.factory;
        Intrinsics.checkNotNullExpressionValue(cpg, "cpg");
        GeoLocation withDeclination = factory.unprojectPoint(cpg);
        // y becomes latitude and x longitude, the LatLng argument order.
        return new LatLng(withDeclination.y, withDeclination.x);
    }

    public static final LatLng toLatLng(GeoLocation location) {
        Intrinsics.checkNotNullParameter(location, "<this>");
        return new LatLng(location.y, location.x);
    }

    public static final LatLng toLatLng(Location location) {
        Intrinsics.checkNotNullParameter(location, "<this>");
        return new LatLng(location.getLat(), location.getLng());
    }
}
