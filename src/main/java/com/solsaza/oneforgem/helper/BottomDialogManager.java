/*
 * Runs a bottom sheet for choosing how many units to buy, keeping the count between 1 and the
 * remaining amount sum - now. The number control, the quick-add views and the edit box all write
 * the shared number field and push it back to the control. The buy view passes the current number
 * to the registered callback. setData loads now and sum from a goods detail bean, and the
 * remaining text is redrawn after each of them is set.
 */
package com.solsaza.oneforgem.helper;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jijunjie.myandroidlib.utils.ScreenUtils;
import com.jijunjie.myandroidlib.utils.SpanStringCreateUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.models.resultmodel.GoodDetailResultModel;
import com.solsaza.oneforgem.view.ButtonControlView;

public class BottomDialogManager implements ButtonControlView.OnButtonControlEventCallback, ButtonControlView.onControlClick {
    private static final String needString = "剩余次数/总需:";

    @Bind(R.id.tvNeedHint)
    TextView tvNeedHint;

    @Bind(R.id.tvAchieve)
    TextView tvNumberNeed;
    @Bind(R.id.buttonControl)
    ButtonControlView buttonControl;
    @Bind(R.id.rlNumberControl)
    LinearLayout rlNumberControl;
    @Bind(R.id.llEnums)
    LinearLayout llEnums;
    private int number = 1;
    private GoodDetailResultModel.ReturnContentBean data;
    /**
     * These totals hold until setData replaces them; with these defaults the remaining amount is
     * 600.
     */
    private int sum = 1000;
    private int now = 400;

    private int singleSize = 1;
    private BottomSheetCallback callback;

    private View sheetView;

    public BottomDialogManager(View view) {
        this.sheetView = view;
        ButterKnife.bind(this, view);
        // The hint is built as a two-colour span string, the edit box is set to 120 dp converted
        // to pixels, and this manager listens to both the edit events and the side controls.
        tvNeedHint.setText(SpanStringCreateUtils.createColorfulString(needString, "剩余次数", view.getContext(), R.color.red, R.color.appThemeColor));
        buttonControl.setEditLength(ScreenUtils.dp2px(view.getContext(), 120));
        buttonControl.setEventCallback(this);
        buttonControl.setOnControlClick(this);
        view.requestLayout();
    }

    @Override
    public void onEditFinish(EditText etNumber) {
        String current = etNumber.getText().toString();
        Integer count;
        try {
            count = Integer.parseInt(current);
        } catch (NumberFormatException e) {
            // empty or unparsable input falls through to the minimum
            count = 0;
        }
        // Example with sum 100 and now 90, so 10 remain: input 25 becomes 10 with a toast, 0 or
        // empty text becomes 1 with a toast, and 7 stays 7.
        if (count > sum - now) {
            number = sum - now;
            ToastUtils.showToast(etNumber.getContext(), "已超出剩余");

        } else if (count < 1) {
            ToastUtils.showToast(etNumber.getContext(), "至少许愿一次");
            number = 1;
        } else {
            number = count;
        }
        buttonControl.setNumber(number);
    }

    @Override
    public void onEditFocusChange(EditText view, boolean hasFocus) {

    }

    @Override
    public void onNumberClick(EditText view) {

    }


    @Override
    public void onLeftControlClick(EditText etNumber) {
        number--;
        // Stepping down always leaves room above, so the right control is reset; at the floor of 1
        // the left control is flagged instead.
        buttonControl.configRight(false);
        if (number < 1) {
            number = 1;
            buttonControl.configLeft(true);
        }
        etNumber.setText(number + "");
    }

    @Override
    public void onRightControlClick(EditText etNumber) {
        number++;
        buttonControl.configLeft(false);
        // At the cap of sum - now the right control is flagged; stepping up leaves room below, so
        // the left control is reset.
        if (number > sum - now) {
            number = sum - now;
            buttonControl.configRight(true);
        }
        etNumber.setText(number + "");


    }

    @OnClick({R.id.tvOne, R.id.tvTen, R.id.tvHundred, R.id.tvGetAll, R.id.tvBuy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvOne:
                number += 1;
                break;
            case R.id.tvTen:
                number += 10;
                break;
            case R.id.tvHundred:
                number += 100;
                break;
            case R.id.tvGetAll:
                number = sum - now;
                break;
            case R.id.tvBuy:
                if (callback != null) callback.onBuyClick(number);
                break;


        }
        // All cases share this upper clamp. With 50 remaining and number 45, the ten-step gives
        // 55, which is clamped to 50. The buy case runs the clamp too, after the callback.
        if (number > (sum - now)) {
            number = sum - now;
        }
        buttonControl.setNumber(number);


    }

    public void setCallback(BottomSheetCallback callback) {
        this.callback = callback;
    }

    public interface BottomSheetCallback {
        void onBuyClick(int buyNumber);
    }

    public void setData(GoodDetailResultModel.ReturnContentBean data) {
        this.data = data;
        // Each setter redraws the remaining text, so for a moment it combines the new now with the
        // old sum until setSum runs.
        setNumber(1);
        setNow(data.getNowpeople());
        setSum(data.getNeedpeople());
    }

    public void setNumber(int number) {
        this.number = number;
        buttonControl.setNumber(number);
    }

    public void setNow(int now) {
        this.now = now;
        configRemainText();
    }

    public void setSum(int sum) {
        this.sum = sum;
        configRemainText();
    }

    public void setSingleSize(int singleSize) {
        this.singleSize = singleSize;
    }

    private void configRemainText() {
        // With sum 100 and now 30 the text is 70/100, and 70 is passed as the part to be coloured
        // differently.
        String all = sum - now + "/" + sum;
        tvNumberNeed.setText(SpanStringCreateUtils.createColorfulString(all, sum - now + "", sheetView.getContext(), R.color.red, R.color.appThemeColor));

    }

    public int getNumber() {
        return number;
    }

}
