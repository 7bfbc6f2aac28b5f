/*
 * Keeps the rows a RecyclerView shows in a list the adapter owns, plus an optional item listener
 * for subclasses to call. setList replaces the rows, addMore appends them, and clear empties them;
 * each one ends with notifyDataSetChanged, so the whole list redraws.
 */
package com.solsaza.oneforgem.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/*************************
 * @packageName：com.solsaza.oneforgem.base
 * @brief: RecyclerView适配器基类，持有数据列表与条目事件监听
 ************************/
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected List<T> list;
    protected BaseOnItemEventListener<T> onItemEventListener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        // Starts empty rather than null, so getItemCount is zero before any data arrives.
        list = new ArrayList<>();
    }

    public void setList(List<T> list) {
        // Copies the elements into the adapter's own list instead of keeping the caller's list,
        // and a null argument simply empties it.
        this.list.clear();
        if (list != null) this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addMore(List<T> list) {
        if (list != null) this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemEventListener(BaseOnItemEventListener<T> onItemEventListener) {
        this.onItemEventListener = onItemEventListener;
    }

    public interface BaseOnItemEventListener<T> {
        void onItemClick(View view, int position, T object);
    }
}
