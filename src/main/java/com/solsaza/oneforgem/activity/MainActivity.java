/*
 * Runs the app's main screen: a five-tab bottom bar whose tabs host the home, goods, announce,
 * show and cart fragments, with a number badge on the cart tab. Other screens steer it through
 * EventBus string events. Jump requests become the toCart and toHome flags, which onResume acts on
 * and onPause clears. Cart events update the badge text directly. At setup it also asks the server
 * for the current app version and may offer a download. Pressing back twice within three seconds
 * ends the process.
 */
package com.solsaza.oneforgem.activity;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jijunjie.myandroidlib.download.DownloadService;
import com.jijunjie.myandroidlib.utils.LogUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BaseActivity;
import com.solsaza.oneforgem.fragments.FragmentAnnounce;
import com.solsaza.oneforgem.fragments.FragmentCart;
import com.solsaza.oneforgem.fragments.FragmentGoodList;
import com.solsaza.oneforgem.fragments.FragmentHome;
import com.solsaza.oneforgem.fragments.FragmentShowBill;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.resultmodel.AppVerResultModel;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity implements View.OnClickListener, TabHost
		.OnTabChangeListener {
	private FragmentTabHost tabHost;
	/**
	 * Count badge of the cart tab (index 4), captured in createTabItem; null until the tabs are
	 * built.
	 */
	private TextView tvCount;
	/**
	 * Pending jump requests, set from intent extras or EventBus events and consumed on the next
	 * onResume.
	 */
	private boolean toCart = false;
	private boolean toHome = false;

	/**
	 * The cart flag takes precedence if both flags are set; tab 4 is the cart and tab 0 is home in
	 * the tab arrays.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (toCart) {
			tabHost.setCurrentTab(4);
		} else if (toHome) {
			tabHost.setCurrentTab(0);
		}
	}

	/**
	 * Clearing here stops a later resume from repeating the same tab jump.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		toCart = false;
		toHome = false;
	}

	/**
	 * Pairs with the register call in getArgAndConfig so the bus does not keep delivering events
	 * to a destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * The right title-bar button broadcasts "rightClick" to subscribers and flips its own label
	 * between the two edit-state texts.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tvNavigationRight) {
			EventBus.getDefault().post("rightClick");
			if (((TextView) v).getText().toString().equals("编辑")) {
				((TextView) v).setText("完成");
			} else if (((TextView) v).getText().toString().equals("完成")) {
				((TextView) v).setText("编辑");
			}
		}
	}

	/**
	 * Time of the last back press that showed the exit toast. With a press at 10000 ms, a second
	 * at 11500 ms (gap 1500, not over 3000) exits, while one at 14000 ms (gap 4000) only shows the
	 * toast again.
	 */
	long lastPressTime = 0;

	@Override
	public void onBackPressed() {
		long now = System.currentTimeMillis();
		if (now - lastPressTime > 3000) {
			ToastUtils.showToast(getApplicationContext(),"再次按下退出程序");
			lastPressTime = now;
		} else {
			// finishAffinity, available from API 16, also closes the activities below this one in
			// the task.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				finishAffinity();
			} else {
				finish();
			}
			// Kills the process after finishing, so nothing of the app stays in memory.
			System.exit(0);
		}
	}

	@Override
	protected void configTitleBar() {
		setTitle(" 1元许愿");
		disableLeft();
	}

	@Override
	protected void setUpViews() {
		initViews();
	}

	@Override
	protected int getRootLayoutRes() {
		return R.layout.activity_main;
	}

	/**
	 * Reads the jump flags from the launching intent, subscribes to the bus, and then fires the
	 * update check.
	 */
	@Override
	protected void getArgAndConfig() {
		toCart = getIntent().getBooleanExtra("icon_cart", false);
		toHome = getIntent().getBooleanExtra("toHome", false);
		EventBus.getDefault().register(this);
		checkUpdate();
	}

	/**
	 * Sends the version request with an os parameter. Network errors are ignored, so a failed
	 * check shows nothing.
	 */
	private void checkUpdate() {
		NetWorkHelper.connect(MainActivity.this, "LS000068", "{\"os\":\"1\"}", AppVerResultModel
				.class, new NetWorkHelper.NetworkCallback<AppVerResultModel>() {
			@Override
			public void onError(Call call, Exception e) {

			}

			@Override
			public void onResponse(final AppVerResultModel response) {
				// The dialog appears only when the return code matches and the server's version
				// string differs from the hard-coded one.
				if (response.getReturnCode().equals("1000")) {
					//此处修改版本更新的判断值
					if (!response.getReturnContent().getVersion().equals("2016.06.18")) {
						SweetAlertDialog dialog = new SweetAlertDialog(MainActivity.this,
								SweetAlertDialog.NORMAL_TYPE)
								.setTitleText("更新提示")
								.setContentText(response.getReturnContent().getNote())
								.setConfirmText("确定")
								.setCancelText("取消")
								.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
									@Override
									public void onClick(SweetAlertDialog sweetAlertDialog) {
										// When the server sends type 1, cancelling exits the app,
										// which makes the update mandatory.
										if (response.getReturnContent().getType() == 1) {
											System.exit(0);
										}
										sweetAlertDialog.dismissWithAnimation();
									}
								}).setConfirmClickListener(new SweetAlertDialog
										.OnSweetClickListener() {
									@Override
									public void onClick(SweetAlertDialog sDialog) {
										sDialog.dismissWithAnimation();
										downLoad(response.getReturnContent());
									}
								});
						// Not cancelable, so the user has to pick one of the two buttons.
						dialog.setCancelable(false);
						dialog.show();
					}
				}
			}
		});
	}

	/**
	 * Hands the URL to DownloadService with notification id 2. An empty or null URL gives an error
	 * toast and no download.
	 */
	private void downLoad(AppVerResultModel.ReturnContentBean bean) {
		if (!TextUtils.isEmpty(bean.getUrl())) {
			Intent intent = new Intent(MainActivity.this, DownloadService.class);
			intent.putExtra("url", bean.getUrl());
			intent.putExtra("notifyId", 2);
			intent.putExtra("showNotifyidaction", true);
			startService(intent);
		} else {
			ToastUtils.showToast(getApplicationContext(),"文件错误");
		}
	}

	/**
	 * Receives every object posted on the default bus and dispatches on equality with known
	 * strings. Unmatched objects are ignored.
	 */
	@Subscribe
	public void onEvent(Object object) {
		if (object.equals("rightClick")) {
			LogUtils.e("click right event");
		} else if (object.equals("toCart")) {
			LogUtils.e("to icon_cart");
			// Only sets the flag. The actual switch waits for onResume.
			toCart = true;
		} else if (object.equals("toHome")) {
			LogUtils.e(object.toString() + " event");
			toHome = true;
		} else if (object.equals("jumpHome")) {
			if (tabHost != null)
				tabHost.setCurrentTab(0);
		} else if (object.toString().startsWith("shop")) {
			//数量刷新
			String sub = object.toString().substring(4);
			LogUtils.e("shop count = " + sub);
			tvCount.setText(sub);
			if (!sub.equals("0")) {
				tvCount.setVisibility(View.VISIBLE);
			} else {
				tvCount.setVisibility(View.GONE);
			}
		} else if (object.equals("add")) {
			String countString = tvCount.getText().toString();
			Integer count = Integer.parseInt(countString);
			tvCount.setVisibility(View.VISIBLE);
			tvCount.setText((count + 1) + "");
		} else if (object.equals("reduce")) {
			String countString = tvCount.getText().toString();
			Integer count = Integer.parseInt(countString);
			count = count - 1;
			if (count == 0) {
				tvCount.setVisibility(View.GONE);
			}
			tvCount.setText(count + "");
		} else if (object.equals("toAnnounce")) {
			if (tabHost != null)
				tabHost.setCurrentTab(2);
		} else if (object.toString().equals("download_file_error")) {
			ToastUtils.showToast(MainActivity.this, "下载失败");
		} else if (object.toString().equals("download_file_exist")) {
			ToastUtils.showToast(MainActivity.this, "下载任务已存在");
		}
	}

	/**
	 * The window title follows the selected tab's label, except that the first tab shows the app
	 * title instead.
	 */
	@Override
	public void onTabChanged(String tabId) {
		LogUtils.e(tabId);
		System.out.println(tabId);
		int index = getIndex(tabId);
		setTitle(tabIds[index]);
		if (tabIds[index].equals(tabIds[0])) {
			setTitle(" 1元许愿");
		}
	}

	/**
	 * Linear search of tabIds that returns -1 when no label matches.
	 */
	private int getIndex(String tabs) {
		for (int i = 0; i < tabIds.length; i++) {
			if (tabs.equals(tabIds[i])) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Runs a shell cat on the wlan0 address file and returns the first line it prints, trimmed.
	 * Returns null on an IOException or empty output.
	 */
	private String getMac() {
		String macSerial = null;
		String line = "";
		try {
			Process process = Runtime.getRuntime().exec(
					"cat /sys/class/net/wlan0/address ");
			InputStreamReader ir = new InputStreamReader(process.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);

			for (; null != line; ) {
				line = input.readLine();
				if (line != null) {
					macSerial = line.trim();// 去空格
					break;
				}
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return macSerial;
	}

	/**
	 * Adds one tab per tabIds entry, pairing each label with the fragment class at the same index.
	 */
	private void initViews() {
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
		tabHost.getTabWidget().setDividerDrawable(android.R.color.transparent);
		for (int i = 0; i < tabIds.length; i++) {
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabIds[i]).setIndicator(createTabItem(i));
			tabHost.addTab(tabSpec, fragmentClasses[i], null);
		}

		tabHost.setOnTabChangedListener(this);
	}

	/**
	 * Inflates one bottom-bar item with its icon and label. Only the item at index 4 has its badge
	 * kept for later updates.
	 */
	private View createTabItem(int index) {
		View view = getLayoutInflater().inflate(R.layout.item_tab, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
		TextView tvCount = (TextView) view.findViewById(R.id.tvCount);
		if (index == 4) {
			this.tvCount = tvCount;
		}
		imageView.setImageResource(imageResources[index]);
		((TextView) view.findViewById(R.id.textView)).setText(tabIds[index]);
		return view;
	}

	/**
	 * The three arrays are parallel and must keep the same order and length, because initViews,
	 * createTabItem and the hard-coded indexes 0, 2 and 4 rely on matching positions.
	 */
	private final int[] imageResources = {R.drawable.selector_ic_home_new, R.drawable
			.selector_ic_announce_new, R.drawable.selector_ic_record_new,
			R.drawable.selector_ic_show_new, R.drawable.selector_ic_cart_new};
	private final String[] tabIds = {"首页", "即将开奖", "开奖记录", "晒手气", "购物车"};
	private final Class[] fragmentClasses = {FragmentHome.class, FragmentGoodList.class,
			FragmentAnnounce.class, FragmentShowBill.class, FragmentCart.class};
}
