/*
 * Lays out category entries three to a row, each cell showing a name and a network image, and
 * reports taps as the flat index of the tapped entry. The constructor copies the given categories
 * into its own list; getCount and getView both derive rows from that list's size, and the last row
 * hides cells that have no entry. Rows are recycled through a ViewHolder kept in the view's tag,
 * and a callback set with setCallback receives the click indices.
 */
package com.solsaza.oneforgem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jijunjie.myandroidlib.utils.ImageUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.models.resultmodel.ClassifyListResultModel;
import com.sloop.fonts.FontsManager;

import java.util.ArrayList;
import java.util.List;

public class PopListAdapter extends BaseAdapter {
    private ArrayList<ClassifyListResultModel.ReturnContentBean> list;
    private Context context;

    public PopListAdapter(Context context, List<ClassifyListResultModel.ReturnContentBean> list) {
        this.context = context;
        this.list = new ArrayList<>();
        // Copies the entries, so later changes to the caller's list do not reach the adapter.
        this.list.addAll(list);
    }

    // 每行显示三个分类
    @Override
    public int getCount() {
        // Row count is the size divided by three, rounded up: 7 entries give 7 / 3 + 1 = 3 rows, 6
        // give 2, and an empty list gives 0.
        return list.size() % 3 == 0 ? list.size() / 3 : list.size() / 3 + 1;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A new row is inflated and its nine child views are looked up once; a recycled row reuses
        // the holder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_class, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.llFirst = (LinearLayout) convertView.findViewById(R.id.llFirst);
            viewHolder.llSecond = (LinearLayout) convertView.findViewById(R.id.llSecond);
            viewHolder.llThird = (LinearLayout) convertView.findViewById(R.id.llThird);
            viewHolder.ivFirst = (ImageView) convertView.findViewById(R.id.ivFirst);
            viewHolder.ivSecond = (ImageView) convertView.findViewById(R.id.ivSecond);
            viewHolder.ivThird = (ImageView) convertView.findViewById(R.id.ivThird);
            viewHolder.tvFirst = (TextView) convertView.findViewById(R.id.tvFirst);
            viewHolder.tvSecond = (TextView) convertView.findViewById(R.id.tvSecond);
            viewHolder.tvThird = (TextView) convertView.findViewById(R.id.tvThird);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A row is full unless it is the last one and the size is not a multiple of three. With 7
        // entries, rows 0 and 1 fill all three cells, and row 2 takes the 7 % 3 == 1 branch and
        // shows only entry 6.
        if (position < getCount() - 1 || list.size() % 3 == 0) {
            viewHolder.tvFirst.setText(list.get(position * 3).getTypename());
            ImageUtils.displayNormalImgOnNet(viewHolder.ivFirst, list.get(position * 3).getTypeheader());
            viewHolder.tvSecond.setText(list.get(position * 3 + 1).getTypename());
            ImageUtils.displayNormalImgOnNet(viewHolder.ivSecond, list.get(position * 3 + 1).getTypeheader());
            viewHolder.tvThird.setText(list.get(position * 3 + 2).getTypename());
            ImageUtils.displayNormalImgOnNet(viewHolder.ivThird, list.get(position * 3 + 2).getTypeheader());
            // All three cells are made visible again because a recycled row may have had cells
            // hidden while showing a partial last row.
            viewHolder.llFirst.setVisibility(View.VISIBLE);
            viewHolder.llSecond.setVisibility(View.VISIBLE);
            viewHolder.llThird.setVisibility(View.VISIBLE);
        } else if (list.size() % 3 == 1) {
            viewHolder.tvFirst.setText(list.get(position * 3).getTypename());
            ImageUtils.displayNormalImgOnNet(viewHolder.ivFirst, list.get(position * 3).getTypeheader());
            viewHolder.llFirst.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the empty cells' space in the row layout.
            viewHolder.llSecond.setVisibility(View.INVISIBLE);
            viewHolder.llThird.setVisibility(View.INVISIBLE);
        } else if (list.size() % 3 == 2) {
            viewHolder.tvFirst.setText(list.get(position * 3).getTypename());
            ImageUtils.displayNormalImgOnNet(viewHolder.ivFirst, list.get(position * 3).getTypeheader());
            viewHolder.tvSecond.setText(list.get(position * 3 + 1).getTypename());
            ImageUtils.displayNormalImgOnNet(viewHolder.ivSecond, list.get(position * 3 + 1).getTypeheader());
            viewHolder.llFirst.setVisibility(View.VISIBLE);
            viewHolder.llSecond.setVisibility(View.VISIBLE);
            viewHolder.llThird.setVisibility(View.INVISIBLE);
        }
        FontsManager.changeFonts(convertView);

        // Listeners are reattached on every call so a recycled row reports indices for its new
        // position; position * 3 plus the cell offset is the entry's index in list, so row 2's
        // second cell reports 7.
        viewHolder.llFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setCallback supplies a callback.
                if (callback != null) {
                    callback.onClick(position * 3);
                }
            }
        });

        viewHolder.llSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick(position * 3 + 1);
                }
            }
        });

        viewHolder.llThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick(position * 3 + 2);
                }
            }
        });

        return convertView;
    }

    public void setCallback(OnItemClickCallback callback) {
        this.callback = callback;
    }

    /**
     * Null until setCallback is called; it is read at click time, so setting it later still
     * affects rows already shown.
     */
    private OnItemClickCallback callback;

    public interface OnItemClickCallback {
        /**
         * index is the position of the tapped entry in the adapter's copied list.
         */
        void onClick(int index);
    }

    class ViewHolder {
        LinearLayout llFirst, llSecond, llThird;
        ImageView ivFirst, ivSecond, ivThird;
        TextView tvFirst, tvSecond, tvThird;
    }
}
