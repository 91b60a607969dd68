/* Stand-in for MPAndroidChart's Easing (3.0-style API): only the members the app calls. */
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    private Easing() {
    }

    /**
     * Easing curves for chart animations; each maps elapsed fraction 0..1 to progress 0..1.
     */
    public enum EasingOption implements TimeInterpolator {
        /**
         * Quadratic: speeds up over the first half, slows down over the second.
         */
        EaseInOutQuad {
            @Override
            public float getInterpolation(float input) {
                float t = input * 2f;
                if (t < 1f) {
                    return 0.5f * t * t;
                }
                t -= 1f;
                return -0.5f * (t * (t - 2f) - 1f);
            }
        }
    }
}
