/*
 * A contract for values that carry a Date, which the merge helpers compare to pick the newer of
 * two.
 */
package com.obnonia.synckotlin.sync;

import java.util.Date;

public interface Dated {
    Date date();
}
