/*
 * Lists which marketing popup, if any, the tag screen should show.
 */
package com.obnonia.androidapp.tag;

enum MarketingPopup {

    VIDEO,
    NONE,
    WHATS_NEW
}
