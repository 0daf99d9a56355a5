/*
 * Wraps one golf course's BSON document and turns its geometry into a planar coordinate system for
 * shot analysis. Lat/lng and plane points convert through a projection built from the document's
 * "cm" coefficients. Shape outlines are read lazily from shapes.bson, indexed spatially, and
 * queried for the surface type or the nearest tee. Bounds, scale, par and tees are derived from
 * per-hole data through HolePlanner. Several results are cached in fields, and a zero or null
 * cache value means not yet computed.
 */
package app.course;

import android.graphics.RectF;

import app.geo.DistanceFormatter;
import app.golf.shotview.ShapePath;
import app.golf.shotview.SpatialIndex;
import app.util2.PathStrings;
import date.format.functions.Callback;
import date.format.geometry.GeoLocation;
import date.format.geometry.GeoPoint;
import date.format.geometry.Projection;
import date.format.geometry.Vector2;
import app.solver.BoolBox;
import app.util.CourseFiles;

import com.obnonia.androidapp.model.Tee;
import com.obnonia.fungolf.shared.golf.IGShapeType;
import com.obnonia.fungolf.shared.utils.mathtype.vec2;
import com.google.android.gms.maps.model.LatLng;
import com.welratix.shared.location.Location;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Course {

    /**
     * Read from the document's "course_uuid" entry at construction, and it names the course's
     * directory under the courses root.
     */
    final public String course_uuid;
    /**
     * Six coefficients filled from the first six entries of the document's "cm" list.
     */
    public class AffineMatrix {
        public double a;
        public double b;
        public double c;
        public double d;
        public double e;
        public double f;
    }
    /**
     * Built once by getTees, sorted by ascending slope.
     */
    private ArrayList<Tee> tees;
    /**
     * Zero means not yet computed, so getPixelsPerMeter retries until a positive ground distance
     * gives a value.
     */
    private float pixelsPerMeter;
    private String directoryPath;
    private ArrayList<ShapePath> shapes;
    /**
     * Decoded contents of shapes.bson, cached by loadData.
     */
    private org.bson.BasicBSONObject courseDocument;
    /**
     * Zero means not yet summed.
     */
    private int totalPar;
    private Projection projection;
    private AffineMatrix matrix;
    /**
     * Always set together with projection in getProjection, so the two stay in step.
     */
    private Projection inverseProjection;
    private SpatialIndex shapeIndex;
    private final org.bson.BasicBSONObject data;

    private Course(org.bson.BasicBSONObject cd) {
        this.data = cd;
        this.course_uuid = cd.getString("course_uuid");
    }

    /**
     * Returns the document's value for key, or null when the key is absent.
     */
    private Object lookup(String key) {
        Object result = data != null ? data.get(key) : null;
        if ( result != null ) {
            return result;
        }
        return data.get(key);
    }


    /**
     * A course counts as present on disk only when both shapes.bson and course.bson exist and
     * neither is empty.
     */
    public static boolean hasCourseFiles(String uuid) {
        File shapes = shapesFile(uuid);
        File index =  courseFile(uuid);
        return shapes.exists() && shapes.length() > 0 && courseFile(uuid).exists() && index.length() > 0;
    }

    private static File courseDir(String courseUuid) {
        return new File(CourseFiles.getCoursesDir(), courseUuid);
    }

    private String shootingsDir() {
        return courseDir(this.course_uuid) + "/shootings";
    }

    /**
     * Reverse of toPoint: applies the inverse projection and then unprojects, and GeoLocation's x
     * is the longitude and y the latitude, hence the swapped order into GeoPoint.
     */
    private GeoPoint toLatLng(Vector2 pt) {
        GeoLocation geoLocation = ShapePath.unprojectPoint(GeoLocation.transform(GeoLocation.fromVector(pt), getProjectionForShots()));
        return new GeoPoint(geoLocation.y, geoLocation.x);
    }

    public static File shapesFile(String uuid) {
        return new File(courseDir(uuid), "shapes.bson");
    }

    public static File courseFile(String uuid) {
        return new File(courseDir(uuid), "course.bson");
    }

    public static Course create(org.bson.BasicBSONObject cd) {
        return new Course(cd);
    }

    /**
     * Returns the names of the entries in the courses directory that pass hasCourseFiles, or an
     * empty list when the directory does not exist.
     */
    public static List<String> listCourses() {
        List<String> uuids = new ArrayList<>();
        File root = CourseFiles.getCoursesDir();
        if (root.exists()) {
            for (String uuid : root.list()) {
                if (hasCourseFiles(uuid)) {
                    uuids.add(uuid);
                }
            }
        }
        return uuids;
    }

    /**
     * Valid numbers run from 1 to getHoleCount. Anything else yields null, and each call builds a
     * fresh HolePlanner.
     */
    public HolePlanner getHole(int number) {
        return (number <= 0 || number > getHoleCount() ? null : new HolePlanner().init(this, number));
    }

    /**
     * Prefers the stored "holes_count" and otherwise counts the "holes" list.
     */
    public int getHoleCount() {
        Number holeCount = (Number) lookup("holes_count");
        return (holeCount != null ? holeCount.intValue() : getHoles().size());
    }

    org.bson.types.BasicBSONList getHoles() {
        return (org.bson.types.BasicBSONList) data.get("holes");
    }

    /**
     * The index omits trees, rocks, bushes, out-of-bounds and dropping-zone shapes, so a point
     * under one of them reports the surface beneath it.
     */
    public IGShapeType getShapeTypeAt(Vector2 pt) {
        return getShapeIndex().shapeAt(pt, IGShapeType.kIGShapeTypeRough);
    }

    public Location toLocation(Vector2 pt) {
        GeoPoint cl = toLatLng(pt);
        return Location.create(cl.latitude, cl.longitude);
    }

    /**
     * A par sum that comes out as zero is treated as uncomputed and summed again on the next call.
     */
    public int getTotalPar() {
        if (totalPar == 0) {
            for (int holeNumber = 1; holeNumber <= getHoleCount(); holeNumber++) {
                HolePlanner hole = getHole(holeNumber);
                totalPar += hole.getMensPar().intValue();
            }
        }

        return totalPar;
    }

    /**
     * The scale is the bounds diagonal in plane units divided by the ground distance in meters
     * between the bottom-left and top-right corners. For example, a 500-unit diagonal over 250 m
     * gives 2.0 units per meter.
     */
    public float getPixelsPerMeter() {
        if (pixelsPerMeter == 0) {

            GeoPoint bl = getBottomLeft();
            GeoPoint tr = getTopRight();

            Location loca = Location.create(bl.latitude, bl.longitude);
            Location locb = Location.create(tr.latitude, tr.longitude);

            double distanceBetween = DistanceFormatter.distanceBetween(loca, locb);

            if (distanceBetween > 0.0) {
                RectF courseBounds = getBounds();
                pixelsPerMeter = (float) (new Vector2(courseBounds.left, courseBounds.top).distanceTo(new Vector2(courseBounds.right, courseBounds.bottom)) / distanceBetween);
            }

        }
        return pixelsPerMeter;
    }

    public Vector2 fromLocation(Location location) {
        return toPoint(location.getLng(), location.getLat());
    }

    /**
     * Projects lon/lat onto the map plane and then applies the course projection, yielding plane
     * coordinates in the same space as the shapes and hole bounds.
     */
    public Vector2 toPoint(double longitude, double latitude) {
        GeoLocation coordinates = new  GeoLocation(longitude, latitude);
        return new Vector2(GeoLocation.transform(ShapePath.projectPoint(coordinates), getProjection()));
    }

    /**
     * Double-checked locking ensures that only one thread decodes the shapes file. The list is
     * published only after it has been fully built.
     */
    ArrayList<ShapePath> getShapes() {
        if (shapes == null) {
            synchronized(this) {
                if (shapes == null) {
                    LinkedHashMap documents = loadData();

                    // One ShapePath is created per top-level value of the decoded document, in the
                    // document's insertion order.
                    ArrayList<ShapePath> shapes = new ArrayList<>(documents.size());
                    for (Object object : documents.values()) {
                        shapes.add(new ShapePath().readFrom((org.bson.BasicBSONObject) object));
                    }
                    this.shapes = shapes;
                }
            }
        }

        return shapes;
    }

    /**
     * Decodes shapes.bson on the first call only, and later calls reuse the cached document.
     */
    org.bson.BasicBSONObject loadData() {
        if (courseDocument == null) {
            courseDocument = (org.bson.BasicBSONObject) org.bson.BSON.decode(CourseFiles.readBytesFromFile(shapesFile(course_uuid)));
        }

        return courseDocument;
    }

    /**
     * Returns the path of the hole's shooting file only when it exists on disk, otherwise null.
     */
    String holeShootingPath(int holeNumber) {
        HolePlanner hole = getHole(holeNumber);
        String path = PathStrings.joinPath(getDirectoryPath(),
                String.format("hole_%d.omg3dshooting", hole.getHoleNumber()));
        if (CourseFiles.exists(path)) {
            return path;
        }
        return null;
    }

    /**
     * An explicitly set directoryPath wins; otherwise shootings live in a "shootings" subfolder of
     * the course directory.
     */
    String getDirectoryPath() {
        return (directoryPath != null ? directoryPath : shootingsDir());
    }

    /**
     * Parses "updated_at" as English text in GMT. When parsing fails, it logs the error and falls
     * back to the current time.
     */
    public Date getUpdatedAt() {
        String updatedAt = lookup("updated_at").toString();
        String dateFormat = "EEE MMM d HH:mm:ss z yyyy";
        String timezone = "GMT";

        SimpleDateFormat m_simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.US);
        m_simpleDateFormat.setTimeZone(TimeZone.getTimeZone(timezone));

        Date date;
        try {
            date = m_simpleDateFormat.parse(updatedAt);
        } catch (ParseException e) {
            timber.log.Timber.e(e, "Could not parse updatedAt date " + updatedAt + " for Course " + course_uuid);
            date = new Date();
        }
        return date;
    }

    /**
     * The corner comes from the course bounds through toLatLng, so it depends on the projection
     * built from "cm".
     */
    GeoPoint getBottomLeft() {
        RectF rf = getBounds();
        return toLatLng(new Vector2(rf.left, rf.bottom));
    }

    GeoPoint getTopRight() {
        RectF rf = getBounds();
        return toLatLng(new Vector2(rf.right, rf.top));
    }

    /**
     * Unions the bounds of every hole that has them. The first such hole's RectF is used directly
     * and then enlarged in place by later unions. If no hole has bounds, the result is an empty
     * RectF.
     */
    RectF getBounds() {
        RectF rf = new RectF();
        boolean started = false;
        for (int n = 1; n <= getHoleCount(); ++n) {
            HolePlanner hole = getHole(n);
            if (hole.hasBounds()) {
                RectF holeBounds = hole.getBounds();
                if (!started) {
                    started = true;
                    rf = holeBounds;
                }
                else {
                    rf.union(holeBounds);
                }
            }
        }
        return rf;
    }

    /**
     * Searches a square of side 2*maxDistanceMeters around pt and considers only tee shapes. A tee
     * containing pt is returned at once. Otherwise it returns the tee whose nearest outline point
     * is closest and within the limit, or null.
     */
    public ShapePath findShapeNear(Vector2 pt, float maxDistanceMeters) {
        // One-element arrays let the anonymous callback update the result and the running minimum.
        final ShapePath[] result = new ShapePath[1];
        final float minDistance2[] = new float[1];
        minDistance2[0] = maxDistanceMeters;

        RectF bbox = new RectF(pt.x - maxDistanceMeters, pt.y - maxDistanceMeters, pt.x + maxDistanceMeters, pt.y + maxDistanceMeters);
        this.getShapeIndex().forEachHit(bbox, new Callback<Void, ShapePath, BoolBox>() {
            @Override
            public Void call(ShapePath shape, BoolBox noCallback) {
                if (shape.type == IGShapeType.kIGShapeTypeTee) {

                    if (shape.contains2(pt)) {
                        result[0] = shape;
                        noCallback.setValue(true);
                        return null;

                    }

                    Vector2 c = shape.closestPoint(pt);
                    float cdistance = vec2.vec2distance(c.toVec2(), pt.toVec2());

                    if (cdistance < minDistance2[0]) {
                        minDistance2[0] = cdistance;
                        result[0] = shape;

                        // A candidate closer than one meter's worth of plane units sets the
                        // BoolBox flag passed by forEachHit.
                        if (cdistance < getPixelsPerMeter() * 1)
                            noCallback.setValue(true);
                    }
                }
                return null;
            }
        });
        return result[0];
    }

    /**
     * Expects "club_latlngalt" as space-separated latitude, longitude and altitude, so "10.5 20.25
     * 100" gives latitude 10.5 and longitude 20.25. It returns null when the key is absent.
     */
    public LatLng getClubLatLng() {
        String latlngalt = (String) data.get("club_latlngalt");
        if (latlngalt != null) {
            String[] retLatLonAlt = latlngalt.split(" ");
            if (retLatLonAlt[0] != null && retLatLonAlt[1] != null) {
                Double lat = Double.parseDouble(retLatLonAlt[0]);
                Double lon = Double.parseDouble(retLatLonAlt[1]);
                return new LatLng(lat, lon);
            }
        }
        return null;
    }

    public String getClubAddress() {
        return (String) data.get("club_address");
    }

    public String getClubCity() {
        return (String) data.get("club_city");
    }

    /**
     * Trims the stored value, which removes padding around the code.
     */
    public String getClubCountryCode() {
        return ((String) data.get("club_country_code")).trim();
    }

    public String getClubEmail() {
        return (String) data.get("club_email");
    }

    public String getClubLocalName() {
        return (String) lookup("club_local_name");
    }

    public String getClubName() {
        return (String) lookup("club_name");
    }

    public String getClubPhone() {
        return ((String) data.get("club_phone")).trim();
    }

    public String getClubWebsite() {
        String website = (String) data.get("club_web");
        if (website == null) return null;
        if (website.indexOf("http") != 0) {
            return "http://" + website;
        } else {
            return website;
        }
    }

    public String getClubZipcode() {
        return (String) data.get("club_zipcode");
    }


    /**
     * Expects the value stored as a Long.
     */
    public int getCourseCompleteness() {
        return ((Long) lookup("course_completeness")).intValue();
    }

    /**
     * Ensures that getProjection has run, which also fills inverseProjection, and returns that
     * inverse, which toLatLng uses to go from plane to map coordinates.
     */
    public Projection getProjectionForShots() {
        if (projection == null || projection.isDegenerate()) {
            projection = getProjection();
        }
        return inverseProjection;
    }

    /**
     * Rebuilt when missing or all six coefficients are zero. If "cm" holds fewer than six entries,
     * the matrix stays all zero and is rebuilt on the next call.
     */
    public AffineMatrix getMatrix() {
        if (matrix == null || (matrix.a == 0 && matrix.b == 0 && matrix.c == 0 && matrix.d == 0 && matrix.e == 0 && matrix.f == 0)) {
            matrix = new AffineMatrix();
            org.bson.types.BasicBSONList cm = (org.bson.types.BasicBSONList) data.get("cm");
            if (cm.size() >= 6) {
                matrix.a = ((Number) cm.get(0)).doubleValue();
                matrix.b = ((Number) cm.get(1)).doubleValue();
                matrix.c = ((Number) cm.get(2)).doubleValue();
                matrix.d = ((Number) cm.get(3)).doubleValue();
                matrix.e = ((Number) cm.get(4)).doubleValue();
                matrix.f = ((Number) cm.get(5)).doubleValue();
            }
        }

        return matrix;
    }

    /**
     * Uses matrix coefficients a, b, d and e, with zeros in the other two slots, so c and f do not
     * take part. It is rebuilt while degenerate, and the inverse is recomputed at the same time.
     */
    public Projection getProjection() {
        if (projection == null || projection.isDegenerate()) {

            // Setting Projection
            projection = new Projection(getMatrix().a, 0.0d, 0.0d, getMatrix().b, getMatrix().d, getMatrix().e);
            inverseProjection = Projection.invert(projection);

        }

        return projection;
    }

    public String getLocalName() {
        return (String) lookup("course_local_name");
    }

    public String getName() {
        return (String) lookup("course_name");
    }

    /**
     * Wraps each "tees" entry in a Tee that refers back to this course, then sorts by ascending
     * slope. The sort is stable, so equal slopes keep their document order.
     */
    public ArrayList<Tee> getTees() {
        if (tees == null) {

            org.bson.types.BasicBSONList teesArray = (org.bson.types.BasicBSONList) data.get("tees");
            ArrayList list = new ArrayList();

            Iterator iterator = teesArray.iterator();
            while (iterator.hasNext()) {
                Object teeData = iterator.next();

                list.add(new Tee((org.bson.BasicBSONObject) teeData, this));

            }

            Collections.sort(list, new Comparator<Tee>() {
                @Override
                public int compare(Tee a, Tee b) {
                    if (a.getSlope() < b.getSlope()) {
                        return -1;
                    }
                    return a.getSlope() > b.getSlope() ? 1 : 0;

                }
            });

            this.tees = list;

        }

        return tees;
    }

    /**
     * Indexes every shape except hole bounds, trees, single trees, out-of-bounds, dropping zones,
     * single rocks and bushes, over the combined hole bounds. It is built once and cached.
     */
    SpatialIndex getShapeIndex() {
        // Loads the shapes through getShapes() first, so the cached index is never built empty.
        if (shapeIndex == null) {

            RectF bounds = getBounds();
            ArrayList<ShapePath> locations = new ArrayList<>();

            if (getShapes() != null) {
                for (ShapePath shape : getShapes()) {
                    IGShapeType shapeTypeVal = (IGShapeType) shape.type;
                    if (shapeTypeVal == IGShapeType.kIGShapeTypeHoleBounds) {
                        continue;
                    }
                    boolean skip = false;
                    if (shapeTypeVal != null) {
                        switch (shapeTypeVal) {
                            case kIGShapeTypeTrees:
                            case kIGShapeTypeSingleTree:
                            case kIGShapeTypeOutOfBounds:
                            case kIGShapeTypeDroppingZone:
                            case kIGShapeTypeSingleRock:
                            case kIGShapeTypeBushes:
                                skip = true;
                        }
                    }
                    if (!skip) {
                        locations.add(shape);
                    }
                }
            }

            shapeIndex = SpatialIndex.create(locations, bounds);
        }

        return shapeIndex;
    }

    /**
     * Picks the hole with bounds whose green center is closest, comparing squared distances. It
     * stops early once a green lies within one meter, so with 2 units per meter the cutoff is a
     * squared distance below 4.
     */
    public HolePlanner findNearestHole(Vector2 center) {
        HolePlanner result = null;
        float minDistance2 = Float.MAX_VALUE;
        for (int number = 1; number <= getHoleCount(); ++number) {
            HolePlanner hole = getHole(number);
            if (hole.hasBounds()) {
                // distances are about the same so we can simply compare the squares
                float distance2 = (center.x - hole.getGreenCenterPoint().x)*(center.x - hole.getGreenCenterPoint().x)
                        + (center.y - hole.getGreenCenterPoint().y)*(center.y - hole.getGreenCenterPoint().y);
                if (distance2 < minDistance2) {
                    result = hole;
                    minDistance2 = distance2;
                }
                if (minDistance2 < 1*getPixelsPerMeter()*getPixelsPerMeter()) {
                    break;
                }
            }
        }
        return result;
    }



}
