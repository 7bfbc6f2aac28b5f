/*
 * Stand-in replacement for com.jijunjie.myandroidlib.utils.SpanStringCreateUtils,
 * written for this app from its call sites.
 */
package com.jijunjie.myandroidlib.utils;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

public class SpanStringCreateUtils {

    /** Colours the first occurrence of target inside full; the rest keeps the view's colour. */
    public static SpannableString createColorfulString(String full, String target, Context context,
                                                       @ColorRes int targetColor) {
        SpannableString string = new SpannableString(full);
        int start = indexOf(full, target);
        if (start >= 0) {
            string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, targetColor)),
                    start, start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return string;
    }

    /** Colours the first occurrence of target with targetColor and everything else with normalColor. */
    public static SpannableString createColorfulString(String full, String target, Context context,
                                                       @ColorRes int targetColor, @ColorRes int normalColor) {
        SpannableString string = new SpannableString(full);
        int normal = ContextCompat.getColor(context, normalColor);
        int start = indexOf(full, target);
        if (start < 0) {
            string.setSpan(new ForegroundColorSpan(normal), 0, full.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return string;
        }
        int end = start + target.length();
        if (start > 0) {
            string.setSpan(new ForegroundColorSpan(normal), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, targetColor)),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (end < full.length()) {
            string.setSpan(new ForegroundColorSpan(normal), end, full.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return string;
    }

    /** Underlines the first occurrence of target inside full. */
    public static SpannableString createUnderLinedString(String full, String target) {
        SpannableString string = new SpannableString(full);
        int start = indexOf(full, target);
        if (start >= 0) {
            string.setSpan(new UnderlineSpan(), start, start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return string;
    }

    // -1 when target is empty or not inside full: the caller then gets an unstyled string
    private static int indexOf(String full, String target) {
        if (target == null || target.length() == 0) return -1;
        return full.indexOf(target);
    }
}
