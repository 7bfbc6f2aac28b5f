/*
 * Shows address beans in a RecyclerView and drops any bean without an id before display. The
 * adapter has two modes chosen by isSelect. When isSelect is false, the checkbox mirrors each
 * bean's default flag and the delete/edit row is visible. When isSelect is true, a parallel list
 * of flags drives the checkboxes and tapping a row makes it the only checked one. One click
 * listener per row forwards row, checkbox, edit and delete taps to OnItemEventListener. setList
 * must be used to load data so the flag list stays the same length and order as the shown list.
 */
package com.solsaza.oneforgem.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BaseRecyclerAdapter;
import com.solsaza.oneforgem.models.resultmodel.MyCenterResultModel;
import com.sloop.fonts.FontsManager;

import java.util.ArrayList;
import java.util.List;

public class AddressRecyclerAdapter extends BaseRecyclerAdapter<MyCenterResultModel.ReturnContentBean.AddressBean> {

    /**
     * Read only during binding, so a change through setSelect appears after the rows are rebound.
     */
    private boolean isSelect = false;

    /**
     * Holds one flag per shown bean, in the same order, and is rebuilt by setList. In select mode
     * a true entry marks the chosen row.
     */
    private ArrayList<Boolean> itemStates = new ArrayList<>();


    public AddressRecyclerAdapter(Context context) {
        super(context);
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * The loop only checks whether any flag is true, and indexOf then returns the first true
     * index. For example, [false, true, true] gives 1. An empty list or all-false flags gives -1.
     */
    public int getSelectedPosition() {
        for (Boolean states : itemStates) {
            if (states)
                return itemStates.indexOf(true);
        }
        return -1;
    }

    @Override
    public void setList(List<MyCenterResultModel.ReturnContentBean.AddressBean> list) {
        // A null list throws NullPointerException in this loop. Positions used later refer to this
        // filtered list, so with three beans where the second has a null id, position 1 is the
        // original third bean.
        ArrayList<MyCenterResultModel.ReturnContentBean.AddressBean> newList = new ArrayList<>();
        for (MyCenterResultModel.ReturnContentBean.AddressBean bean : list) {
            if (bean.getId() != null) {
                newList.add(bean);
            }
        }
        super.setList(newList);
        // Initial selection follows the beans' default flags. A null isdefault counts as false,
        // because "1".equals(null) is false.
        itemStates.clear();
        for (MyCenterResultModel.ReturnContentBean.AddressBean bean : newList) {
            itemStates.add("1".equals(bean.getIsdefault()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressViewHolder(LayoutInflater.from(context).inflate(R.layout.item_address_recycler, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The position is captured once here and reused by the click listener created below.
        final int itemPosition = holder.getAdapterPosition();
        AddressViewHolder viewHolder = (AddressViewHolder) holder;
        String user = "联系人：" + list.get(itemPosition).getName();
        viewHolder.tvUser.setText(user);
        String phone = "手机号：" + list.get(itemPosition).getMobile();
        viewHolder.tvPhone.setText(phone);
        String address = list.get(itemPosition).getAddress();
        viewHolder.tvAddress.setText(address);
        final String isDefault = list.get(itemPosition).getIsdefault();
        // In management mode the checkbox shows whether isdefault is "1", and the parent of
        // ivDelete stays visible. Select mode clears the checkbox text, checks the box from
        // itemStates and hides that parent.
        if (!isSelect) {
            viewHolder.box.setChecked(isDefault != null && isDefault.equals("1"));
            ((View) viewHolder.ivDelete.getParent()).setVisibility(View.VISIBLE);
        } else {
            viewHolder.box.setText("");
            viewHolder.box.setChecked(itemStates.get(itemPosition));

            ((View) viewHolder.ivDelete.getParent()).setVisibility(View.GONE);
        }
        // The default label depends only on the bean's flag, not on the current mode.
        if (isDefault != null && isDefault.equals("1")) {
            viewHolder.tvDefault.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvDefault.setVisibility(View.GONE);

        }
        // Listeners are attached only when a listener is set. Edit, checkbox and delete taps cast
        // it to this adapter's OnItemEventListener, so a listener of any other type fails on those
        // taps.
        if (onItemEventListener != null) {
            final MyCenterResultModel.ReturnContentBean.AddressBean model = list.get(itemPosition);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.ivEdit:
                            ((OnItemEventListener) onItemEventListener).onEditClickListener(v, itemPosition, model);
                            break;
                        case R.id.box:
                            ((OnItemEventListener) onItemEventListener).onDefaultClick(v, itemPosition, model);
                            break;
                        case R.id.ivDelete:
                            ((OnItemEventListener) onItemEventListener).onDeleteClick(v, itemPosition, model);
                            break;
                        default:
                            // The clearing loop leaves every flag false. At each visit, all
                            // earlier entries are already false, so indexOf(true) finds the
                            // current one. The tapped row is then set true and every row is
                            // redrawn. For example, [false, true, false] with a tap on row 2
                            // becomes [false, false, true]. onItemClick runs in both modes.
                            if (isSelect) {
                                for (Boolean state : itemStates) {
                                    itemStates.set(itemStates.indexOf(state), false);
                                }
                                itemStates.set(itemPosition, true);
                                notifyDataSetChanged();
                            }
                            onItemEventListener.onItemClick(v, itemPosition, model);
                            break;
                    }
                }
            };
            // All four views share one listener, which branches on the tapped view's id. A
            // checkbox tap goes to onDefaultClick and does not change itemStates.
            viewHolder.itemView.setOnClickListener(listener);
            viewHolder.ivDelete.setOnClickListener(listener);
            viewHolder.ivEdit.setOnClickListener(listener);
            viewHolder.box.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 地址项目的viewHolder
     */
    class AddressViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ivUser)
        ImageView ivUser;
        @Bind(R.id.tvUser)
        TextView tvUser;
        @Bind(R.id.box)
        CheckBox box;
        @Bind(R.id.ivPhone)
        ImageView ivPhone;
        @Bind(R.id.tvPhone)
        TextView tvPhone;
        @Bind(R.id.ivAddress)
        ImageView ivAddress;
        @Bind(R.id.tvAddress)
        TextView tvAddress;
        @Bind(R.id.ivDelete)
        ImageView ivDelete;
        @Bind(R.id.ivEdit)
        TextView ivEdit;
        @Bind(R.id.tvDefault)
        TextView tvDefault;

        public AddressViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through the matching binder, which throws if any id is
            // missing from the inflated row.
            ButterKnife.bind(this, itemView);
            FontsManager.changeFonts(itemView);
        }
    }

    /**
     * 地址列表监听接口
     */
    public interface OnItemEventListener extends BaseOnItemEventListener<MyCenterResultModel.ReturnContentBean.AddressBean> {

        /**
         * 设置默认地址
         *
         * @param v        view
         * @param position item位置
         * @param data     数据
         */
        void onDefaultClick(View v, int position, MyCenterResultModel.ReturnContentBean.AddressBean data);

        /**
         * 编辑地址
         *
         * @param v        view
         * @param position item位置
         * @param data     数据
         */
        void onEditClickListener(View v, int position, MyCenterResultModel.ReturnContentBean.AddressBean data);

        /**
         * 删除地址
         * @param v view
         * @param position item位置
         * @param data 数据
         */
        void onDeleteClick(View v, int position, MyCenterResultModel.ReturnContentBean.AddressBean data);
    }
}
