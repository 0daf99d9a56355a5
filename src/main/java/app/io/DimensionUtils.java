package app.io;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * A collection of static utils for dealing with dimensions.
 */

public class DimensionUtils {

    /**
     * Converts a given number of dp to pixels.
     * @param dp    The dp to convert.
     * @param resources The resources whose display metrics are used.
     * @return  The pixels for the given dp.
     */
    public static int dpToPx(int dp, Resources resources)
    {
        // The cast truncates: 10 dp at density 1.5 gives 15 px, 1 dp at 0.75 gives 0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
