/*
 * Lists the user's goods (image, name, amount owned), each with a quantity stepper and an exchange
 * button. numbers holds the chosen quantity for each row at the same index as list, and setList
 * resets every quantity to 1. Typed input and the minus and plus buttons all go through
 * checkInput, which limits the value to 1..getNum(), stores it in numbers and returns it. The
 * stepper's left and right ends are then configured at those limits. Exchange passes the stored
 * quantity and its bean to OnExchangeClickListener.
 */
package com.solsaza.oneforgem.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jijunjie.myandroidlib.utils.ImageUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.models.resultmodel.CartResultModel;
import com.solsaza.oneforgem.view.ButtonControlView;
import com.sloop.fonts.FontsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的物品列表的适配器
 */
public class MyGoodsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<CartResultModel.ReturnContentBean> list;
    /**
     * Chosen quantity per row. It must stay the same size as list, which setList ensures by
     * rebuilding both together.
     */
    private ArrayList<Integer> numbers;

    /**
     * Example: three beans give numbers [1, 1, 1], so every row starts at quantity 1.
     */
    public void setList(List<CartResultModel.ReturnContentBean> list){
        numbers.clear();
        for (int i = 0;i<list.size();i++){
            numbers.add(1);
        }
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public MyGoodsRecyclerAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
        numbers = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyGoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final MyGoodsViewHolder viewHolder = (MyGoodsViewHolder) holder;
        //图片的申请和赋值
        ImageUtils.displayNormalImgOnNet(viewHolder.ivGoods, list.get(position).getMidheader());
        String nameString = list.get(position).getGoodname();
        viewHolder.tvGoods.setText(nameString);

        // Both ends are reset first because holders are reused, then only the end at a limit is
        // set to true.
        viewHolder.buttonControl.configLeft(false);
        viewHolder.buttonControl.configRight(false);
        viewHolder.buttonControl.setNumber(numbers.get(position));
        // Example with getNum() 5: quantity 5 sets the right end, 1 sets the left end, and 3 sets
        // neither. The else-if never sets both, which is why the getNum() == 1 case below handles
        // that separately.
        if (numbers.get(position) == (list.get(position).getNum())) {
            viewHolder.buttonControl.configRight(true);
        } else if (numbers.get(position) == 1) {
            viewHolder.buttonControl.configLeft(true);
        }
        if (list.get(position).getNum() == 1) {
            viewHolder.buttonControl.configLeft(true);
            viewHolder.buttonControl.configRight(true);
        }
        String amount = "X " + list.get(position).getNum();
        viewHolder.tvAmount.setText(amount);

        viewHolder.buttonControl.setEventCallback(new ButtonControlView.OnButtonControlEventCallback() {
            @Override
            public void onNumberClick(EditText editText) {

            }

            @Override
            public void onEditFinish(EditText editText) {
                // checkInput limits the typed value and records it in numbers, so the text is
                // replaced below by the stored value.
                Integer number = checkInput(editText.getText().toString().trim(), viewHolder.getAdapterPosition());
                viewHolder.buttonControl.configLeft(false);
                viewHolder.buttonControl.configRight(false);
                if (number == 1) {
                    viewHolder.buttonControl.configLeft(true);
                }
                if (number == list.get(position).getNum()) {
                    viewHolder.buttonControl.configRight(true);
                }
                editText.setText(number.toString());
            }

            @Override
            public void onEditFocusChange(EditText view, boolean hasFocus) {

            }
        });

        viewHolder.buttonControl.setOnControlClick(new ButtonControlView.onControlClick() {
            @Override
            public void onLeftControlClick(EditText editText) {
                String s = editText.getText().toString().trim();
                // Empty text counts as 1. Example: "1" becomes 0, checkInput shows "不能更少了" and
                // returns 1.
                int current = TextUtils.isEmpty(s) ? 1 : Integer.valueOf(s);
                current--;
                Integer number = checkInput(current+"", viewHolder.getAdapterPosition());
                if (number == 1) {
                    viewHolder.buttonControl.configLeft(true);
                }
                // A decrement leaves the quantity below the maximum, so the right end is set to
                // false unless the maximum itself is 1.
                viewHolder.buttonControl.configRight(false);
                if (list.get(position).getNum() == 1) {
                    viewHolder.buttonControl.configLeft(true);
                    viewHolder.buttonControl.configRight(true);
                }

                editText.setText(number.toString());

            }

            @Override
            public void onRightControlClick(EditText editText) {
                String s = editText.getText().toString().trim();
                // Example with getNum() 3: "3" becomes 4, checkInput shows "不能大于最大值" and returns
                // 3, and the right end is set.
                int current = TextUtils.isEmpty(s) ? 1 : Integer.valueOf(s);
                current++;
                Integer number = checkInput(current + "", viewHolder.getAdapterPosition());
                if (number == (list.get(position).getNum())) {
                    viewHolder.buttonControl.configRight(true);
                }
                viewHolder.buttonControl.configLeft(false);
                if (list.get(position).getNum() == 1) {
                    viewHolder.buttonControl.configLeft(true);
                    viewHolder.buttonControl.configRight(true);
                }
                editText.setText(number.toString());
            }
        });

        viewHolder.tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onExchangeClickListener != null){
                    // Sends the quantity last stored by checkInput, or 1 if the stepper was never
                    // used. Nothing happens if no listener is set.
                    onExchangeClickListener.onExchange(numbers.get(position), list.get(position));
                }
            }
        });
    }



    @Override
    public int getItemCount() {
        return list.size();
    }


    class MyGoodsViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ivGoods)
        ImageView ivGoods;
        @Bind(R.id.tvGoods)
        TextView tvGoods;
        @Bind(R.id.tvExchange)
        TextView tvExchange;
        @Bind(R.id.tvNumber)
        TextView tvNumber;
        @Bind(R.id.buttonControl)
        ButtonControlView buttonControl;
        @Bind(R.id.tvAmount)
        TextView tvAmount;

        public MyGoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            FontsManager.changeFonts(itemView);
        }
    }

    public void setOnExchangeClickListener(OnExchangeClickListener onExchangeClickListener) {
        this.onExchangeClickListener = onExchangeClickListener;
    }

    /**
     * Returns 1 with a "请输入正确的数量" toast for empty text, caps values above getNum() at the maximum,
     * and raises values below 1 to 1. In every case the result is also written to numbers at that
     * position, which is what exchange later reads.
     */
    private Integer checkInput(String content, int position) {
        int finalNumber = 1;
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(context, "请输入正确的数量");

        } else {
            Integer entered = Integer.valueOf(content);
            if (entered > list.get(position).getNum()) {
                ToastUtils.showToast(context, "不能大于最大值");
                finalNumber = list.get(position).getNum();
            } else if (entered < 1) {
                ToastUtils.showToast(context, "不能更少了");
                finalNumber = 1;
            } else {
                finalNumber = entered;
            }
        }
        numbers.set(position, finalNumber);
        return finalNumber;
    }


    private OnExchangeClickListener onExchangeClickListener;

    public interface OnExchangeClickListener{
        void onExchange(int number,  CartResultModel.ReturnContentBean bean);
    }

    /**
     * Returns the live quantity list, index-aligned with getList(), not a copy.
     */
    public ArrayList<Integer> getNumbers(){
        return numbers;
    }

    public ArrayList<CartResultModel.ReturnContentBean> getList(){
        return list;
    }

}
