/*
 * Feeds a grid that shows one number per cell. The numbers can come from a plain string list
 * (numbers) or from fight-list beans (their fightnum). Once numbers is non-null it decides both
 * the cell count and each cell's text; otherwise list is used. getItem reads from list in either
 * case.
 */
package com.solsaza.oneforgem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.models.resultmodel.LuckyNumbersResultModel;
import com.sloop.fonts.FontsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 中奖返回号码的适配器
 */
public class LuckyNumberGridAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<LuckyNumbersResultModel.ReturnContentBean.ReturnFightListBean> list;
    private ArrayList<String> numbers;

    public void setList(List<LuckyNumbersResultModel.ReturnContentBean.ReturnFightListBean> list){
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setNumbers(ArrayList<String> numbers){
        // Stores the caller's list itself, not a copy. Passing null switches the grid back to the
        // bean list.
        this.numbers = numbers;
        notifyDataSetChanged();
    }

    public LuckyNumberGridAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();

    }


    @Override
    public int getCount() {
        return numbers == null ? list.size(): numbers.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the grid supplies one and inflates a new cell only otherwise.
        View view = convertView;
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_question_child, parent, false);
        }
        // Fonts are applied on every call, including to reused cells.
        FontsManager.changeFonts(view);
        TextView tvNumber = (TextView) view.findViewById(R.id.tvContent);
        // The theme color is set on each call because a reused cell is not reset.
        tvNumber.setTextColor(context.getResources().getColor(R.color.appThemeColor));
        tvNumber.setText(numbers == null ? list.get(position).getFightnum() : numbers.get(position));

        return view;
    }
}
