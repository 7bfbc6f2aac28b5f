/*
 * Shows join records in a RecyclerView, each with avatar, nickname, area, IP, time, a highlighted
 * join count and an underlined "查看TA的号码" link. It can also page through a full list held in
 * memory: refreshFromMemory copies that list, resets to page one and shows its first ten rows, and
 * each addMoreFromMemory appends the next ten. setList and addMore replace or extend the shown
 * rows directly and redraw the whole list. Clicks on the avatar, the row or the link go to one
 * OnItemEventListener, which must be set before rows are bound.
 */
package com.solsaza.oneforgem.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jijunjie.myandroidlib.utils.ImageUtils;
import com.jijunjie.myandroidlib.utils.SpanStringCreateUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.models.resultmodel.JoinRecordResultModel;
import com.sloop.fonts.FontsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 参与记录列表的适配器
 */
public class JoinRecordRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The rows currently shown. It is created in the constructor and is never null, and getList
     * hands out this same live list.
     */
    private ArrayList<JoinRecordResultModel.ReturnContentBean.ReturnModelListBean> list;
    /**
     * Number of ten-row pages taken from memoryList so far. Only refreshFromMemory and
     * addMoreFromMemory change it.
     */
    private int pageIndex = 1;

    /**
     * Example: with 25 records it shows rows 0..9; with 7 records 10 is not below 7, so all 7 are
     * shown.
     */
    public void refreshFromMemory(List<JoinRecordResultModel.ReturnContentBean.ReturnModelListBean> memoryAllList){
        pageIndex = 1;
        // The copy keeps later changes to the caller's list from shifting the pages.
        memoryList = new ArrayList<>(memoryAllList);
        int pageEnd = 10 * pageIndex;
        if (pageEnd < memoryList.size()){
            setList(memoryList.subList(0, pageEnd));
        }else {
            setList(memoryList.subList(0, memoryList.size()));
        }

    }

    /**
     * Returns true only if rows remain after the page just added. Trace with 25 records: the first
     * call adds rows 10..19 and returns true, the second adds 20..24 and returns false, and a
     * third adds nothing because 25 <= 30. It also returns false when refreshFromMemory was never
     * called.
     */
    public boolean addMoreFromMemory() {
        boolean result = false;
        if (memoryList == null || memoryList.size() <= 10 * pageIndex){
            return result;
        }else {
            pageIndex++;
            int pageEnd = 10 * pageIndex;
            if (pageEnd < memoryList.size()){
                addMore(memoryList.subList((pageIndex - 1) * 10, pageEnd));
                result = true;
            }else {
                addMore(memoryList.subList((pageIndex - 1) * 10, memoryList.size()));
            }
        }
        return result;
    }


    public void setList(List<JoinRecordResultModel.ReturnContentBean.ReturnModelListBean> list) {
        // addAll copies the given rows, so a subList of memoryList can be passed safely.
        this.list.clear();
        this.list.addAll(list);
        // Rebinds every visible row rather than only the changed ones.
        notifyDataSetChanged();
    }

    public void addMore(List<JoinRecordResultModel.ReturnContentBean.ReturnModelListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public ArrayList<JoinRecordResultModel.ReturnContentBean.ReturnModelListBean> getList(){
        return list;
    }

    public JoinRecordResultModel.ReturnContentBean.ReturnModelListBean getItem(int position){
        return list.get(position);
    }


    public JoinRecordRecyclerAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return new JoinRecordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_join_record_recycler, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final JoinRecordViewHolder viewHolder = (JoinRecordViewHolder) holder;
        // Sets the launcher icon before requesting the network avatar, so a reused holder starts
        // from that icon.
        ImageUtils.disPlayLocRoundImg(viewHolder.ivUserIcon, R.mipmap.ic_launcher);
        ImageUtils.displayIconOnNet(viewHolder.ivUserIcon, list.get(position).getHeader());
        String userName = list.get(position).getNickname();
        viewHolder.tvUserName.setText(userName);
        viewHolder.tvAddress.setText(list.get(position).getArea());
        viewHolder.tvIp.setText("IP:" + list.get(position).getIpaddr());
        viewHolder.tvTime.setText(list.get(position).getCreatetimeString());
        // Example: a join count of 5 gives "参与5人次", and "5" is passed as the part to color red.
        String joinString = "参与" + list.get(position).getJoincount() + "人次";
        viewHolder.tvJoinCount.setText(SpanStringCreateUtils.createColorfulString(joinString, "" + list.get(position).getJoincount(), context, R.color.red));
        viewHolder.tvSeeNumber.setText(SpanStringCreateUtils.createUnderLinedString("查看TA的号码", "查看TA的号码"));
        // Click listeners are attached only if a listener was set before this row was bound. Each
        // one reads getAdapterPosition at click time, so it reports the row's current position
        // rather than the one it had when bound.
        if (onItemEventListener != null) {
            viewHolder.tvSeeNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemEventListener.onSeeClick(v, viewHolder.getAdapterPosition());
                }
            });
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemEventListener.onItemClick(v, viewHolder.getAdapterPosition());
                }
            });
            viewHolder.ivUserIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemEventListener.onIconClick(v, viewHolder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private OnItemEventListener onItemEventListener;
    /**
     * The full record list that the paging methods slice. It stays null until refreshFromMemory
     * runs.
     */
    private ArrayList<JoinRecordResultModel.ReturnContentBean.ReturnModelListBean> memoryList;

    public void setOnItemEventListener(OnItemEventListener onItemEventListener) {
        this.onItemEventListener = onItemEventListener;
    }

    public interface OnItemEventListener {
        void onIconClick(View view, int position);

        void onItemClick(View view, int position);

        void onSeeClick(View view, int position);
    }

    class JoinRecordViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.ivUserIcon)
        ImageView ivUserIcon;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvJoinCount)
        TextView tvJoinCount;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvSeeNumber)
        TextView tvSeeNumber;
        @Bind(R.id.tvAddress)
        TextView tvAddress;
        @Bind(R.id.tvIp)
        TextView tvIp;

        public JoinRecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            FontsManager.changeFonts(itemView);
        }
    }


}
