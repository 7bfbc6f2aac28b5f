/*
 * Stand-in replacement for com.jijunjie.myandroidlib.anim.AnimatorPath,
 * written for this app from its call sites.
 */
package com.jijunjie.myandroidlib.anim;

import java.util.ArrayList;
import java.util.Collection;

/** The points of a path, to animate along with ObjectAnimator.ofObject(.., new PathEvaluator(), getPoints().toArray()). */
public class AnimatorPath {

    private final ArrayList<PathPoint> points = new ArrayList<>();

    public void moveTo(float x, float y) {
        points.add(PathPoint.moveTo(x, y));
    }

    /** A cubic Bezier curve from the last point to (x, y). */
    public void curveTo(float c0X, float c0Y, float c1X, float c1Y, float x, float y) {
        points.add(PathPoint.curveTo(c0X, c0Y, c1X, c1Y, x, y));
    }

    public Collection<PathPoint> getPoints() {
        return points;
    }
}
