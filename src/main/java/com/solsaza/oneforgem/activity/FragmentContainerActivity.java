/*
 * Generic host screen for pages. The static start methods pack a page type, a title, an optional
 * right-hand title-bar button and an optional argument Bundle into an Intent, and this activity
 * unpacks them to build its title bar and the page. The BaseActivity hooks need getArgAndConfig to
 * run before configTitleBar and setUpViews, because both read the fields it fills. The page itself
 * comes from FragmentActivityManager.createFragment by type. A tap on the right button is
 * broadcast over EventBus rather than handed to the page directly.
 */
package com.solsaza.oneforgem.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BaseActivity;
import com.solsaza.oneforgem.helper.Constants;
import com.solsaza.oneforgem.helper.FragmentActivityManager;

import org.greenrobot.eventbus.EventBus;

/*************************
 * @packageName：com.solsaza.oneforgem.activity
 * @brief: 承载各个页面Fragment的界面，页面由FragmentActivityManager按类型创建
 ************************/
public class FragmentContainerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Copied from the launching Intent in getArgAndConfig. When the extras are missing, type is -1
     * and rightRes is 0, and argument stays null when no Bundle was passed.
     */
    private int type;
    private String title;
    private String rightTitle;
    private int rightRes;
    private Bundle argument;

    /**
     * 打开一个页面
     *
     * @param context 上下文
     * @param title   标题
     * @param type    页面类型 见FragmentActivityManager
     */
    public static void startFragmentActivity(Context context, String title, int type) {
        // A plain page: no right button (empty text, no icon) and no arguments.
        startFragmentActivity(context, title, "", 0, type, null);
    }

    /**
     * 打开一个带参数的页面
     *
     * @param context  上下文
     * @param title    标题
     * @param type     页面类型 见FragmentActivityManager
     * @param argument 交给页面的参数
     */
    public static void startFragmentActivity(Context context, String title, int type, Bundle argument) {
        startFragmentActivity(context, title, "", 0, type, argument);
    }

    /**
     * 打开一个标题栏带右侧按钮的页面，按钮点击时发出EventBus消息 Constants.EVENT_RIGHT_CLICK
     *
     * @param context    上下文
     * @param title      标题
     * @param rightTitle 右侧按钮文字
     * @param rightRes   右侧按钮图片，0为没有
     * @param type       页面类型 见FragmentActivityManager
     * @param argument   交给页面的参数
     */
    public static void startFragmentActivity(Context context, String title, String rightTitle, int rightRes, int type,
                                             Bundle argument) {
        // A non-Activity context such as the Application has no task to join, so Android requires
        // FLAG_ACTIVITY_NEW_TASK for it; an Activity goes through BaseActivity.launchActivity
        // instead.
        Intent intent = createIntent(context, title, rightTitle, rightRes, type, argument);
        if (context instanceof Activity) {
            launchActivity((Activity) context, intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 打开一个页面并等待它的结果，结果回到fragment的onActivityResult
     *
     * @param fragment    发起的fragment
     * @param title       标题
     * @param type        页面类型 见FragmentActivityManager
     * @param argument    交给页面的参数
     * @param requestCode 请求码
     */
    public static void startFragmentActivityForResult(Fragment fragment, String title, int type, Bundle argument,
                                                      int requestCode) {
        // Needs an attached fragment, since getActivity() supplies the Intent's context.
        Intent intent = createIntent(fragment.getActivity(), title, "", 0, type, argument);
        fragment.startActivityForResult(intent, requestCode);
    }

    private static Intent createIntent(Context context, String title, String rightTitle, int rightRes, int type,
                                       Bundle argument) {
        // Every start method goes through here, so the extra keys written below are exactly the
        // ones getArgAndConfig reads back.
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        intent.putExtra(Constants.BUNDLE_TYPE_KEY, type);
        intent.putExtra(Constants.BUNDLE_TITLE_KEY, title);
        intent.putExtra(Constants.BUNDLE_RIGHT_KEY, rightTitle);
        intent.putExtra(Constants.BUNDLE_RIGHT_RES_KEY, rightRes);
        // No Bundle extra is written for a null argument, so getBundleExtra later returns null and
        // setUpViews skips the merge.
        if (argument != null) {
            intent.putExtra(Constants.BUNDLE_ARG_KEY, argument);
        }
        return intent;
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected void getArgAndConfig() {
        Intent intent = getIntent();
        // Is -1 when the type extra is missing; the value is handed to createFragment as is.
        type = intent.getIntExtra(Constants.BUNDLE_TYPE_KEY, -1);
        title = intent.getStringExtra(Constants.BUNDLE_TITLE_KEY);
        rightTitle = intent.getStringExtra(Constants.BUNDLE_RIGHT_KEY);
        rightRes = intent.getIntExtra(Constants.BUNDLE_RIGHT_RES_KEY, 0);
        argument = intent.getBundleExtra(Constants.BUNDLE_ARG_KEY);
    }

    @Override
    protected void configTitleBar() {
        setTitle(title);
        TextView tvRight = (TextView) findViewById(R.id.tvNavigationRight);
        // The button is hidden only when there is neither text (null or empty) nor an icon. For
        // example, rightTitle "" with a nonzero rightRes still shows the button, with the icon
        // only.
        if (TextUtils.isEmpty(rightTitle) && rightRes == 0) {
            tvRight.setVisibility(View.GONE);
        } else {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(rightTitle);
            if (rightRes != 0) {
                // Places the icon on the left side of the button's text.
                tvRight.setCompoundDrawablesWithIntrinsicBounds(rightRes, 0, 0, 0);
            }
        }
    }

    @Override
    protected void setUpViews() {
        // 重建时页面已由FragmentManager恢复
        if (getSupportFragmentManager().findFragmentById(R.id.flContainer) != null) {
            // Returning here keeps a second copy of the page from being added on top of the
            // restored one.
            return;
        }
        Fragment fragment = FragmentActivityManager.createFragment(type);
        if (argument != null) {
            // newInstance创建的页面已带有自己的参数，合并而不是覆盖
            if (fragment.getArguments() == null) {
                fragment.setArguments(argument);
            } else {
                // putAll lets the caller's Bundle win on shared keys: if the page's own arguments
                // hold "id"=1 and argument holds "id"=2, the page sees 2.
                fragment.getArguments().putAll(argument);
            }
        }
        // commit() is scheduled rather than run at once, so the page is attached after this method
        // returns.
        getSupportFragmentManager().beginTransaction().add(R.id.flContainer, fragment).commit();
    }

    // 右侧按钮由BaseActivity交给本界面的点击监听
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvNavigationRight) {
            // Only the constant is posted, with no page type, so any page registered for this
            // event on the default bus receives it, whichever container hosts it.
            EventBus.getDefault().post(Constants.EVENT_RIGHT_CLICK);
        }
    }
}
