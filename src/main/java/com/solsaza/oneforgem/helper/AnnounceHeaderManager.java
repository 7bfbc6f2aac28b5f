/*
 * Fills an announcement header from one result bean: the first winning number, the five digits of
 * the second number in separate views, the period label, and a countdown started from the bean's
 * timestamps. The constructor binds the views, which must happen before setBean is called.
 */
package com.solsaza.oneforgem.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.jijunjie.myandroidlib.utils.LogUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.models.resultmodel.AnnounceResultModel;

public class AnnounceHeaderManager {
    @Bind(R.id.tvNumber)
    TextView tvNumber;
    @Bind(R.id.countdownView)
    CountdownView countdownView;
    @Bind(R.id.tvNumber1)
    TextView tvNumber1;
    @Bind(R.id.tvNumber2)
    TextView tvNumber2;
    @Bind(R.id.tvNumber3)
    TextView tvNumber3;
    @Bind(R.id.tvNumber4)
    TextView tvNumber4;
    @Bind(R.id.tvNumber5)
    TextView tvNumber5;
    @Bind(R.id.tvPeriod)
    TextView tvPeriod;
    private View itemView;
    private AnnounceResultModel.ReturnContentBean bean;

    public AnnounceHeaderManager(View itemView) {

        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
        // Every countdown unit shows zero until setBean starts a real countdown.
        countdownView.allShowZero();
    }

    public void setBean(AnnounceResultModel.ReturnContentBean bean) {
        this.bean = bean;
        tvNumber.setText(bean.getFirstWinnumber());

        String second = bean.getSecondWinnumber();
        // A non-empty second number must have at least five characters, one for each digit view;
        // any characters past the fifth are not shown.
        if (!TextUtils.isEmpty(second)) {
            tvNumber1.setText(second.charAt(0) + "");
            tvNumber2.setText(second.charAt(1) + "");
            tvNumber3.setText(second.charAt(2) + "");
            tvNumber4.setText(second.charAt(3) + "");
            tvNumber5.setText(second.charAt(4) + "");
        }
        if (bean.getPeriod() != null) {
            tvPeriod.setText("【第" + bean.getPeriod() + "期】时时彩号码");
        }
        if (bean.getCurrentTime() != null && bean.getCaipiaofirstWinnumberTime() != null) {

            // counts down to ten minutes after the first winning number time (seconds) relative to the current time (millis)
            final Long time = Long.valueOf(bean.getCaipiaofirstWinnumberTime()) * 1000 - Long.valueOf(bean.getCurrentTime()) + 10 * 60 * 1000;
            LogUtils.d("count time = " + time);
            countdownView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    countdownView.start(time);
                }
            }, 200);
        }
    }
}
