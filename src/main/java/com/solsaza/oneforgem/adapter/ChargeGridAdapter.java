/*
 * Fills a grid of charge options, one cell per label string. In VIP mode, when a moneys list has
 * been set, each cell also shows a per-day amount. setList copies the labels into the adapter's
 * own list but keeps a direct reference to the moneys list, then redraws the grid.
 */
package com.solsaza.oneforgem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solsaza.oneforgem.R;
import com.sloop.fonts.FontsManager;

import java.util.ArrayList;

public class ChargeGridAdapter extends BaseAdapter {

    private Context context;

    /**
     * When isVip is true and this list is set, it needs at least as many entries as the label
     * list, because getView reads moneys.get(i) for every label position.
     */
    private ArrayList<Integer> moneys;
    private ArrayList<String> list;
    private boolean isVip;

    public ChargeGridAdapter(Context context, boolean isVip) {
        this.context = context;
        this.isVip = isVip;
        list = new ArrayList<String>();

    }

    /**
     * The labels are copied, so later changes to the caller's label list have no effect. The
     * moneys list is shared with the caller.
     */
    public void setList(ArrayList<String> list, ArrayList<Integer> moneys) {
        this.list.clear();
        this.list.addAll(list);
        this.moneys = moneys;
        notifyDataSetChanged();
    }

    public ArrayList<Integer> getMoneys() {
        return moneys;
    }

    public ArrayList<String> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_charge_grid, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.tvLevel = (TextView) view.findViewById(R.id.tvLevel);
            viewHolder.tvAverage = (TextView) view.findViewById(R.id.tvAverage);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        FontsManager.changeFonts(view);
        viewHolder.tvLevel.setText(list.get(i));
        // For example, moneys[i] = 5 shows "5元/天". Non-VIP mode or a null moneys list hides the
        // view. Both branches set visibility because grid cells are recycled.
        if (isVip && moneys != null) {
            viewHolder.tvAverage.setText(String.valueOf(moneys.get(i)) + "元/天");
            viewHolder.tvAverage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvAverage.setVisibility(View.GONE);
        }
        return view;
    }

    class ViewHolder {

        TextView tvLevel;
        TextView tvAverage;
    }
}
