/*
 * Stand-in replacement for com.jijunjie.myandroidlib.anim.PathPoint,
 * written for this app from its call sites.
 */
package com.jijunjie.myandroidlib.anim;

/** A point of an AnimatorPath: where a move goes, or where a cubic curve (with its two control points) ends. */
public class PathPoint {

    static final int MOVE = 0;
    static final int CURVE = 1;

    float mX, mY;
    float mControl0X, mControl0Y;
    float mControl1X, mControl1Y;
    int mOperation;

    private PathPoint(int operation, float x, float y) {
        mOperation = operation;
        mX = x;
        mY = y;
    }

    static PathPoint moveTo(float x, float y) {
        return new PathPoint(MOVE, x, y);
    }

    static PathPoint curveTo(float c0X, float c0Y, float c1X, float c1Y, float x, float y) {
        PathPoint point = new PathPoint(CURVE, x, y);
        point.mControl0X = c0X;
        point.mControl0Y = c0Y;
        point.mControl1X = c1X;
        point.mControl1Y = c1Y;
        return point;
    }

    public float getmX() {
        return mX;
    }

    public float getmY() {
        return mY;
    }
}
