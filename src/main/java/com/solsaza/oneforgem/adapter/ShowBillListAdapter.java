/*
 * Binds show-bill posts into list rows, with a ViewHolder cached in each row's tag. Callers fill
 * the adapter's own list with setList or addMore, and notifyUp bumps one item's hot count in
 * place. Each of these calls notifyDataSetChanged, so the host list runs getView again. getView
 * fills the texts, gives the row a fresh image grid and switches views on the showAll flag fixed
 * at construction. It also wires taps to the photo viewer, the user info screen, the goods detail
 * screen and an optional OnUpClickListener. The shouldTrans flag and the listener field are read
 * when a row is bound, so they decide which rows get the avatar and hot-count handlers.
 */
package com.solsaza.oneforgem.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jijunjie.myandroidlib.utils.ImageUtils;
import com.jijunjie.myandroidlib.utils.ScreenUtils;
import com.jijunjie.myandroidlib.utils.SpanStringCreateUtils;
import com.jijunjie.myandroidlib.view.NoScrollGridView;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.activity.GoodDetailActivity;
import com.solsaza.oneforgem.activity.PhotoActivity;
import com.solsaza.oneforgem.base.BaseActivity;
import com.solsaza.oneforgem.helper.FragmentActivityManager;
import com.solsaza.oneforgem.models.resultmodel.ShowResultModel;
import com.sloop.fonts.FontsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShowBillListAdapter extends BaseAdapter {
    /**
     * The adapter's own list. setList and addMore copy entries into it, while getList hands out
     * this same instance, so edits made through it show only after notifyDataSetChanged.
     */
    private ArrayList<ShowResultModel.ReturnContentBean> list;
    private Context context;
    /**
     * Fixed at construction. True shows the IP, the buy-too image and the hint and hides the
     * review state; false does the reverse.
     */
    private boolean showAll;
    /**
     * When false, getView attaches no avatar click handler, so rows bound afterwards don't open
     * the user info screen.
     */
    private boolean shouldTrans = true;
    private OnUpClickListener onUpClickListener;

    public ShowBillListAdapter(Context context, boolean showAll) {
        this.context = context;
        this.showAll = showAll;
        list = new ArrayList<>();
    }

    /**
     * Replaces every row: it clears the list, then copies the entries, so later changes to the
     * caller's list don't reach the adapter.
     */
    public void setList(List<ShowResultModel.ReturnContentBean> list) {
        this.list.clear();
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    public ArrayList<ShowResultModel.ReturnContentBean> getList() {
        return list;
    }

    /**
     * Appends for paging; the positions of rows already shown stay the same.
     */
    public void addMore(List<ShowResultModel.ReturnContentBean> list) {
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * Raises one row's hot count by one, treating null or empty as 0, so "41" becomes "42" and
     * empty becomes "1". upPosition must be a valid index into the list.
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
        // Ids are plain positions, so they don't follow an item when setList replaces the rows.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_show_bill_list, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.ivUserIcon = (ImageView) convertView.findViewById(R.id.ivUserIcon);
            viewHolder.tvUserName = (TextView) convertView.findViewById(R.id.tvUserName);
            viewHolder.tvGood = (TextView) convertView.findViewById(R.id.tvGood);
            viewHolder.tvDescription = (TextView) convertView.findViewById(R.id.tvDescription);
            viewHolder.grid = (NoScrollGridView) convertView.findViewById(R.id.grid);
            viewHolder.tvUp = (TextView) convertView.findViewById(R.id.tvUp);
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            viewHolder.tvShowAll = (TextView) convertView.findViewById(R.id.tvShowAll);
            viewHolder.tvIp = (TextView) convertView.findViewById(R.id.tvIp);
            viewHolder.tvFrom = (TextView) convertView.findViewById(R.id.tvFrom);
            viewHolder.tvState = (TextView) convertView.findViewById(R.id.tvState);
            viewHolder.ivBuyToo = (ImageView) convertView.findViewById(R.id.ivBuyToo);
            viewHolder.tvHint = (TextView) convertView.findViewById(R.id.ivHint);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FontsManager.changeFonts(convertView);
        // A new grid adapter for each bind, so a recycled row never keeps the images of the post
        // it showed before.
        ImageGridAdapter adapter = new ImageGridAdapter(context);
        viewHolder.grid.setAdapter(adapter);

        // img holds comma-separated image addresses, so "a.jpg,b.jpg" gives two tiles; null clears
        // the grid.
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
        if (showAll) {
            viewHolder.ivBuyToo.setVisibility(View.VISIBLE);
            viewHolder.tvHint.setVisibility(View.VISIBLE);
            viewHolder.tvState.setVisibility(View.GONE);
            viewHolder.tvIp.setVisibility(View.VISIBLE);
            // tvFrom is capped at 90 dp when showAll is true and at 300 px otherwise.
            viewHolder.tvFrom.setMaxWidth(ScreenUtils.dp2px(context, 90));
        } else {
            viewHolder.tvFrom.setMaxWidth(300);
            viewHolder.tvState.setVisibility(View.VISIBLE);
            viewHolder.ivBuyToo.setVisibility(View.GONE);
            viewHolder.tvHint.setVisibility(View.GONE);
            viewHolder.tvIp.setVisibility(View.GONE);
        }
        final ShowResultModel.ReturnContentBean item = list.get(position);
        if (item != null) {
            if (TextUtils.isEmpty(item.getHeader())) {
                ImageUtils.disPlayLocRoundImg(viewHolder.ivUserIcon, R.mipmap.ic_launcher);
            } else {
                ImageUtils.displayIconOnNet(viewHolder.ivUserIcon, item.getHeader());
            }
            viewHolder.tvUserName.setText(TextUtils.isEmpty(item.getNickname()) ? "" : item.getNickname());
            viewHolder.tvTime.setText(item.getCreatetime());
            // The title is the period, then the goods name, e.g. period "12" and name "Ring" give
            // "第12期        Ring".
            String goodName = "第" + item.getPeriod() + "期        " + item.getGoodname();
            viewHolder.tvGood.setText(goodName);
            viewHolder.tvDescription.setText(item.getContent());
            String up = TextUtils.isEmpty(item.getHot()) ? "0" : item.getHot();
            String need = TextUtils.isEmpty(item.getNeedHot()) ? "0" : item.getNeedHot();
            // Shows hot over needed hot, e.g. "3/10", with a null or empty part shown as "0". The
            // hot part and two colour resources go separately to the span helper.
            viewHolder.tvUp.setText(SpanStringCreateUtils.createColorfulString
                    (up + "/" + need, up, context, R.color.red, R.color.appThemeColor));
            // Reset on every bind, so a row expanded by tvShowAll collapses back to two lines when
            // it is reused.
            viewHolder.tvDescription.setMaxLines(2);
            viewHolder.tvIp.setText("IP:" + item.getIpaddr());
            viewHolder.tvFrom.setText("来自" + item.getAddress());
            if (shouldTrans) {
                viewHolder.ivUserIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The item itself goes to the user info screen as a Parcelable under
                        // "data".
                        bundle.putParcelable("data", item);
                        FragmentContainerActivity.startFragmentActivity(context, "用户信息", FragmentActivityManager.USER_INFO, bundle);
                    }
                });
            }
            // A row gets this handler only if a listener was set when it was bound. The click then
            // calls whatever listener the field holds at that moment.
            if (onUpClickListener != null) {
                viewHolder.tvUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the row at click time, so it sees changes such as notifyUp at that
                        // index.
                        onUpClickListener.onUpClick(v, position, list.get(position));
                    }
                });
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ShowResultModel.ReturnContentBean bean = list.get(position);
                    // The goods detail screen gets fightId and period as ints, with a null value
                    // sent as 0. context must be an Activity for the transition call below.
                    context.startActivity(new Intent(context, GoodDetailActivity.class).putExtra("fightId", Integer.parseInt(bean.getGoodfightid() == null ? "0" : bean.getGoodfightid())).putExtra("period", Integer.parseInt(bean.getPeriod() == null ? "0" : bean.getPeriod())));
                    ((Activity) context).overridePendingTransition(R.anim.default_start_left_in_anim,
                            R.anim.default_start_right_out_anim);
                }
            });
            // A final copy, so the click handler can reach this row's views.
            final ViewHolder holder = viewHolder;
            viewHolder.tvShowAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Lifts the two-line cap; it lasts until this view is bound again.
                    holder.tvDescription.setMaxLines(100);
                    holder.tvShowAll.requestLayout();
                }
            });
            // A null status or 0, 1 and 2 each pick a fixed label; any other value sets no text.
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

    /**
     * Caches a row's child views, so findViewById runs only when a row is inflated.
     */
    class ViewHolder {
        ImageView ivUserIcon;
        TextView tvUserName;
        TextView tvGood;
        TextView tvDescription;
        NoScrollGridView grid;
        public TextView tvUp;
        public TextView tvTime;
        public TextView tvShowAll;
        public TextView tvIp;
        public TextView tvFrom;
        TextView tvState;
        ImageView ivBuyToo;
        TextView tvHint;
    }

    public void setOnUpClickListener(OnUpClickListener onUpClickListener) {
        this.onUpClickListener = onUpClickListener;
    }

    /**
     * Callback for taps on the hot count; it receives the tapped view, the row position and the
     * item at that position.
     */
    public interface OnUpClickListener {
        void onUpClick(View v, int position, ShowResultModel.ReturnContentBean data);
    }
}
