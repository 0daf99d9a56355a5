/*
 * Callback that receives the stat model of a tapped row in the stats list.
 */
package com.obnonia.androidapp.tag.me.stats;

public interface StatClickListener {
    void onStatClicked(StatViewModel stat);
}
