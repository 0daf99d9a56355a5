/*
 * The kinds of stat entry; every StatViewModel reports one of them through getType.
 */
package com.obnonia.androidapp.tag.me.stats;

public enum StatType {
   SIMPLE,
   MULTIPLE,
   GRAPH,
   SHOTGRAPH,
   GRAPHWITHMARKER,
   CLUB
}
