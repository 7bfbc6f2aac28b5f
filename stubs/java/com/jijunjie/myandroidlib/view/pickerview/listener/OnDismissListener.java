/*
 * Stand-in replacement for com.jijunjie.myandroidlib.view.pickerview.listener.OnDismissListener,
 * written for this app from its call sites.
 */
package com.jijunjie.myandroidlib.view.pickerview.listener;

public interface OnDismissListener {
    /** Called when the picker has gone; o is the picker. */
    void onDismiss(Object o);
}
