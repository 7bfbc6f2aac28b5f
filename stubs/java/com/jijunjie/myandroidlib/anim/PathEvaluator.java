/*
 * Stand-in replacement for com.jijunjie.myandroidlib.anim.PathEvaluator,
 * written for this app from its call sites.
 */
package com.jijunjie.myandroidlib.anim;

import android.animation.TypeEvaluator;

/** Gives the point at fraction t of the segment that ends at endValue (a jump for a move, a Bezier for a curve). */
public class PathEvaluator implements TypeEvaluator<PathPoint> {

    @Override
    public PathPoint evaluate(float t, PathPoint startValue, PathPoint endValue) {
        if (endValue.mOperation != PathPoint.CURVE) {
            return PathPoint.moveTo(endValue.mX, endValue.mY);
        }
        float u = 1 - t;
        float a = u * u * u;
        float b = 3 * u * u * t;
        float c = 3 * u * t * t;
        float d = t * t * t;
        float x = a * startValue.mX + b * endValue.mControl0X + c * endValue.mControl1X + d * endValue.mX;
        float y = a * startValue.mY + b * endValue.mControl0Y + c * endValue.mControl1Y + d * endValue.mY;
        return PathPoint.moveTo(x, y);
    }
}
