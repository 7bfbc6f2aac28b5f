/*
 * Stand-in replacement for com.sloop.fonts.FontsManager,
 * written for this app from its call sites.
 */
package com.sloop.fonts;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontsManager {

    private static Typeface typeface;

    /** Sets the typeface that changeFonts applies; until then changeFonts does nothing. */
    public static void initFonts(Typeface font) {
        typeface = font;
    }

    /** Sets the typeface on every TextView (Buttons and EditTexts included) in the tree. */
    public static void changeFonts(View view) {
        if (typeface == null || view == null) return;
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                changeFonts(group.getChildAt(i));
            }
        }
    }
}
