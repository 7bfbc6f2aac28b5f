/*
 * Shows the result of a purchase. initViews writes a summary with the passed item and unit counts
 * highlighted, sets up the detail adapter, shows the no-crit layout and calls requestData, which
 * queries the server by order id. A successful, non-empty reply goes to bindData, which sums the
 * per-entry counts and writes the totals. It then hands the split time and result strings to
 * CritInfoAdapter and calls showCrit to pick the crit or no-crit layout. The two tabs in onSelect
 * switch between the totals block and the detail list.
 */
package com.solsaza.oneforgem.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.activity.MainActivity;
import com.solsaza.oneforgem.base.BaseFragment;
import com.solsaza.oneforgem.helper.FragmentActivityManager;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.resultmodel.CritResultModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class FragmentPayResult extends BaseFragment {


    /**
     * FragmentPayResult$$ViewBinder fills these fields and sets them back to null on unbind, so
     * code that runs after the view is gone must check them first.
     */
    @Bind(R.id.tvBuyInfo)
    TextView tvBuyInfo;
    @Bind(R.id.ivNoCrit)
    ImageView ivNoCrit;
    @Bind(R.id.ivCritExplain)
    ImageView ivExplain;
    @Bind(R.id.llCrit)
    LinearLayout llCrit;
    @Bind(R.id.tvTwice)
    TextView tvTwice;
    @Bind(R.id.tvTenth)
    TextView tvTenth;
    @Bind(R.id.tvHundredth)
    TextView tvHundredth;
    @Bind(R.id.tvFifth)
    TextView tvFifth;
    @Bind(R.id.tvAll)
    TextView tvAll;
    @Bind(R.id.tvCalculate)
    TextView tvCalculate;
    @Bind(R.id.lvDetail)
    ListView lvDetail;
    @Bind(R.id.llAll)
    LinearLayout llAll;
    @Bind(R.id.tvAccount)
    TextView tvAccount;


    /**
     * getArgAndConfig sets these. Without arguments the counts stay 0 and orderId stays null, and
     * requestData then sends nothing.
     */
    private String orderId;
    CritInfoAdapter adapter;
    private int goodCount = 0;
    private int numberCount = 0;

    /**
     * Both panels are hidden first, then only the one matching the tapped tab is shown. Using
     * INVISIBLE rather than GONE keeps the hidden panel's space in the layout.
     */
    @OnClick({R.id.tvShowAll, R.id.tvDetail})
    public void onSelect(View v) {
        llAll.setVisibility(View.INVISIBLE);
        lvDetail.setVisibility(View.INVISIBLE);
        if (v.getId() == R.id.tvShowAll) {
            llAll.setVisibility(View.VISIBLE);
        } else {
            lvDetail.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tvBuyContinue, R.id.tvReadRecord, R.id.ivCritExplain})
    public void onClick(View v) {
        if (v.getId() == R.id.tvBuyContinue) {
            // The hosting activity is finished and MainActivity is started with a fade transition,
            // so going back does not return to this result screen.
            getActivity().finish();
            startActivity(new Intent(getActivity(), MainActivity.class));
            getActivity().overridePendingTransition(R.anim.umeng_socialize_fade_in, R.anim.umeng_socialize_fade_out);
        } else if (v.getId() == R.id.tvReadRecord) {
            FragmentContainerActivity.startFragmentActivity(getActivity(), "许愿记录", FragmentActivityManager.BUY_RECORD);
        } else if (v.getId() == R.id.ivCritExplain) {
            FragmentContainerActivity.startFragmentActivity(getActivity(), "暴击说明", FragmentActivityManager.CRIT_EXPLAIN);
        }
    }


    @Override
    protected void getArgAndConfig() {
        if (getArguments() != null) {
            goodCount = getArguments().getInt("goodCount");
            numberCount = getArguments().getInt("numberCount");
            orderId = getArguments().getString("orderId", "");
        }
    }

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_pay_result;
    }

    @Override
    protected void initViews(View root) {
        // The red spans are placed by character offset into this string. The literal before
        // goodCount is six characters, and so is the literal between goodCount and numberCount.
        // For goodCount 3 and numberCount 25 the spans cover [6,7) and [13,15). Changing either
        // literal means changing the offsets in both setSpan calls.
        String info = "你成功参与了" + goodCount + "件商品共许愿" + numberCount + "人次";
        SpannableString spannableString = new SpannableString(info);
        tvAll.setText("共许愿" + numberCount + "次");
        spannableString.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.red)), 6, 6 + String.valueOf(goodCount).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.red)), 12 + String.valueOf(goodCount).length(), 12 + String.valueOf(numberCount).length() + String.valueOf(goodCount).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvBuyInfo.setText(spannableString);
        adapter = new CritInfoAdapter();
        lvDetail.setAdapter(adapter);
        // Starts in the no-crit layout, so the screen is complete even if the request is skipped,
        // fails or returns nothing.
        showCrit(false);
        requestData();
    }

    /*
     * 请求购买情况（判断是否有暴击和暴击信息）
     * */
    private void requestData() {
        // An empty or null order id means no request, and the no-crit layout stays in place. The
        // id is concatenated without quotes, so it must be numeric text to form a JSON number.
        if (!TextUtils.isEmpty(orderId)) {
            String request = "{\"orderid\":" + orderId + "}";
            NetWorkHelper.connect(this, "LS000076", request, CritResultModel.class,
                    new NetWorkHelper.NetworkCallback<CritResultModel>() {
                @Override
                public void onError(Call call, Exception e) {
                    // tvTenth is null once the views are unbound, so a late error does nothing
                    // after the view is destroyed.
                    if (tvTenth != null) showCrit(false);
                }

                @Override
                public void onResponse(CritResultModel response) {
                    // The screen is updated only for return code 1000 with a non-empty list. Any
                    // other reply leaves the current layout as it is.
                    if (tvTenth != null && response.getReturnCode().equals("1000") && response.getReturnContent() != null && response.getReturnContent().size() != 0) {
                        bindData(response.getReturnContent());
                    }
                }
            });
        }
    }

    /*
     * 绑定暴击信息
     * */
    @SuppressLint("SetTextI18n")
    private void bindData(List<CritResultModel.ReturnContentBean> list) {
        // These are totals over all entries in the reply. For two entries with bao2num 1 and 2 and
        // realjoin 5 and 7, tvTwice shows X3 and realJoin is 12.
        int sumBao2 = 0;
        int sumBao5 = 0;
        int sumBao10 = 0;
        int sumBao100 = 0;
        int sumBaoJi = 0;
        int realJoin = 0;
        ArrayList<String> timesArr = new ArrayList<>();
        ArrayList<String> numberArr = new ArrayList<>();
        for (CritResultModel.ReturnContentBean bean : list) {
            sumBao2 += bean.getBao2num();
            sumBao5 += bean.getBao5num();
            sumBao10 += bean.getBao10num();
            sumBao100 += bean.getBao100num();
            sumBaoJi += bean.getSumBaoji();
            realJoin += bean.getRealjoin();
            // The time and result fields are comma-separated. Their pieces are gathered in entry
            // order, and empty pieces, such as the one an empty string yields, are dropped later
            // by the adapter.
            String[] times = bean.getBaojitime().split(",");
            Collections.addAll(timesArr, times);
            String[] numbers = bean.getResultStr().split(",");
            Collections.addAll(numberArr, numbers);
        }
        tvTwice.setText("X" + sumBao2);
        tvFifth.setText("X" + sumBao5);
        tvTenth.setText("X" + sumBao10);
        tvHundredth.setText("X" + sumBao100);
        tvAccount.setText(sumBaoJi + "许愿人次");
        String info = String.format("预计消耗许愿币%d个（实际消耗许愿币%d个）", numberCount, realJoin);
        tvCalculate.setText(info);
        // The total adds crit units to the units actually joined: realJoin 12 with sumBaoJi 4
        // shows 16.
        tvAll.setText("共许愿" + (realJoin + sumBaoJi) + "次");
        adapter.setTimesAndNumbers(timesArr, numberArr);
        // A crit total of zero keeps the no-crit layout even when the reply had entries.
        if (sumBaoJi != 0) {
            showCrit(true);
        } else {
            showCrit(false);

        }
    }

    /*
    * 切换暴击显示
    * */
    private void showCrit(boolean isCrit) {
        // The explain icon's parent container is toggled rather than the icon itself. Everything
        // in that container is hidden while crit results show and visible otherwise.
        if (isCrit) {
            ivNoCrit.setVisibility(View.GONE);
            ((View) ivExplain.getParent()).setVisibility(View.GONE);
            llCrit.setVisibility(View.VISIBLE);
            tvAll.setVisibility(View.VISIBLE);
            tvCalculate.setVisibility(View.VISIBLE);
        } else {
            ((View) ivExplain.getParent()).setVisibility(View.VISIBLE);
            ivNoCrit.setVisibility(View.VISIBLE);
            llCrit.setVisibility(View.GONE);
            tvAll.setVisibility(View.GONE);
            tvCalculate.setVisibility(View.GONE);

        }
    }

    /**
     * Backs the detail list: row i pairs the i-th crit time with the i-th result value.
     */
    class CritInfoAdapter extends BaseAdapter {
        private ArrayList<String> times = new ArrayList<>();
        private ArrayList<String> numbers = new ArrayList<>();

        public CritInfoAdapter() {
        }

        /**
         * Appends the non-empty strings of both lists to what the adapter already holds, then
         * refreshes the list. A second call adds to the first batch rather than replacing it.
         */
        public void setTimesAndNumbers(ArrayList<String> list, ArrayList<String> numList) {
            for (String time : list) {
                if (!TextUtils.isEmpty(time)) {
                    times.add(time);
                }
            }
            for (String number : numList) {
                if (!TextUtils.isEmpty(number)) {
                    numbers.add(number);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return times == null ? 0 : times.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_crit, parent, false);
            }
            TextView tvTimes = (TextView) convertView.findViewById(R.id.tvTimes);
            TextView tvNumber = (TextView) convertView.findViewById(R.id.tvNumber);
            // The row count follows times alone. Each text is set only when its list reaches this
            // position, so a numbers list shorter than times leaves tvNumber untouched for the
            // extra rows.
            if (position < times.size()) {
                tvTimes.setText("第" + times.get(position) + "次");
            }
            if (position < numbers.size()) {
                tvNumber.setText("X" + numbers.get(position));
            }
            return convertView;
        }
    }
}
