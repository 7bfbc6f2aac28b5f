/*
 * Base ListView adapter that owns one ArrayList of items. setList replaces its contents and
 * removeItem drops one item, and each change notifies the view. The count and the items come
 * straight from that list.
 */
package com.solsaza.oneforgem.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/*************************
 * @packageName：com.solsaza.oneforgem.base
 * @brief: ListView适配器基类，持有数据列表
 ************************/
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected ArrayList<T> list;

    public BaseListAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void setList(List<T> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so edits made through it are not followed by a notifyDataSetChanged
     * call.
     */
    public ArrayList<T> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }
}
