/*
 * Backs a cart list where each row can be checked on its own and given a quantity. It reports
 * whether every row is checked and the total price of the checked rows. Three lists are kept in
 * step, index for index: the items, a checked flag per item and a chosen quantity per item, and
 * setList rebuilds all three together. Row clicks, typed edits and minus/plus taps go through
 * checkInput, which clamps and stores the quantity, then through checkSelectState, which
 * recomputes the all-selected flag and the sum and fires the two listeners.
 */
package com.solsaza.oneforgem.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jijunjie.myandroidlib.utils.ImageUtils;
import com.jijunjie.myandroidlib.utils.LogUtils;
import com.jijunjie.myandroidlib.utils.SpanStringCreateUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.jijunjie.myandroidlib.view.CheckableFrameLayout;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.models.resultmodel.CartResultModel;
import com.solsaza.oneforgem.view.ButtonControlView;
import com.sloop.fonts.FontsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于实现单独或者连同选择所有Item
 *
 * @see //methods: checkInput(),checkSelectState()
 */
public class CombineSelectRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Items shown, one per row; its indices line up with itemStates and numbers.
     */
    private ArrayList<CartResultModel.ReturnContentBean> list;

    /**
     * Checked flag per row. getSelectedList, getNumbersWithoutZero and the total in
     * checkSelectState read only rows whose flag is true.
     */
    private ArrayList<Boolean> itemStates;
    /**
     * Chosen quantity per row, starting at 1. checkInput keeps it between 1 and the item's getNum,
     * but resetAll(false) sets it to 0.
     */
    private ArrayList<Integer> numbers;
    private Context context;
    private OnAllSelectedListener onAllSelectedListener;
    private OnNumberChangeListener onNumberChangeListener;

    public CombineSelectRecyclerAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        itemStates = new ArrayList<>();
        numbers = new ArrayList<>();
    }

    /**
     * Copies the given items and resets every row to unchecked with quantity 1, so the three lists
     * keep the same length. The caller's list object itself is not kept.
     */
    public void setList(List<CartResultModel.ReturnContentBean> list) {
        itemStates.clear();
        numbers.clear();
        this.list.clear();
        for (int i = 0; i < list.size(); i++) {
            itemStates.add(false);
            numbers.add(1);
            this.list.add(list.get(i));
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CombineSelectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_combine_select, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Fills the row from the item at this position and sets up its callbacks. Each callback
        // updates numbers and itemStates for the row, refreshes the check frame and the quantity
        // text, and ends with checkSelectState.
        final CombineSelectViewHolder viewHolder = (CombineSelectViewHolder) holder;

        String nameString = list.get(position).getGoodname();
        viewHolder.tvGoods.setText(nameString);
        ImageUtils.displayNormalImgOnNet(viewHolder.ivGoods, list.get(position).getMidheader());
        // Shows the available count as, for example, "X5", with the "5" passed separately so
        // createColorfulString can color that part.
        String full = "X" + list.get(holder.getAdapterPosition()).getNum();
        viewHolder.tvAmount.setText(SpanStringCreateUtils
                .createColorfulString(full, list.get(holder.getAdapterPosition()).getNum() + "",
                        context, R.color.red, R.color.appThemeColor));
        viewHolder.flCheck.setChecked(itemStates.get(holder.getAdapterPosition()));
        viewHolder.buttonControl.setNumber(numbers.get(position));
        // The code uses configLeft/configRight(true) at the quantity limits, so both are reset to
        // false first; otherwise a recycled row would keep the previous item's setting.
        viewHolder.buttonControl.configLeft(false);
        viewHolder.buttonControl.configRight(false);
        viewHolder.flCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The frame's state is toggled by hand and then copied into itemStates, so the
                // flag matches what the row shows.
                viewHolder.flCheck.toggle();
                LogUtils.e("state = " + viewHolder.flCheck.isChecked());
                //set states
                itemStates.set(holder.getAdapterPosition(), viewHolder.flCheck.isChecked());
                checkSelectState();
            }
        });

        // A quantity equal to the item's getNum, e.g. 5 of 5, is the upper limit, so the plus side
        // is configured. A quantity of 1 does the same for the minus side.
        if (numbers.get(position) == list.get(position).getNum()) {
            viewHolder.buttonControl.configRight(true);
        }
        if (numbers.get(position) == 1) {
            viewHolder.buttonControl.configLeft(true);
        }

        viewHolder.buttonControl.setEventCallback(new ButtonControlView.OnButtonControlEventCallback() {
            @Override
            public void onEditFinish(EditText etNumber) {
                //check input
                Integer changedNumber = checkInput(etNumber.getText().toString().trim(), holder.getAdapterPosition());
                // checkInput returns at least 1, so after a typed edit the row ends up checked.
                if (changedNumber > 0) {
                    viewHolder.flCheck.setChecked(true);
                    itemStates.set(holder.getAdapterPosition(), true);
                } else {
                    viewHolder.flCheck.setChecked(false);
                    itemStates.set(holder.getAdapterPosition(), false);
                }
                //check if we need to set button disable
                if (list.get(position).getNum() == 1) {
                    viewHolder.buttonControl.configLeft(true);
                    viewHolder.buttonControl.configRight(true);
                }
                // Writes the clamped value back, so typed text 9 with a getNum of 5 is replaced by
                // 5.
                etNumber.setText(changedNumber.toString());
                checkSelectState();
            }

            @Override
            public void onNumberClick(EditText view) {

            }

            @Override
            public void onEditFocusChange(EditText view, boolean hasFocus) {

            }
        });
        viewHolder.buttonControl.setOnControlClick(new ButtonControlView.onControlClick() {
            @Override
            public void onLeftControlClick(EditText etNumber) {
                String s = etNumber.getText().toString().trim();
                // Empty text counts as 1. Text 3 becomes 2, which checkInput stores; text 1
                // becomes 0, which checkInput raises back to 1.
                Integer number = TextUtils.isEmpty(s) ? 1 : Integer.valueOf(s);
                number--;
                //check input
                Integer changedNumber = checkInput(number.toString(), holder.getAdapterPosition());
                if (changedNumber >= 1) {
                    viewHolder.flCheck.setChecked(true);
                    itemStates.set(holder.getAdapterPosition(), true);
                } else {
                    viewHolder.flCheck.setChecked(false);
                    itemStates.set(holder.getAdapterPosition(), false);
                }
                //check if we need to set button disable
                if (changedNumber == 1) {
                    viewHolder.buttonControl.configLeft(true);
                }
                // After a decrement the plus side can no longer be at its limit, so it is cleared
                // unless the item has a single unit.
                viewHolder.buttonControl.configRight(false);
                if (list.get(position).getNum() == 1) {
                    viewHolder.buttonControl.configLeft(true);
                    viewHolder.buttonControl.configRight(true);
                }
                etNumber.setText(changedNumber.toString());
                checkSelectState();
            }

            @Override
            public void onRightControlClick(EditText etNumber) {
                String s = etNumber.getText().toString().trim();
                // Text 4 with getNum 5 becomes 5, which reaches the limit and configures the plus
                // side. Text 5 becomes 6 and is clamped back to 5.
                Integer number = TextUtils.isEmpty(s) ? 1 : Integer.valueOf(s);
                number++;
                //check input
                Integer changedNumber = checkInput(number.toString(), holder.getAdapterPosition());
                // Increasing a quantity checks the row unconditionally.
                viewHolder.flCheck.setChecked(true);
                itemStates.set(holder.getAdapterPosition(), true);

                //check if we need to set button disable
                if (changedNumber == list.get(position).getNum()) {
                    viewHolder.buttonControl.configRight(true);
                }
                viewHolder.buttonControl.configLeft(false);
                if (list.get(position).getNum() == 1) {
                    viewHolder.buttonControl.configLeft(true);
                    viewHolder.buttonControl.configRight(true);
                }
                etNumber.setText(changedNumber.toString());
                checkSelectState();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 当点击Item check条目的时候检查check状态，判断是否全选状态,检查所有选中条目的总金额
     * and whether selected all or not
     * {@link #getSelectedList()}
     * and also this method is used to count money amounts
     */
    private void checkSelectState() {
        // isAll starts false and becomes true only if every flag is true. An empty list therefore
        // reports false, and [true, false] reports false.
        boolean isAll = false;
        for (boolean state : itemStates) {
            if (!state) {
                isAll = false;
                break;
            } else {
                isAll = true;
            }
        }
        dispatchAllSelected(isAll);
        // Sums quantity times getGoodprice over the checked rows. Quantities [2, 3], prices [10,
        // 5] and flags [true, false] give 20. The int sum goes to the listener as it is.
        int sum = 0;
        for (int i = 0; i < numbers.size(); i++) {
            if (itemStates.get(i)) {
                int price = list.get(i).getGoodprice();
                sum += numbers.get(i) * price;
            }
        }
        if (onNumberChangeListener != null) {
            onNumberChangeListener.onNumberChange(sum);
        }
    }

    /**
     * check input number illegal
     *
     * @param input    input
     * @param position position
     */
    private Integer checkInput(String input, int position) {
        // Empty input falls back to 1. Otherwise the parsed value is clamped to the range 1 to
        // getNum, with a toast for each correction: 0 becomes 1, and 9 with getNum 5 becomes 5.
        // The result is stored in numbers before it is returned, so the total computed afterwards
        // uses it.
        Integer number;
        if (TextUtils.isEmpty(input)) {
            ToastUtils.showToast(context, "请输入正确的数量");
            number = 1;
        } else {
            number = Integer.valueOf(input);
            if (number > list.get(position).getNum()) {
                ToastUtils.showToast(context, "不能大于最大值");
                number = list.get(position).getNum();
            } else if (number < 1) {
                ToastUtils.showToast(context, "不能更少了");
                number = 1;
            }
        }
        numbers.set(position, number);
        return number;
    }

    /**
     * Forwards the all-selected flag to the listener if one is set. It changes no state, so
     * callers can fire it directly.
     */
    public void dispatchAllSelected(boolean isAll) {
        if (onAllSelectedListener != null) {
            onAllSelectedListener.onAllSelected(isAll);
        }
    }

    /**
     * 当用户全选条目的时候回调
     */
    public interface OnAllSelectedListener {
        void onAllSelected(boolean isAll);
    }

    public void setOnAllSelectedListener(OnAllSelectedListener onAllSelectedListener) {
        this.onAllSelectedListener = onAllSelectedListener;
    }

    /**
     * 统计修改金额时候的回调监听
     */
    public interface OnNumberChangeListener {
        void onNumberChange(int sum);
    }

    public void setOnNumberChangeListener(OnNumberChangeListener onNumberChangeListener) {
        this.onNumberChangeListener = onNumberChangeListener;
    }

    class CombineSelectViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.flLine)
        FrameLayout flLine;
        @Bind(R.id.buttonControl)
        ButtonControlView buttonControl;
        @Bind(R.id.tvGoods)
        TextView tvGoods;
        @Bind(R.id.tvAmount)
        TextView tvAmount;
        @Bind(R.id.ivGoods)
        ImageView ivGoods;
        @Bind(R.id.box)
        CheckBox box;
        @Bind(R.id.flCheck)
        CheckableFrameLayout flCheck;
        @Bind(R.id.tvNumber)
        TextView tvNumber;


        /**
         * Binds the annotated fields through the matching ViewBinder, then applies the app font to
         * the whole row.
         */
        public CombineSelectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            FontsManager.changeFonts(itemView);
        }
    }

    /**
     * Selecting all sets each quantity to the item's full getNum. Clearing all sets each quantity
     * to 0, below the 1 that checkInput allows. The listeners fire before the rows are redrawn.
     */
    public void resetAll(boolean isSelect) {
        for (int i = 0; i < itemStates.size(); i++) {
            itemStates.set(i, isSelect);
            if (isSelect) {
                numbers.set(i, list.get(i).getNum());
            } else {
                numbers.set(i, 0);
            }
        }
        checkSelectState();
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so changes made by the caller alter the adapter's state.
     */
    public ArrayList<Integer> getNumbers() {
        return numbers;
    }

    public ArrayList<Boolean> getItemStates() {
        return itemStates;
    }

    public ArrayList<CartResultModel.ReturnContentBean> getList() {
        return list;
    }

    /**
     * @return 返回选中之后的集合
     */
    public ArrayList<CartResultModel.ReturnContentBean> getSelectedList() {
        // Keeps item order, so entry i lines up with entry i of getNumbersWithoutZero.
        ArrayList<CartResultModel.ReturnContentBean> selectedList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (itemStates.get(i)) {
                selectedList.add(list.get(i));
            }
        }
        return selectedList;
    }

    /**
     * @return the list contains numbers of items except zeros
     */
    public ArrayList<Integer> getNumbersWithoutZero() {
        // Rows are picked by their checked flag rather than by a non-zero quantity, in item order,
        // matching getSelectedList.
        ArrayList<Integer> newList = new ArrayList<>();
        for (int i = 0; i < numbers.size(); i++) {
            if (itemStates.get(i)) {
                newList.add(numbers.get(i));
            }
        }
        return newList;
    }
}
