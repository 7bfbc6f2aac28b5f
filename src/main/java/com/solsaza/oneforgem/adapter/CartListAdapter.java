/*
 * Manages a cart list that keeps two per-position lists beside the base adapter's list: itemStates
 * for checkbox selection and numbers for how many times each entry is bought. setList resets both
 * lists, and removeItem removes the same index from all three lists, keeping the indexes aligned.
 * Every change to a count or a selection is pushed out through dispatchNumberChange and
 * dispatchAllSelected so the screen can update. Counts are held between 1 and the remaining slots
 * (needpeople − nowpeople) by the minus and plus buttons, by typed input and by the get-all link.
 * Tapping an image opens GoodDetailActivity.
 */
package com.solsaza.oneforgem.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jijunjie.myandroidlib.utils.ImageUtils;
import com.jijunjie.myandroidlib.utils.LogUtils;
import com.jijunjie.myandroidlib.utils.SpanStringCreateUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.activity.GoodDetailActivity;
import com.solsaza.oneforgem.base.BaseListAdapter;
import com.solsaza.oneforgem.models.resultmodel.CartResultModel;
import com.solsaza.oneforgem.view.ButtonControlView;
import com.sloop.fonts.FontsManager;

import java.util.ArrayList;
import java.util.List;

public class CartListAdapter extends BaseListAdapter<CartResultModel.ReturnContentBean> {

    /**
     * Holds the last all-selected state. resetAll reads it to decide whether to check or uncheck
     * every item.
     */
    private boolean isAll = false;
    /**
     * Index i of itemStates and numbers belongs to index i of the base list. Every method that
     * changes list size must change these two lists the same way.
     */
    private ArrayList<Boolean> itemStates = new ArrayList<>();
    private ArrayList<Integer> numbers = new ArrayList<>();
    private OnNumberChangeCallBack onNumberChangeCallBack;
    private OnAllSelectedListener onAllSelectedListener;

    /**
     * Rebuilds both per-position lists to the new size, starting unchecked with a count of 1. For
     * example, three items give itemStates [false, false, false] and numbers [1, 1, 1]. Listeners
     * are told about the reset counts and the cleared selection before super.setList runs.
     */
    @Override
    public void setList(List<CartResultModel.ReturnContentBean> list) {
        itemStates.clear();
        numbers.clear();
        for (int i = 0; i < list.size(); i++) {
            itemStates.add(false);
            numbers.add(1);
        }
        dispatchNumberChange();
        dispatchAllSelected(false);
        super.setList(list);
    }

    /**
     * Returns the adapter's own list, so a caller that changes it changes the counts the adapter
     * shows and dispatches.
     */
    public ArrayList<Integer> getNumbers() {
        return numbers;
    }

    /**
     * Removes the same index from both per-position lists before the base removal, so later
     * positions stay aligned.
     */
    @Override
    public void removeItem(int position) {
        numbers.remove(position);
        itemStates.remove(position);
        super.removeItem(position);
    }

    public ArrayList<Boolean> getItemStates() {
        return itemStates;
    }

    public boolean getItemState(int position) {
        return itemStates.get(position);
    }

    public CartListAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_cart, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.tvDescription = (TextView) view.findViewById(R.id.tvGood);
            viewHolder.tvHint = (TextView) view.findViewById(R.id.tvAchieve);
            viewHolder.ivGoods = (ImageView) view.findViewById(R.id.ivGoods);
            viewHolder.tvNeed = (TextView) view.findViewById(R.id.tvNeedHint);
            viewHolder.buttonControlView = (ButtonControlView) view.findViewById(R.id.buttonControl);
            viewHolder.checkBox = (CheckBox) view.findViewById(R.id.box);
            viewHolder.tvGetAll = (TextView) view.findViewById(R.id.tvGetAll);
            viewHolder.rlText = (RelativeLayout) view.findViewById(R.id.rlText);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Fonts are applied on every call, including for recycled views, not only when the view is
        // first inflated.
        FontsManager.changeFonts(view);

        final CartResultModel.ReturnContentBean itemModel = list.get(i);
        if (itemModel == null) {
            return view;
        }
        ImageUtils.displayNormalImgOnNet(viewHolder.ivGoods, itemModel.getMidheader());

        // The checkbox is set from itemStates each time because a recycled view still shows the
        // check state of the item it held before.
        viewHolder.checkBox.setChecked(itemStates.get(i));
        String nameString = "【第" + itemModel.getPeriod() + "愿】" + itemModel.getGoodname();

        viewHolder.tvDescription.setText(nameString);
        String remainString = "剩余次数/总需： ";
        SpannableString hint = SpanStringCreateUtils.createColorfulString(remainString, "剩余次数", context, R.color.red, R.color.textColorHighlight);
        viewHolder.tvHint.setText(hint);
        // The remaining count is needpeople minus nowpeople. For example, need 100 and now 40 give
        // "60/100", with "60" passed as the part to color.
        String remainNumber = itemModel.getNeedpeople() - itemModel.getNowpeople() + "/" + itemModel.getNeedpeople();
        viewHolder.tvNeed.setText(SpanStringCreateUtils.createColorfulString(remainNumber, (itemModel.getNeedpeople() - itemModel.getNowpeople()) + "", context, R.color.red, R.color.textColorHighlight));
        int number = numbers.get(i);
        // configLeft(true) is used when the count sits at the minimum of 1. configRight(true) is
        // used when the count equals the remaining slots. Both are set on every bind so recycled
        // controls match this item.
        if (number == 1) {
            viewHolder.buttonControlView.configLeft(true);
        } else {
            viewHolder.buttonControlView.configLeft(false);
        }
        if (number == itemModel.getNeedpeople() - itemModel.getNowpeople()) {
            viewHolder.buttonControlView.configRight(true);
        } else {
            viewHolder.buttonControlView.configRight(false);
        }
        viewHolder.buttonControlView.setNumber(numbers.get(i));

        final ViewHolder holder = viewHolder;

        // Listeners are replaced on every getView, so each one captures this call's position i,
        // holder and itemModel.
        viewHolder.buttonControlView.setOnControlClick(new ButtonControlView.onControlClick() {
            @Override
            public void onLeftControlClick(EditText editText) {
                // Empty text counts as 0. Integer.valueOf throws on text that is not a number.
                int current;
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    current = Integer.valueOf(editText.getText().toString());
                } else {
                    current = 0;
                }

                // Going down from 0 gives −1, which checkNumber clamps to 1 with a toast. The
                // right control is always reset to false here because a decrease leaves the count
                // below the remaining slots.
                Integer number = checkNumber(current, false, i);
                holder.buttonControlView.configRight(false);
                if (number == 1) {
                    holder.buttonControlView.configLeft(true);
                }
                numbers.set(i, number);
                editText.setText(number + "");
                dispatchNumberChange();
            }

            @Override
            public void onRightControlClick(EditText editText) {
                int current;
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    current = Integer.valueOf(editText.getText().toString());
                } else {
                    current = 0;
                }
                // With 60 remaining and 60 in the box, the increase gives 61, which checkNumber
                // clamps to 60. The right control is then configured true.
                Integer number = checkNumber(current, true, i);
                numbers.set(i, number);
                holder.buttonControlView.configLeft(false);
                if (number == itemModel.getNeedpeople() - itemModel.getNowpeople()) {
                    holder.buttonControlView.configRight(true);
                }
                editText.setText(number + "");
                dispatchNumberChange();
            }
        });

        viewHolder.buttonControlView.setEventCallback(new ButtonControlView.OnButtonControlEventCallback() {
            @Override
            public void onEditFinish(EditText etNumber) {
                LogUtils.d(etNumber.getText().toString());
                etNumber.setText(checkInput(etNumber.getText().toString(), i));
                etNumber.clearFocus();
                dispatchNumberChange();
            }

            @Override
            public void onEditFocusChange(EditText view, boolean hasFocus) {

            }

            @Override
            public void onNumberClick(EditText view) {

            }
        });

        // Stores the new check state, then recomputes the all-selected flag.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.d(((CheckBox) view).isChecked() + "");
                itemStates.set(i, ((CheckBox) view).isChecked());
                // The loop leaves isAll true only when every state is true, and stops at the first
                // false. An empty list leaves it false.
                boolean isAll = false;
                for (Boolean b : itemStates) {
                    if (!b) {
                        isAll = false;
                        break;
                    } else {
                        isAll = true;
                    }
                }
                dispatchNumberChange();
                dispatchAllSelected(isAll);
            }
        });

        viewHolder.tvGetAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the count straight to the remaining slots. It notifies the number callback
                // directly instead of through dispatchNumberChange, and the all-selected state is
                // not touched.
                numbers.set(i, itemModel.getNeedpeople() - itemModel.getNowpeople());
                holder.buttonControlView.setNumber(itemModel.getNeedpeople() - itemModel.getNowpeople());
                if (onNumberChangeCallBack != null) {
                    onNumberChangeCallBack.onNumberChange(numbers);
                }
                holder.buttonControlView.configRight(true);
                holder.buttonControlView.configLeft(false);
            }
        });

        viewHolder.ivGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity for the transition animation, so this adapter
                // must be built with an Activity context.
                context.startActivity(new Intent(context, GoodDetailActivity.class).putExtra("fightId", itemModel.getGoodfightid()).putExtra("period", Integer.valueOf(itemModel.getPeriod())));
                ((Activity) context).overridePendingTransition(R.anim.default_start_left_in_anim, R.anim.default_start_right_out_anim);
            }
        });

        return view;
    }

    /**
     * Decreases or increases num by one. A decrease never goes below 1, and an increase never goes
     * above needpeople − nowpeople for that position. Each clamp shows a toast. The result is
     * returned, not stored; callers store it in numbers.
     */
    private int checkNumber(int num, boolean isPlus, int position) {
        if (!isPlus) {
            num--;
            if (num < 1) {
                num = 1;
                Toast.makeText(context, "不能再少了", Toast.LENGTH_SHORT).show();
            }
        } else {
            int remain = list.get(position).getNeedpeople() - list.get(position).getNowpeople();
            LogUtils.e(remain + "---" + num);
            num++;
            if (num > remain) {
                num = remain;
                Toast.makeText(context, "不能大于最大值", Toast.LENGTH_SHORT).show();
            }

        }
        return num;
    }

    /**
     * Parses typed text, with empty text counting as 0, and clamps it to between 1 and the
     * remaining slots. It stores the result in numbers and returns it as text. For example, need
     * 100, now 40 and "75" give "60". "0" or empty text gives "1". parseInt throws on text that is
     * not a number.
     */
    private String checkInput(String number, int position) {
        Integer entered;
        if (!TextUtils.isEmpty(number)) {
            entered = Integer.parseInt(number);
        } else {
            entered = 0;
        }
        int need = list.get(position).getNeedpeople();
        int now = list.get(position).getNowpeople();
        int count;
        if (entered > (need - now)) {
            count = need - now;
            ToastUtils.showToast(context, "已超出剩余");
        } else if (entered < 1) {
            count = 1;
            ToastUtils.showToast(context, "至少许愿一次");
        } else {
            count = entered;
        }
        numbers.set(position, count);
        return count + "";
    }

    /**
     * Toggles the selection of every item. When isAll is false, every item becomes checked and
     * isAll becomes true, and the other way round. onAllSelectedListener is not called here.
     * notifyDataSetChanged redraws the checkboxes from itemStates.
     */
    public void resetAll() {
        for (int i = 0; i < itemStates.size(); i++) {
            itemStates.set(i, !isAll);
        }
        isAll = !isAll;
        dispatchNumberChange();
        notifyDataSetChanged();
    }

    public void dispatchNumberChange() {
        if (onNumberChangeCallBack != null) {
            onNumberChangeCallBack.onNumberChange(numbers);
        }
    }

    /**
     * Records the state in the field before notifying, so a later resetAll toggles from this
     * value.
     */
    public void dispatchAllSelected(boolean isAll) {
        this.isAll = isAll;
        if (onAllSelectedListener != null) {
            onAllSelectedListener.onAllSelected(isAll);
        }
    }

    public void setOnNumberChangeCallBack(OnNumberChangeCallBack onNumberChangeCallBack) {
        this.onNumberChangeCallBack = onNumberChangeCallBack;
    }

    public void setOnAllSelectedListener(OnAllSelectedListener onAllSelectedListener) {
        this.onAllSelectedListener = onAllSelectedListener;

    }

    class ViewHolder {

        TextView tvDescription;
        TextView tvHint;
        TextView tvNeed;
        ImageView ivGoods;
        CheckBox checkBox;
        RelativeLayout rlText;
        TextView tvGetAll;
        ButtonControlView buttonControlView;
    }

    /**
     * Receives the adapter's live counts list, with index i matching list item i.
     */
    public interface OnNumberChangeCallBack {
        void onNumberChange(ArrayList<Integer> numbers);
    }

    public interface OnAllSelectedListener {
        void onAllSelected(boolean isAll);
    }
}
