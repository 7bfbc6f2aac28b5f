/*
 * Stand-in replacement for com.jijunjie.myandroidlib.utils.KeyBoardUtils,
 * written for this app from its call sites.
 */
package com.jijunjie.myandroidlib.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {

    /** Hides the soft keyboard shown for the given field. */
    public static void closeKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
