/*
 * A horizontal number stepper built entirely in code: a minus TextView, an EditText inflated from
 * a layout, and a plus TextView, added in that order. Every click lands in onClick. A click on the
 * edit field is passed to eventCallback. If onControlClick is set, it takes over both buttons.
 * Otherwise the view reads the current text, steps it, and writes it back. The keyboard Done
 * action and focus changes on the field are also passed to eventCallback. The number field is
 * re-read from the text on each getNumber call, so typed input always wins over the stored value.
 */
package com.solsaza.oneforgem.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jijunjie.myandroidlib.utils.KeyBoardUtils;
import com.jijunjie.myandroidlib.utils.LogUtils;
import com.solsaza.oneforgem.R;

public class ButtonControlView extends LinearLayout implements View.OnClickListener, TextView.OnEditorActionListener, View.OnFocusChangeListener {

    /**
     * Passed to TextView.setWidth and setHeight, which take exact pixel sizes, so both buttons are
     * 40 by 40 pixels whatever the screen density.
     */
    private int buttonSize = 40;
    private int editLength = 90;

    private TextView tvReduce, tvPlus;
    private EditText etNumber;
    /**
     * Starts at 1 and is written into the field at creation; each getNumber call overwrites it
     * with the parsed text.
     */
    private int number = 1;
    private onControlClick onControlClick;
    private int max = 3;
    private OnButtonControlEventCallback eventCallback;

    public ButtonControlView(Context context) {
        this(context, null);
    }

    public ButtonControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSubViews();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onClick(View v) {

        // etNumber never has setId called in this class, so this match depends on the id carried
        // by the inflated layout.
        if (v.getId() == R.id.etNumber) {
            etNumber.requestFocus();
            if (eventCallback != null) {
                eventCallback.onNumberClick((EditText) v);
            }
            return;
        }
        // an external handler takes over the +/- buttons entirely
        if (onControlClick != null) {
            if (v.getId() == R.id.tvReduce) {
                onControlClick.onLeftControlClick(etNumber);
            } else if (v.getId() == R.id.tvPlus) {
                onControlClick.onRightControlClick(etNumber);
            }
            return;
        }


        // The text is re-read first so a value typed by hand is the base for the step; empty text
        // counts as 1.
        number = getNumber();
        if (v.getId() == R.id.tvReduce) {
            // Decrement stops at 1: 3 becomes 2, and 1 stays 1.
            if (number > 1) number--;
            etNumber.setText(number + "");


        } else {
            // Any click other than the reduce button increments, with no upper bound applied here:
            // 5 becomes 6.
            number++;
            etNumber.setText(number + "");
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The keyboard is closed before the callback runs, so the callback sees the field
            // after editing has ended.
            KeyBoardUtils.closeKeyboard((EditText) v, getContext());
            if (eventCallback != null) {
                eventCallback.onEditFinish(etNumber);
            }
            // Only Done is consumed; any other action returns false and falls through to default
            // handling.
            handled = true;
        }
        return handled;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        LogUtils.e(v.getClass().toString() + "---------" + hasFocus);
        if (eventCallback != null) {
            // The listener is registered only on etNumber, so v is always that EditText.
            eventCallback.onEditFocusChange((EditText) v, hasFocus);
        }
    }

    public interface onControlClick {
        void onLeftControlClick(EditText etNumber);

        void onRightControlClick(EditText etNumber);
    }

    public interface OnButtonControlEventCallback {
        void onEditFinish(EditText editText);

        void onEditFocusChange(EditText editText, boolean hasFocus);

        void onNumberClick(EditText editText);
    }

    public void setOnControlClick(ButtonControlView.onControlClick onControlClick) {
        this.onControlClick = onControlClick;
    }

    @SuppressLint("SetTextI18n")
    public void setNumber(int number) {
        this.number = number;
        // No range check: 0 or a negative number is shown as given, and a later reduce click
        // leaves it unchanged because it is not above 1.
        etNumber.setText(number + "");
    }

    public int getNumber() {
        String s = etNumber.getText().toString().trim();
        // Text that is not a number, such as "-", or a value beyond int range makes
        // Integer.valueOf throw NumberFormatException.
        number = TextUtils.isEmpty(s) ? 1 : Integer.valueOf(s);

        return number;
    }

    public void disableEdit() {
        // Only focus is disabled; the click listener still fires, so onNumberClick is still called
        // while requestFocus has no effect.
        etNumber.setFocusable(false);
    }

    public void setEventCallback(OnButtonControlEventCallback eventCallback) {
        this.eventCallback = eventCallback;
    }

    @Override
    public void clearFocus() {
        // Overridden to clear only the edit field's focus, without calling the LinearLayout
        // implementation.
        etNumber.clearFocus();
    }

    private void initSubViews() {
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.button_control_back);
        setGravity(Gravity.CENTER);
        tvReduce = new TextView(getContext());
        tvReduce.setWidth(buttonSize);
        tvReduce.setHeight(buttonSize);
        tvReduce.setText("-");
        tvReduce.setGravity(Gravity.CENTER);
        tvReduce.setBackgroundResource(R.drawable.btn_reduce_normal);
        tvReduce.setOnClickListener(this);
        tvReduce.setId(R.id.tvReduce);
        this.addView(tvReduce);

        // attachToRoot is false, so the EditText gets LinearLayout params from this view but is
        // added explicitly further down.
        etNumber = (EditText) LayoutInflater.from(getContext()).inflate(R.layout.button_control_view_layout, this, false);
        etNumber.setWidth(editLength);
        etNumber.setHeight(buttonSize);
        etNumber.setText(number + "");
        etNumber.setOnClickListener(this);
        etNumber.setTextSize(18);
        etNumber.setGravity(Gravity.CENTER);
        etNumber.setOnEditorActionListener(this);
        etNumber.setOnFocusChangeListener(this);
        this.addView(etNumber);


        tvPlus = new TextView(getContext());
        tvPlus.setWidth(buttonSize);

        tvPlus.setHeight(buttonSize);
        tvPlus.setText("+");
        tvPlus.setGravity(Gravity.CENTER);
        tvPlus.setId(R.id.tvPlus);
        tvPlus.setBackgroundResource(R.drawable.btn_plus_normal);
        tvPlus.setOnClickListener(this);
        this.addView(tvPlus);
        requestLayout();
    }


    public void setEditLength(int length) {
        editLength = length;
        etNumber.setWidth(length);

        // Adds to the current width instead of replacing it, and needs layout params to be
        // present. For example, WRAP_CONTENT (-2) plus 90 gives 88 pixels, and calling this again
        // widens the view again.
        getLayoutParams().width = getLayoutParams().width + length;

        requestLayout();
    }

    /**
     * Only the background changes; clicks on the button are still handled by onClick.
     */
    public void configLeft(boolean disable) {
        if (disable) {
            tvReduce.setBackgroundResource(R.drawable.btn_reduce_gray);
        } else {
            tvReduce.setBackgroundResource(R.drawable.btn_reduce_normal);
        }
    }

    public void configRight(boolean disable) {
        if (disable) {
            tvPlus.setBackgroundResource(R.drawable.btn_plus_gray);
        } else {
            tvPlus.setBackgroundResource(R.drawable.btn_plus_normal);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


    }
}
