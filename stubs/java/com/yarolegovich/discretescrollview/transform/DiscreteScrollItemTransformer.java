/*
 * Replacement for DiscreteScrollView (com.yarolegovich.discretescrollview), which is not served here:
 * a small horizontal snapping list written from the app's callers (HoroscopeFragment).
 */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    /** position: the item's distance from the centre, -1 (one item width left) to 1 (right), 0 centred. */
    void transformItem(View item, float position);
}
