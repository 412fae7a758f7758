/*
 * Replacement for DiscreteScrollView (com.yarolegovich.discretescrollview), which is not served here:
 * a small horizontal snapping list written from the app's callers (HoroscopeFragment).
 */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/** Scales an item from full size at the centre down to minScale one item width away. */
public class ScaleTransformer implements DiscreteScrollItemTransformer {
    private float minScale = 0.8f;

    @Override
    public void transformItem(View item, float position) {
        float scale = 1f - (1f - minScale) * Math.min(1f, Math.abs(position));
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        private final ScaleTransformer transformer = new ScaleTransformer();

        public Builder setMinScale(float scale) {
            transformer.minScale = scale;
            return this;
        }

        public ScaleTransformer build() {
            return transformer;
        }
    }
}
