/*
 * Replacement for DiscreteScrollView (com.yarolegovich.discretescrollview), which is not served here:
 * a small horizontal snapping list written from the app's callers (HoroscopeFragment).
 */
package com.yarolegovich.discretescrollview;

public enum DSVOrientation {
    HORIZONTAL
}
