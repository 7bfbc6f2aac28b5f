/*
 * Stand-in replacement for com.sloop.fonts.FontsManager,
 * written for this app from its call sites.
 */
package com.sloop.fonts;

import android.view.View;

public class FontsManager {

    /** Sets the app's typeface on every TextView in the tree; the app ships no font, so the views keep theirs. */
    public static void changeFonts(View view) {
    }
}
