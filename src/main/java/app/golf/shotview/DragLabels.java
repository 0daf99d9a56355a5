/*
 * Holds the label strings for each drag kind as public static fields, which are not final.
 */
package app.golf.shotview;

public class DragLabels {

    public static String dragUnknown = "IGDragUnknown";
    public static String dragPlayer = "IGDragPlayer";
    public static String dragTarget = "IGDragTarget";
    public static String dragShot = "IGDragShot";
    public static String dragShotStop = "IGDragShotStop";
}
