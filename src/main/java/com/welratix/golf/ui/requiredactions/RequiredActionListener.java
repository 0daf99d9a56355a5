/*
 * Single callback for moving the required-actions flow on to its next step.
 */
package com.welratix.golf.ui.requiredactions;

public interface RequiredActionListener {
    void advance();
}
