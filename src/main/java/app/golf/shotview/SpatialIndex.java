/*
 * Speeds up point and rectangle queries over shape paths by splitting their combined bounds into a
 * fixed 4 by 4 grid. create builds the grid once, and each cell lists the shapes whose bounds
 * overlap it. shapeAt finds the shape containing a point by checking only that point's cell.
 * forEachHit passes each shape touching a rectangle to a callback until the callback asks to stop.
 * Both queries use the same cell layout and the index formula x * 4 + y.
 */
package app.golf.shotview;

import android.graphics.RectF;

import com.obnonia.fungolf.shared.golf.IGShapeType;

import app.solver.BoolBox;
import date.format.functions.Callback;
import date.format.geometry.Vector2;

import java.util.ArrayList;
import java.util.Iterator;

public class SpatialIndex {
    private ArrayList<ArrayList<ShapePath>> cells;
    private ArrayList<ShapePath> items;
    private RectF bounds;

    private SpatialIndex build(ArrayList<ShapePath> shapes, RectF bounding) {
        int sliceNumber = 4;
        this.items = shapes;
        if (shapes.size() > 0) {
            this.bounds = shapes.get(0).getBounds();

            for (ShapePath shape : shapes) {
                // A shape whose right or bottom edge is not positive adds only its top-left corner
                // to the overall bounds.
                if (shape.getBounds().right > 0.0F && shape.getBounds().bottom > 0.0F) {
                    this.bounds.union(shape.getBounds());
                } else {
                    this.bounds.union(shape.getBounds().left, shape.getBounds().top);
                }
            }
        } else {
            // With no shapes the bounds are empty, so every cell has zero size and is empty too.
            this.bounds = new RectF();
        }

        this.cells = new ArrayList();
        float f = this.bounds.width() / (float) sliceNumber;
        float g = this.bounds.height() / (float) sliceNumber;

        for (int x = 0; x < sliceNumber; ++x) {
            for (int y = 0; y < sliceNumber; ++y) {
                float left = this.bounds.left + (float) x * f;
                float top = this.bounds.top + (float) y * g;
                // Each cell is 1% wider and taller than a quarter, so neighbouring cells overlap
                // and a shape lying on a shared edge is listed in both.
                RectF cellBounds = new RectF(left, top, left + f * 1.01F, top + g * 1.01F);
                ArrayList<ShapePath> cellItems = new ArrayList();

                // Shapes are added in reverse, so when shapes overlap, findAt returns the one that
                // came last in the input list.
                for (int i = shapes.size() - 1; i >= 0; --i) {
                    ShapePath shape = shapes.get(i);
                    if (RectF.intersects(cellBounds, shape.getBounds())) {
                        cellItems.add(shape);
                    }
                }

                // The y loop is innermost, so cell (x, y) is stored at x * 4 + y. Example: bounds
                // 400 by 200 give cells of 100 by 50, and point (250, 120) falls in cell 2 * 4 + 2
                // = 10.
                this.cells.add(cellItems);
            }
        }

        return this;
    }

    public static SpatialIndex create(ArrayList<ShapePath> shapes, RectF bounding) {
        return (new SpatialIndex()).build(shapes, bounding);
    }

    private ShapePath findAt(Vector2 point) {
        int sliceNumber = 4;
        float f = this.bounds.width() / (float) sliceNumber;
        float g = this.bounds.height() / (float) sliceNumber;

        for (int x = 0; x < sliceNumber; ++x) {
            for (int y = 0; y < sliceNumber; ++y) {
                float left = this.bounds.left + (float) x * f;
                float top = this.bounds.top + (float) y * g;
                // The 0.1% margin here is smaller than the 1% used when filling cells, so each
                // tested cell lies inside the area its list was built for.
                RectF cellBounds = new RectF(left, top, left + f * 1.001F, top + g * 1.001F);
                // RectF.contains excludes the right and bottom edges and is false for empty
                // rectangles, so an empty index finds nothing.
                if (cellBounds.contains(point.x, point.y)) {
                    Iterator iterator = ((ArrayList) this.cells.get(x * sliceNumber + y)).iterator();

                    while (iterator.hasNext()) {
                        ShapePath shape = (ShapePath) iterator.next();
                        if (shape.contains2(point)) {
                            return shape;
                        }
                    }
                }
            }
        }

        // Null means no shape contains the point, and shapeAt then uses its fallback.
        return null;
    }

    /**
     * Tests each shape in every cell that overlaps bounding. A shape counts as hit if any of nine
     * sample points (center, edge midpoints, corners) lies inside it, or if it intersects the
     * rectangle.
     */
    public void forEachHit(RectF bounding, Callback<Void, ShapePath, BoolBox> block) {
        if (block != null) {
            int sliceNumber = 4;
            float f = (this.bounds.right - this.bounds.left) / (float) sliceNumber;
            float g = (this.bounds.bottom - this.bounds.top) / (float) sliceNumber;

            for (int x = 0; x < sliceNumber; ++x) {
                for (int y = 0; y < sliceNumber; ++y) {
                    float left = this.bounds.left + (float) x * f;
                    float top = this.bounds.top + (float) y * g;
                    RectF cellBounds = new RectF(left, top, left + f * 1.001F, top + g * 1.001F);
                    if (RectF.intersects(cellBounds, bounding)) {
                        Iterator iterator = ((ArrayList) this.cells.get(x * sliceNumber + y)).iterator();

                        while (iterator.hasNext()) {
                            ShapePath shape = (ShapePath) iterator.next();
                            if (shape.contains2(new Vector2(bounding.centerX(), bounding.centerY())) ||
                                    shape.contains2(new Vector2(bounding.left, bounding.centerY())) ||
                                    shape.contains2(new Vector2(bounding.right, bounding.centerY())) ||
                                    shape.contains2(new Vector2(bounding.centerX(), bounding.top)) ||
                                    shape.contains2(new Vector2(bounding.centerX(), bounding.bottom)) ||
                                    shape.contains2(new Vector2(bounding.left, bounding.top)) ||
                                    shape.contains2(new Vector2(bounding.right, bounding.top)) ||
                                    shape.contains2(new Vector2(bounding.left, bounding.bottom)) ||
                                    shape.contains2(new Vector2(bounding.right, bounding.bottom)) ||
                                    shape.intersectsRect(bounding)) {
                                // A fresh flag is passed for each hit; if the callback sets it
                                // true, all remaining cells and shapes are skipped.
                                BoolBox stop = new BoolBox(false);
                                // A shape stored in several overlapping cells can be passed to the
                                // callback once for each such cell.
                                block.call(shape, stop);
                                if (stop.getValue()) {
                                    return;
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    public IGShapeType shapeAt(Vector2 point, IGShapeType fallbackShapeType) {
        ShapePath result = this.findAt(point);
        return result != null ? result.type : fallbackShapeType;
    }
}
