/*
 * Binds one user's show-bill posts into list rows that show only the goods title, the text, the
 * image grid, the hot count and the review state. Callers fill the adapter's own list with setList
 * or addMore, and notifyUp bumps a hot count. Each of these is followed by notifyDataSetChanged,
 * so getView runs again. getView gives each row a fresh image grid and wires taps to the photo
 * viewer, the goods detail screen and an optional OnUpClickListener whose presence is checked when
 * a row is bound.
 */
package com.solsaza.oneforgem.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jijunjie.myandroidlib.view.NoScrollGridView;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.activity.GoodDetailActivity;
import com.solsaza.oneforgem.activity.PhotoActivity;
import com.solsaza.oneforgem.base.BaseActivity;
import com.solsaza.oneforgem.models.resultmodel.ShowResultModel;
import com.sloop.fonts.FontsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShowBillUserInfoListAdapter extends BaseAdapter {
    /**
     * The adapter's own list. setList copies into it, and getList hands out this same instance.
     */
    private ArrayList<ShowResultModel.ReturnContentBean> list;
    private Context context;
    private boolean shouldTrans = true;
    private OnUpClickListener onUpClickListener;

    public ShowBillUserInfoListAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Clears the list, then copies the caller's entries, so later changes to the caller's list
     * don't reach the adapter.
     */
    public void setList(List<ShowResultModel.ReturnContentBean> list) {
        this.list.clear();
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    public ArrayList<ShowResultModel.ReturnContentBean> getList() {
        return list;
    }

    public void addMore(List<ShowResultModel.ReturnContentBean> list) {
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * Adds one to the row's hot count, with null or empty counted as 0, so "7" becomes "8" and
     * empty becomes "1". upPosition must be a valid index.
     */
    public void notifyUp(int upPosition) {
        int hot = TextUtils.isEmpty(list.get(upPosition).getHot()) ? 0 : Integer.parseInt(list.get(upPosition).getHot());
        hot++;
        list.get(upPosition).setHot(hot + "");
        this.notifyDataSetChanged();
    }

    public void setShouldTrans(boolean shouldTrans) {
        this.shouldTrans = shouldTrans;
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_show_bill_user_info_list, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvGood = (TextView) convertView.findViewById(R.id.tvGood);
            viewHolder.tvDescription = (TextView) convertView.findViewById(R.id.tvDescription);
            viewHolder.grid = (NoScrollGridView) convertView.findViewById(R.id.grid);
            viewHolder.tvUp = (TextView) convertView.findViewById(R.id.tvUp);
            viewHolder.tvShowAll = (TextView) convertView.findViewById(R.id.tvShowAll);
            viewHolder.tvState = (TextView) convertView.findViewById(R.id.tvState);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FontsManager.changeFonts(convertView);
        // A new grid adapter for each bind, so a reused row keeps no images from its previous
        // post.
        ImageGridAdapter adapter = new ImageGridAdapter(context);
        viewHolder.grid.setAdapter(adapter);

        // img is split on commas into one tile per address; null clears the grid.
        String[] images = list.get(position).getImg() == null ? null : list.get(position).getImg().split(",");
        if (images != null) {
            adapter.setList(Arrays.asList(images));
            viewHolder.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    BaseActivity.launchActivity((Activity) context,
                            new Intent().setClass(context, PhotoActivity.class)
                                    .putExtra("url", images).putExtra("index", position));
                }
            });
        } else {
            adapter.clear();
        }
        final ShowResultModel.ReturnContentBean item = list.get(position);
        if (item != null) {
            // Period then goods name, e.g. period "5" and name "Cup" give "第5期        Cup".
            String goodName = "第" + item.getPeriod() + "期        " + item.getGoodname();
            viewHolder.tvGood.setText(goodName);
            viewHolder.tvDescription.setText(item.getContent());
            String up = TextUtils.isEmpty(item.getHot()) ? "0" : item.getHot();
            // Only the hot count is shown, as "0" when it is null or empty.
            viewHolder.tvUp.setText(up);
            // Reset on each bind, so a row expanded by tvShowAll returns to two lines when it is
            // reused.
            viewHolder.tvDescription.setMaxLines(2);
            // Rows bound while no listener is set get no handler on the hot count.
            if (onUpClickListener != null) {
                viewHolder.tvUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is read at click time, so it reflects changes made since the
                        // bind.
                        onUpClickListener.onUpClick(v, position, list.get(position));
                    }
                });
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ShowResultModel.ReturnContentBean bean = list.get(position);
                    // fightId and period are parsed to ints, with a null value sent as 0.
                    context.startActivity(new Intent(context, GoodDetailActivity.class).putExtra("fightId", Integer.parseInt(bean.getGoodfightid() == null ? "0" : bean.getGoodfightid())).putExtra("period", Integer.parseInt(bean.getPeriod() == null ? "0" : bean.getPeriod())));
                    ((Activity) context).overridePendingTransition(R.anim.default_start_left_in_anim,
                            R.anim.default_start_right_out_anim);
                }
            });
            final ViewHolder holder = viewHolder;
            viewHolder.tvShowAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Lifts the two-line cap until this view is bound again.
                    holder.tvDescription.setMaxLines(100);
                }
            });
            // A null status or 0, 1 and 2 each map to a fixed label; other values set no text.
            if (item.getStatus() == null || item.getStatus() == 0) {
                viewHolder.tvState.setText("待审核");
            } else if (item.getStatus() == 1) {
                viewHolder.tvState.setText("通过");
            } else if (item.getStatus() == 2) {
                viewHolder.tvState.setText("未通过");
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvGood;
        TextView tvDescription;
        NoScrollGridView grid;
        public TextView tvUp;
        public TextView tvShowAll;
        TextView tvState;
    }

    public void setOnUpClickListener(OnUpClickListener onUpClickListener) {
        this.onUpClickListener = onUpClickListener;
    }

    /**
     * Callback for hot-count taps; it gets the view, the row position and that row's item.
     */
    public interface OnUpClickListener {
        void onUpClick(View v, int position, ShowResultModel.ReturnContentBean data);
    }
}
