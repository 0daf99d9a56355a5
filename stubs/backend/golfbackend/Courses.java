/*
 * Stand-in backend (part of GolfBackend): the course catalogue. A few small courses made for this
 * project are built from a one-line description each: holes laid side by side with tee, fairway,
 * green, bunker and water shapes, pars, stroke indexes, tees with 18-hole SSS and slope, in the BSON form
 * the app's course reader (app.course.Course, HolePlanner, ShapePath, IGTee) reads. Serves the
 * search (courses.json) and the download: a zip of course/course.bson and, per hole, its 3D scene
 * course/shootings/hole_N.omg3dshooting (HolePlanner.loadHoleModel, SceneSnapshot, Scene3D,
 * ShapeModel): a flat terrain mesh for the hole's rough and for each of its shapes, with an ETag.
 */
package golfbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.bson.BSON;
import org.bson.BasicBSONObject;
import org.bson.types.BasicBSONList;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class Courses {
    // course | club | address | zip | city | country | phone | web | lat | lng | pars | stroke indexes
    private static final String[] DESCRIPTIONS = {
        "Les Tilleuls|Golf du Val Vert|2 chemin des Prés|95000|Cergy|FR|+33 1 30 00 00 01|www.valvert.example|49.0558872|2.2947536|4 3 5 4 4 3 4 5 4|3 9 1 5 7 8 4 2 6",
        "La Garenne|Golf du Val Vert|2 chemin des Prés|95000|Cergy|FR|+33 1 30 00 00 01|www.valvert.example|49.0531|2.3012|3 4 3 4 5 3|5 1 6 3 2 4",
        "Parcours des Lilas|Golf de la Plaine|14 avenue du Parc|75008|Paris|FR|+33 1 40 00 00 02|www.plaine.example|48.8712|2.3105|4 4 3 5 4 3 4 4 5|2 6 9 1 4 8 3 7 5",
        "Heather Links|Moorside Golf Club|1 Links Road|EH39 5AA|North Berwick|GB|+44 1620 000003|www.moorside.example|56.0567|-2.7192|4 5 3 4 4 3 5 4 4|4 2 8 1 6 9 3 7 5",
    };
    private static final long UPDATED_AT = 1767261600000L;
    private static final int IG_HOLE_BOUNDS = 2, IG_GREEN = 3, IG_TEE = 4, IG_WATER = 5, IG_FAIRWAY = 6, IG_ROUGH = 7, IG_BUNKER = 8;
    private static final Map<Integer, String> TEXTURES = new HashMap<>();
    static {
        TEXTURES.put(IG_ROUGH, "3D-rough.png");
        TEXTURES.put(IG_GREEN, "3D-green.png");
        TEXTURES.put(IG_TEE, "3D-tee.png");
        TEXTURES.put(IG_FAIRWAY, "3D-fairway.png");
        TEXTURES.put(IG_BUNKER, "3D-bunker.png");
    }

    static final class Course {
        final String uuid, name, clubUuid, clubName, address, zipCode, city, country, phone, web;
        final double lat, lng;
        final int[] pars, indexes;
        BasicBSONList[] scenes;
        byte[] zip;
        String etag;

        Course(String description) {
            String[] f = description.split("\\|");
            name = f[0];
            clubName = f[1];
            address = f[2];
            zipCode = f[3];
            city = f[4];
            country = f[5];
            phone = f[6];
            web = f[7];
            lat = Double.parseDouble(f[8]);
            lng = Double.parseDouble(f[9]);
            pars = numbers(f[10]);
            indexes = numbers(f[11]);
            uuid = UUID.nameUUIDFromBytes(("course:" + name).getBytes(StandardCharsets.UTF_8)).toString();
            clubUuid = UUID.nameUUIDFromBytes(("club:" + clubName).getBytes(StandardCharsets.UTF_8)).toString();
        }
    }

    private final List<Course> courses = new ArrayList<>();

    Courses() {
        for (String description : DESCRIPTIONS) {
            Course course = new Course(description);
            course.zip = zip(document(course), course.scenes);
            course.etag = "\"" + sha1(course.zip) + "\"";
            courses.add(course);
        }
    }

    private static int[] numbers(String text) {
        String[] parts = text.trim().split(" +");
        int[] out = new int[parts.length];
        for (int i = 0; i < parts.length; i++) out[i] = Integer.parseInt(parts[i]);
        return out;
    }

    Course find(String uuid) {
        for (Course course : courses) if (course.uuid.equals(uuid)) return course;
        return null;
    }

    /** The courses whose course, club or city name holds q, nearest to latlng first, at most limit. */
    JsonObject search(String latlng, String q, int limit) {
        double lat = 0, lng = 0;
        boolean hasPosition = latlng != null && latlng.contains(",");
        if (hasPosition) {
            String[] parts = latlng.split(",");
            lat = Double.parseDouble(parts[0].trim());
            lng = Double.parseDouble(parts[1].trim());
        }
        String needle = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        List<Course> found = new ArrayList<>();
        for (Course course : courses) {
            String haystack = (course.name + " " + course.clubName + " " + course.city).toLowerCase(Locale.ROOT);
            if (haystack.contains(needle)) found.add(course);
        }
        if (hasPosition) {
            final double fLat = lat, fLng = lng;
            found.sort(Comparator.comparingDouble(c -> distanceMeters(fLat, fLng, c.lat, c.lng)));
        }
        JsonArray summaries = new JsonArray();
        for (Course course : found.subList(0, limit > 0 ? Math.min(limit, found.size()) : found.size())) {
            JsonObject club = new JsonObject();
            club.addProperty("name", course.clubName);
            club.addProperty("uuid", course.clubUuid);
            club.addProperty("address", course.address);
            club.addProperty("zipcode", course.zipCode);
            club.addProperty("city", course.city);
            club.addProperty("country_code", course.country);
            club.addProperty("phone", course.phone);
            club.addProperty("web", course.web);
            JsonArray position = new JsonArray();
            position.add(course.lat);
            position.add(course.lng);
            club.add("latlng", position);
            JsonObject summary = new JsonObject();
            summary.addProperty("uuid", course.uuid);
            summary.addProperty("name", course.name);
            summary.addProperty("holes_count", course.pars.length);
            summary.addProperty("completeness", 100);
            summary.add("club", club);
            summaries.add(summary);
        }
        JsonObject json = new JsonObject();
        json.add("courses", summaries);
        return json;
    }

    static double distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    // ---- course document -----------------------------------------------------------------------

    /**
     * Shapes are in course units: meters east (x) and north (y) of the club, the 3D scenes' z up.
     * "cm" maps the app's Mercator (x = lng + 180, y = 90 + ln(tan(pi/4 + lat/2)) in degrees) onto
     * them: x' = a*x + d, y' = b*y + e.
     */
    private static BasicBSONObject document(Course course) {
        double scale = 111320 * Math.cos(Math.toRadians(course.lat));
        double mercatorX = course.lng + 180;
        double mercatorY = 90 + Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + Math.toRadians(course.lat) / 2)));
        BasicBSONList cm = list(scale, scale, 0.0, -scale * mercatorX, -scale * mercatorY, 0.0);

        BasicBSONList holes = new BasicBSONList();
        BasicBSONList shapes = new BasicBSONList();
        int totalPar = 0;
        int count = course.pars.length;
        course.scenes = new BasicBSONList[count];
        for (int i = 0; i < count; i++) {
            int par = course.pars[i];
            totalPar += par;
            float length = (par == 3 ? 150 : par == 4 ? 340 : 470) + (i % 3) * 15;
            float x = (i - (count - 1) / 2f) * 90;
            // Holes run alternately north and south, so each green lies near the next tee.
            float teeY = i % 2 == 0 ? length / 2 : -length / 2;
            float greenY = -teeY;
            float dir = Math.signum(greenY - teeY);
            BasicBSONList scene = new BasicBSONList();
            scene.add(model(IG_ROUGH, rect(x - 40, -length / 2 - 30, x + 40, length / 2 + 30)));
            add(shapes, scene, IG_TEE, rect(x - 5, teeY - 3, x + 5, teeY + 3));
            add(shapes, scene, IG_GREEN, octagon(x, greenY, 14));
            add(shapes, scene, IG_BUNKER, rect(x + 17, greenY - 8, x + 27, greenY + 8));
            if (par == 3) {
                add(shapes, scene, IG_WATER, rect(x - 12, Math.min(greenY - dir * 40, greenY - dir * 25), x + 12, Math.max(greenY - dir * 40, greenY - dir * 25)));
            } else {
                float from = teeY + dir * 100, to = greenY - dir * 30;
                add(shapes, scene, IG_FAIRWAY, rect(x - 15, Math.min(from, to), x + 15, Math.max(from, to)));
            }
            course.scenes[i] = scene;
            BasicBSONObject hole = new BasicBSONObject();
            hole.put("men_par", par);
            hole.put("men_hcp", course.indexes[i]);
            hole.put("gc", list((double) x, (double) greenY));
            hole.put("bounds", shape(IG_HOLE_BOUNDS, rect(x - 40, -length / 2 - 30, x + 40, length / 2 + 30)));
            holes.add(hole);
        }

        // Course ratings are over 18 holes, as the app reads them (it scales a rating by the holes played).
        double par18 = totalPar * 18.0 / count;
        BasicBSONList tees = new BasicBSONList();
        tees.add(tee("White", par18 + 1.6, 128, "FFFFFF", "m"));
        tees.add(tee("Yellow", par18 - 1.2, 122, "FFD700", "m"));
        tees.add(tee("Red", par18 + 3.0, 124, "E53935", "f"));

        SimpleDateFormat format = new SimpleDateFormat("EEE MMM d HH:mm:ss z yyyy", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        BasicBSONObject doc = new BasicBSONObject();
        doc.put("course_uuid", course.uuid);
        doc.put("course_name", course.name);
        doc.put("course_local_name", course.name);
        doc.put("club_name", course.clubName);
        doc.put("club_local_name", course.clubName);
        doc.put("club_address", course.address);
        doc.put("club_zipcode", course.zipCode);
        doc.put("club_city", course.city);
        doc.put("club_country_code", course.country);
        doc.put("club_phone", course.phone);
        doc.put("club_web", course.web);
        doc.put("club_email", "contact@" + course.web.substring(course.web.indexOf('.') + 1));
        doc.put("club_latlngalt", course.lat + " " + course.lng + " 0");
        doc.put("course_completeness", 100L);
        doc.put("updated_at", format.format(new Date(UPDATED_AT)));
        doc.put("holes_count", count);
        doc.put("cm", cm);
        doc.put("tees", tees);
        doc.put("holes", holes);
        doc.put("shapes", shapes);
        return doc;
    }

    private static BasicBSONObject tee(String name, double sss, double slope, String color, String gender) {
        BasicBSONObject tee = new BasicBSONObject();
        tee.put("name", name);
        tee.put("sss", Math.round(sss * 10) / 10.0);
        tee.put("slope", slope);
        tee.put("hex_color", color);
        tee.put("gender", gender);
        return tee;
    }

    private static BasicBSONList list(double... values) {
        BasicBSONList list = new BasicBSONList();
        for (double value : values) list.add(value);
        return list;
    }

    private static float[] rect(float left, float top, float right, float bottom) {
        return new float[]{left, top, right, top, right, bottom, left, bottom};
    }

    private static float[] octagon(float cx, float cy, float radius) {
        float[] points = new float[16];
        for (int k = 0; k < 8; k++) {
            points[2 * k] = cx + radius * (float) Math.cos(k * Math.PI / 4);
            points[2 * k + 1] = cy + radius * (float) Math.sin(k * Math.PI / 4);
        }
        return points;
    }

    private static void add(BasicBSONList shapes, BasicBSONList scene, int type, float[] points) {
        shapes.add(shape(type, points));
        scene.add(model(type, points));
    }

    /**
     * One flat (z = 0) mesh of the scene: the convex outline fanned into triangles; vertices are
     * "position" floats (x, y, z), indices 16-bit, both in the byte order V3Codec reads (native).
     */
    private static BasicBSONObject model(int type, float[] points) {
        int n = points.length / 2;
        ByteBuffer vertices = ByteBuffer.allocate(n * 12).order(ByteOrder.nativeOrder());
        float cx = 0, cy = 0, radius = 0;
        for (int k = 0; k < n; k++) {
            vertices.putFloat(points[2 * k]).putFloat(points[2 * k + 1]).putFloat(0f);
            cx += points[2 * k] / n;
            cy += points[2 * k + 1] / n;
        }
        for (int k = 0; k < n; k++) radius = Math.max(radius, (float) Math.hypot(points[2 * k] - cx, points[2 * k + 1] - cy));
        ByteBuffer indices = ByteBuffer.allocate((n - 2) * 6).order(ByteOrder.nativeOrder());
        for (int k = 1; k < n - 1; k++) indices.putShort((short) 0).putShort((short) k).putShort((short) (k + 1));
        BasicBSONObject model = new BasicBSONObject();
        model.put("modelDescription", "position:12");
        model.put("programName", type == IG_WATER ? "IGWaterProgram" : "IGTerrainProgram");
        model.put("name", TEXTURES.containsKey(type) ? TEXTURES.get(type).substring(3, TEXTURES.get(type).length() - 4) : "water");
        model.put("textureName", TEXTURES.get(type));
        model.put("userInfo", new BasicBSONObject());
        model.put("transparent", false);
        model.put("center", ByteBuffer.allocate(12).order(ByteOrder.nativeOrder()).putFloat(cx).putFloat(cy).putFloat(0f).array());
        model.put("radius", (double) radius);
        model.put("maximumAltitude", 0.0);
        model.put("fringeColor", ByteBuffer.allocate(16).order(ByteOrder.nativeOrder()).putFloat(1f).putFloat(1f).putFloat(1f).putFloat(0f).array());
        model.put("fringeWidth", 0.0);
        model.put("shapeType", type);
        model.put("vertice", vertices.array());
        model.put("indice", indices.array());
        return model;
    }

    /** {type, path}: path holds 5 numbers an element (kind, x, y, control x, y): move, lines, close. */
    private static BasicBSONObject shape(int type, float[] points) {
        BasicBSONList path = new BasicBSONList();
        for (int k = 0; k < points.length; k += 2) {
            int kind = k == 0 ? 0 : 1;
            for (double v : new double[]{kind, points[k], points[k + 1], points[k], points[k + 1]}) path.add(v);
        }
        for (double v : new double[]{3, 0, 0, 0, 0}) path.add(v);
        BasicBSONObject shape = new BasicBSONObject();
        shape.put("type", type);
        shape.put("path", path);
        return shape;
    }

    private static byte[] zip(BasicBSONObject document, BasicBSONList[] scenes) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                ZipEntry folder = new ZipEntry("course/");
                folder.setTime(UPDATED_AT);
                zip.putNextEntry(folder);
                zip.closeEntry();
                ZipEntry file = new ZipEntry("course/course.bson");
                file.setTime(UPDATED_AT);
                zip.putNextEntry(file);
                zip.write(BSON.encode(document));
                zip.closeEntry();
                ByteBuffer identity = ByteBuffer.allocate(36).order(ByteOrder.nativeOrder());
                for (int i = 0; i < 9; i++) identity.putFloat(i % 4 == 0 ? 1f : 0f);
                ZipEntry shootings = new ZipEntry("course/shootings/");
                shootings.setTime(UPDATED_AT);
                zip.putNextEntry(shootings);
                zip.closeEntry();
                for (int hole = 1; hole <= scenes.length; hole++) {
                    BasicBSONObject scene = new BasicBSONObject("models", scenes[hole - 1]);
                    scene.put("sceneMatrix", identity.array());
                    ZipEntry model = new ZipEntry("course/shootings/hole_" + hole + ".omg3dshooting");
                    model.setTime(UPDATED_AT);
                    zip.putNextEntry(model);
                    zip.write(BSON.encode(new BasicBSONObject("scene", scene)));
                    zip.closeEntry();
                }
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
