/*
 * Drives an expandable list of help questions. Each bean in the held list is one group showing its
 * title, and every group has exactly one child showing the same bean's content. setData replaces
 * the list contents and notifies the view. Both row builders reuse a recycled view when given one,
 * reapply fonts, then fill their single text view.
 */
package com.solsaza.oneforgem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.models.resultmodel.QuestionResultModel;
import com.sloop.fonts.FontsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心常见问题的适配器，组为问题，子项为回答
 */
public class QuestionExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Created once and never replaced; setData copies the caller's elements into it, so later
     * changes to the caller's list do not show up here.
     */
    private ArrayList<QuestionResultModel.ReturnContentBean> list;

    public QuestionExpandableAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void setData(List<QuestionResultModel.ReturnContentBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child is backed by the same bean as its group, because the answer text is stored on
        // the question record.
        return list.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only unique within a group and are always 0 here; hasStableIds returning
        // false keeps the list view from relying on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_question_group, parent, false);
        }
        // Fonts are applied on every bind, recycled views included, not only when a row is first
        // inflated.
        FontsManager.changeFonts(view);
        TextView tvQuestion = (TextView) view.findViewById(R.id.tvQuestion);
        tvQuestion.setText(list.get(groupPosition).getTitle());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_question_child, parent, false);
        }
        FontsManager.changeFonts(view);
        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
        tvContent.setText(list.get(groupPosition).getContent());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Answer rows cannot be selected, so tapping them has no effect.
        return false;
    }
}
