/*
 * Backs a list of cart goods chosen for combining, and each row shows the good's image, name, a
 * quantity stepper and a running total; one placeholder row always comes last. Goods and their
 * chosen quantities live in two parallel lists kept aligned by index. setListAndNumbers appends to
 * both, the stepper callbacks rewrite an entry in numbers, and the delete button removes the same
 * index from both. getView sets fresh listeners on every call because rows are recycled.
 */
package com.solsaza.oneforgem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jijunjie.myandroidlib.utils.ImageUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.models.resultmodel.CartResultModel;
import com.solsaza.oneforgem.view.ButtonControlView;
import com.sloop.fonts.FontsManager;

import java.util.ArrayList;

public class CombineGoodListAdapter extends BaseAdapter {

    private Context context;

    private ArrayList<CartResultModel.ReturnContentBean> list;
    /**
     * numbers.get(i) is the chosen quantity for list.get(i), so the two lists must always change
     * together.
     */
    private ArrayList<Integer> numbers;

    public ArrayList<CartResultModel.ReturnContentBean> getList() {
        return list;
    }

    public ArrayList<Integer> getNumbers() {
        return numbers;
    }

    public CombineGoodListAdapter(Context context) {
        this.context = context;
        numbers = new ArrayList<>();
        list = new ArrayList<>();
    }

    /**
     * Appends only goods not already present, as judged by contains and so by the model's equals,
     * and appends the quantity at the same index along with each one. A numbers argument shorter
     * than list makes numbers.get throw. Example: current [A] with input [A, B] and [2, 3] gives
     * [A, B] with quantity 3 for B, and A keeps its old quantity.
     */
    public void setListAndNumbers(ArrayList<CartResultModel.ReturnContentBean> list, ArrayList<Integer> numbers) {
        for (int i = 0; i < list.size(); i++) {
            if (!this.list.contains(list.get(i))) {
                this.list.add(list.get(i));
                this.numbers.add(numbers.get(i));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One more than the goods count, so an empty adapter still shows a single placeholder row
        // and a filled one ends with a placeholder.
        return list.size() + 1;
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
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_combine_good, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.ivTarget = (ImageView) convertView.findViewById(R.id.ivTarget);
            viewHolder.ivDelete = (ImageView) convertView.findViewById(R.id.ivDelete);
            viewHolder.tvTarget = (TextView) convertView.findViewById(R.id.tvTarget);
            viewHolder.tvAmount = (TextView) convertView.findViewById(R.id.tvAmount);
            viewHolder.buttonControl = (ButtonControlView) convertView.findViewById(R.id.buttonControl);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        FontsManager.changeFonts(convertView);

        if (list.size() != 0) {
            if (position < list.size()) {
                ImageUtils.displayNormalImgOnNet(viewHolder.ivTarget, list.get(position).getMidheader());
                viewHolder.tvTarget.setText(list.get(position).getGoodname());
                viewHolder.buttonControl.setNumber(numbers.get(position));
                int price = list.get(position).getGoodprice();
                // The total is quantity times unit price; for example, 3 × 50 gives 150.
                viewHolder.tvAmount.setText("总价：" + (numbers.get(position) * price));

                final ViewHolder holder = viewHolder;
                // A new listener is set on each bind so that the position and holder it captures
                // match the row now shown, not the one the recycled view showed before.
                viewHolder.buttonControl.setOnControlClick(new ButtonControlView.onControlClick() {
                    @Override
                    public void onLeftControlClick(EditText etNumber) {
                        int number = numbers.get(position);
                        number--;

                        // A decrement below one clamps back to one and calls configLeft(true), and
                        // every decrement then calls configRight(false). Example: quantity 1
                        // becomes 0, is reset to 1, and the field shows 1.
                        if (number < 1) {
                            number = 1;
                            holder.buttonControl.configLeft(true);
                        }

                        holder.buttonControl.configRight(false);

                        etNumber.setText("" + number);
                        numbers.set(position, number);

                        int price = list.get(position).getGoodprice();
                        holder.tvAmount.setText("总价：" + (numbers.get(position) * price));

                        // When only one unit is available, both controls are configured with true
                        // whatever step was just taken.
                        if (list.get(position).getNum() == 1) {
                            holder.buttonControl.configLeft(true);
                            holder.buttonControl.configRight(true);
                        }
                    }

                    @Override
                    public void onRightControlClick(EditText etNumber) {
                        int number = numbers.get(position);
                        number++;

                        // An increment is capped at the good's getNum. With getNum 5, quantity 5
                        // becomes 6 and is set back to 5, along with a call to configRight(true).
                        if (number > list.get(position).getNum()) {
                            number = list.get(position).getNum();
                            holder.buttonControl.configRight(true);
                        }

                        holder.buttonControl.configLeft(false);

                        etNumber.setText("" + number);
                        numbers.set(position, number);

                        int price = list.get(position).getGoodprice();
                        holder.tvAmount.setText("总价：" + (numbers.get(position) * price));

                        if (list.get(position).getNum() == 1) {
                            holder.buttonControl.configLeft(true);
                            holder.buttonControl.configRight(true);
                        }
                    }
                });
                viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the same index from both lists to keep them aligned, then
                        // notifies so that every row is rebound and its listeners capture the
                        // updated positions.
                        list.remove(position);
                        numbers.remove(position);
                        notifyDataSetChanged();
                    }
                });


            } else {
                // The trailing placeholder row clears its text, resets the stepper to 0 and
                // installs no-op listeners, so a recycled view cannot act on the good it showed
                // before.
                viewHolder.tvTarget.setText("");
                viewHolder.tvAmount.setText("总价：");
                viewHolder.ivTarget.setImageResource(R.drawable.combine_place_holder);
                viewHolder.buttonControl.setNumber(0);
                viewHolder.buttonControl.setOnControlClick(new ButtonControlView.onControlClick() {
                    @Override
                    public void onLeftControlClick(EditText etNumber) {

                    }

                    @Override
                    public void onRightControlClick(EditText etNumber) {

                    }
                });
                viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

            }
        } else {
            // With no goods, getCount is 1, so this branch draws the single placeholder row in the
            // same way.
            viewHolder.tvTarget.setText("");
            viewHolder.tvAmount.setText("总价：");
            viewHolder.ivTarget.setImageResource(R.drawable.combine_place_holder);
            viewHolder.buttonControl.setNumber(0);
            viewHolder.buttonControl.setOnControlClick(new ButtonControlView.onControlClick() {
                @Override
                public void onLeftControlClick(EditText etNumber) {

                }

                @Override
                public void onRightControlClick(EditText etNumber) {

                }
            });
            viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }


        return convertView;
    }

    class ViewHolder {
        ImageView ivTarget;
        ImageView ivDelete;
        TextView tvTarget;
        TextView tvAmount;
        ButtonControlView buttonControl;
    }
}
