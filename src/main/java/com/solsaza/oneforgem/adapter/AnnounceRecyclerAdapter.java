/*
 * Shows a grid of lottery goods that are either announced or counting down to their draw, and
 * tells a delegate when a countdown reaches zero. setList and addMore turn each item's draw time
 * into the milliseconds remaining, kept in the static millions list, and restart one static Timer
 * whose MyTask subtracts 10 every 10 ms. When an entry crosses from positive to zero or below, the
 * task sends message 1 to MyHandler, which calls OnRefreshDelegate.onRefreshCalled.
 * onBindViewHolder reads the same remaining time by position to drive each cell's
 * CountDownTextView. notifyStop ends the ticking and hides the countdowns.
 */
package com.solsaza.oneforgem.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jijunjie.myandroidlib.utils.ImageUtils;
import com.jijunjie.myandroidlib.utils.SpanStringCreateUtils;
import com.jijunjie.myandroidlib.view.CountDownTextView;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BaseRecyclerAdapter;
import com.solsaza.oneforgem.models.resultmodel.AnnounceResultModel.ReturnContentBean.NewRevelationListBean;
import com.sloop.fonts.FontsManager;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AnnounceRecyclerAdapter extends BaseRecyclerAdapter<NewRevelationListBean> {
    /**
     * Static, so the running MyTask reads it without holding an adapter. It is volatile because
     * generateMillions replaces the whole list from a thread other than the Timer's. Each new
     * adapter resets it in its constructor.
     */
    private static volatile LinkedList<Long> millions;
    private static Timer timer;
    private static MyTask task;
    private OnRefreshDelegate onRefreshDelegate;
    private boolean stop = false;
    private MyHandler myHandler;

    public AnnounceRecyclerAdapter(Context context) {
        super(context);
        // The handler is built with no Looper argument, so it posts to the Looper of the thread
        // that constructs the adapter, and that thread must have one.
        myHandler = new MyHandler(this);
        millions = new LinkedList<>();
    }

    @Override
    public void setList(List<NewRevelationListBean> list) {
        super.setList(list);
        generateMillions(list, true);
    }

    /**
     * Rebuilds the list with the same items, recomputes every remaining time from the current
     * clock, then restarts the timer and redraws, so the countdowns line up with real time again.
     */
    public void resetData() {
        List<NewRevelationListBean> newList = new ArrayList<>();
        newList.addAll(list);
        list.clear();
        list.addAll(newList);
        generateMillions(list, true);
        notifyDataSetChanged();
    }

    @Override
    public void addMore(List<NewRevelationListBean> list) {
        super.addMore(list);
        generateMillions(list, false);
    }

    /**
     * When isRefresh is true it starts from an empty list; when false it copies the current
     * entries and appends the new ones after them, in the order the items were added.
     */
    private void generateMillions(List<NewRevelationListBean> list, boolean isRefresh) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        //在副本上生成后整体替换，定时器线程不会遇到改动中的列表
        LinkedList<Long> newMillions = isRefresh ? new LinkedList<Long>() : new LinkedList<>(millions);

        for (NewRevelationListBean item : list) {
            //构建时间间隔
            try {
                // For example, a draw time 10 seconds from now gives about 10000 ms, which the
                // task counts down to zero in about 1000 ticks; a time already past gives a
                // negative value that never triggers a refresh.
                Date date = simpleDateFormat.parse(item.getLotterytime());
                Long ms = date.getTime()-System.currentTimeMillis();
                newMillions.add(ms);
            } catch (ParseException e) {
                // A time that cannot be parsed adds no entry for that item.
                e.printStackTrace();
            }
        }
        millions = newMillions;
        stop = false;
        //停止旧的定时器
        if (task != null) {
            // The old task and timer are cancelled before a new pair is made, so only one timer
            // ticks even though these fields are shared by all adapters.
            task.cancel();
            task = null;
        }

        if (timer!=null) {
            timer.cancel();
            timer = null;
        }

        task = new MyTask(this);
        timer = new Timer();
        // The first tick runs at once and then every 10 ms, matching the 10 that MyTask.run
        // subtracts per tick.
        timer.schedule(task, 0, 10);

    }

    @Override
    public void clear() {
        super.clear();
        // The timer keeps running after a clear, but MyTask does nothing while the list is empty.
        millions = new LinkedList<>();
    }

    /**
     * Hides every countdown at the next binding, triggers that rebinding 200 ms later on the
     * handler's thread, and cancels the shared timer; generateMillions clears the flag again.
     */
    public void notifyStop() {
        stop = true;
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        }, 200);

        clearTimer();
    }

    public void clearTimer() {
        if (timer != null) {
            timer.cancel();
        }

        if (task != null) {
            task.cancel();
        }
    }

    @Override
    public AnnounceRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnnounceRecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_announce_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final NewRevelationListBean model = list.get(holder.getAdapterPosition() - 2);
        AnnounceRecyclerViewHolder viewHolder = (AnnounceRecyclerViewHolder) holder;
        if (model!=null) {
            viewHolder.ivGoods.setImageResource(R.drawable.common_images_normal);
            ImageUtils.displayNormalImgOnNet(viewHolder.ivGoods, model.getMidheader());
            String goodString = model.getGoodname();
            viewHolder.tvGoods.setText(goodString);
            // The remaining time is read by position from the shared list, which the timer keeps
            // lowering, so each rebind hands the cell the current value.
            Long ms = millions.get(position);
            int status = model.getStatus();
            // status 为 2 时已揭晓

            //提前初始化好数据
            String nickName =model.getNickname() == null ? "" :model.getNickname();
            String winnerNumber = model.getWinnumber()== null ? "" :model.getWinnumber();
            int joinCount = model.getJoinCount();
            String time = model.getLotterytime()== null ? "" :model.getLotterytime();

            final String OWNER = "获奖者:";
            final String NUMBER = "幸运号码:";

            // Status 2 shows the result lines and stops the cell's countdown; the winning number
            // is tinted with the theme color, and the nickname and count with red.
            if (status == 2) {
                String timePrefix = "揭晓时间:";

                viewHolder.tvTime.setText(timePrefix + time);
                viewHolder.tvCount.stopCountDown();
                viewHolder.ivNotice.setVisibility(View.GONE);
                viewHolder.tvCount.setVisibility(View.GONE);
                viewHolder.tvWinner.setVisibility(View.VISIBLE);
                viewHolder.tvWinNumber.setVisibility(View.VISIBLE);
                viewHolder.tvJoinCount.setVisibility(View.VISIBLE);
                viewHolder.tvTime.setVisibility(View.VISIBLE);

                viewHolder.tvWinNumber.setText(SpanStringCreateUtils.createColorfulString(NUMBER+winnerNumber, winnerNumber, context, R.color.appThemeColor));
                viewHolder.tvWinner.setText(SpanStringCreateUtils.createColorfulString(OWNER+nickName, nickName, context, R.color.red));
                String join = ("参与次数：")+joinCount;
                viewHolder.tvJoinCount.setText(SpanStringCreateUtils.createColorfulString(join, joinCount+"", context, R.color.red));

            } else {
                //其余状态显示倒计时
                if (viewHolder.tvCount.isRunning()) {
                    viewHolder.tvCount.setCurrentMillions(ms);
                } else {
                    viewHolder.tvCount.setCountDown(ms);
                }

                viewHolder.ivNotice.setVisibility(View.VISIBLE);
                viewHolder.tvCount.setVisibility(View.VISIBLE);
                viewHolder.tvWinner.setVisibility(View.GONE);
                viewHolder.tvWinNumber.setVisibility(View.GONE);
                viewHolder.tvJoinCount.setVisibility(View.GONE);
                viewHolder.tvTime.setVisibility(View.GONE);

                if(TextUtils.isEmpty(model.getNickname()) || TextUtils.isEmpty(model.getWinnumber())){
                    viewHolder.tvCount.setText("系统开奖中请稍后");

                }

            }

            // This runs after the status branch, so after notifyStop the countdown and the notice
            // stay hidden whatever the status.
            if (stop) {
                viewHolder.tvCount.setVisibility(View.GONE);
                viewHolder.tvCount.cancelTimer();
                viewHolder.ivNotice.setVisibility(View.GONE);
            }

            // The listener is attached only if onItemEventListener is set at bind time. A tap
            // reports getLayoutPosition as it is then, together with the model that was bound.
            if (onItemEventListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        int pos = holder.getLayoutPosition();
                        onItemEventListener.onItemClick(view, pos, model);
                    }
                });
            }


        }

    }



    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void setOnRefreshDelegate(OnRefreshDelegate onRefreshDelegate) {
        this.onRefreshDelegate = onRefreshDelegate;
    }

    class AnnounceRecyclerViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivGoods)
        ImageView ivGoods;
        @Bind(R.id.tvGoods)
        TextView tvGoods;
        @Bind(R.id.ivNotice)
        ImageView ivNotice;
        @Bind(R.id.tvCount)
        CountDownTextView tvCount;
        @Bind(R.id.tvWinner)
        TextView tvWinner;
        @Bind(R.id.tvWinNumber)
        TextView tvWinNumber;
        @Bind(R.id.tvJoinCount)
        TextView tvJoinCount;
        @Bind(R.id.tvTime)
        TextView tvTime;
        int position;

        public AnnounceRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            FontsManager.changeFonts(itemView);
        }
    }

    /**
     * Holds the adapter weakly, so queued messages do not keep it reachable; once the adapter is
     * collected, messages are ignored.
     */
    private static class MyHandler extends Handler {
        WeakReference<AnnounceRecyclerAdapter> weakReference;

        public MyHandler(AnnounceRecyclerAdapter adapter) {
            weakReference = new WeakReference<>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && weakReference.get() != null) {
                if (weakReference.get().onRefreshDelegate == null) {
                    // Precondition: setOnRefreshDelegate must be called before any countdown
                    // reaches zero, or this throws on the handler's thread.
                    throw new NullPointerException("must set on refresh delegate");
                } else {
                    weakReference.get().onRefreshDelegate.onRefreshCalled();
                }
            }
        }
    }


    /**
     * Runs on the Timer's own thread and holds the adapter weakly, so a collected adapter turns
     * every tick into a no-op.
     */
    private static class MyTask extends TimerTask {
        private WeakReference<AnnounceRecyclerAdapter> weakReference;

         public MyTask(AnnounceRecyclerAdapter reference) {
            weakReference = new WeakReference<>(reference);
        }

        @Override
        public synchronized void run() {
            LinkedList<Long> millions = AnnounceRecyclerAdapter.millions;
            if (weakReference.get() != null) {
                if (millions != null && millions.size() > 0) {
                    for (int i = 0; i < millions.size(); i++) {
                        boolean flagChangeBefore = false;  //是否产生间隙
                        boolean flagChangeAfter = false;   //结束间隙
                        Long million = millions.get(i) == null ? 0 : millions.get(i);
                        if (million > 0) {
                            flagChangeBefore = true;
                        }
                        million -= 10;

                        if (i < millions.size() && millions.size() > 0) {
                            millions.set(i, million);
                        }

                        if (million <= 0) {
                            flagChangeAfter = true;
                        }

                        // Fires only on the tick that crosses zero: 15 becomes 5 with no message,
                        // then 5 becomes -5 and sends one; an entry already at -3 goes to -13
                        // silently, and a null entry counts as 0.
                        if (flagChangeAfter && flagChangeBefore) {
                            weakReference.get().myHandler.sendEmptyMessage(1);
                        }
                    }
                }
            }

        }
    }

    /**
     * Called on MyHandler's thread each time a countdown crosses zero; it must be set before that
     * first happens.
     */
    public interface OnRefreshDelegate {
        void onRefreshCalled();
    }
}
