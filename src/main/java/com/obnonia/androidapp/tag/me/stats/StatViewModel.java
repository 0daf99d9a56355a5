/*
 * The common view of every stat entry: its kind and its int title.
 */
package com.obnonia.androidapp.tag.me.stats;

public interface StatViewModel {
   StatType getType();

   int getTitle();
}
