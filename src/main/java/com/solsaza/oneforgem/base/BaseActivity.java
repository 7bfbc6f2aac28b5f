/*
 * Base for all screens, fixing the set-up order in onCreate: getArgAndConfig first, then the
 * content view, then view binding, configTitleBar and setUpViews. Unless a subclass turns the
 * title off in getArgAndConfig, the layout is placed under a shared title bar. That bar's left
 * button goes back, and its right button is routed to the activity when the activity implements
 * View.OnClickListener. Static helpers start and finish screens with shared transition animations.
 */
package com.solsaza.oneforgem.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.solsaza.oneforgem.R;

/*************************
 * @packageName：com.solsaza.oneforgem.base
 * @brief: 所有界面的基类，负责标题栏与界面的初始化顺序
 ************************/
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Read only once in onCreate, so changing it after getArgAndConfig has no effect.
     */
    private boolean needShowTitle = true;
    /**
     * Both stay null when the title bar is hidden, so the left-button helpers need the title bar
     * to be shown.
     */
    private View btnNavigationLeft;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArgAndConfig();
        if (needShowTitle) {
            //标题栏在上 界面内容在下
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            LayoutInflater inflater = LayoutInflater.from(this);
            inflater.inflate(R.layout.title_bar_layout, root, true);
            // Height 0 with weight 1 lets the screen content fill whatever space the title bar
            // leaves below it.
            root.addView(inflater.inflate(getRootLayoutRes(), root, false),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);
            tvTitle = (TextView) findViewById(R.id.tvTitle);
            btnNavigationLeft = findViewById(R.id.btnNavigationLeft);
            //左侧按钮默认返回
            btnNavigationLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            //右侧按钮交给实现了点击监听的界面处理
            if (this instanceof View.OnClickListener) {
                findViewById(R.id.tvNavigationRight).setOnClickListener((View.OnClickListener) this);
            }
        } else {
            setContentView(getRootLayoutRes());
        }
        // Binding runs after setContentView so ButterKnife can find the inflated views, and before
        // configTitleBar and setUpViews, which can then use the bound fields.
        ButterKnife.bind(this);
        configTitleBar();
        setUpViews();
    }

    @Override
    public void setTitle(CharSequence title) {
        // When the bar exists, the custom title text is updated as well; without a bar, only the
        // window title changes.
        super.setTitle(title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * 隐藏标题栏左侧按钮
     */
    protected void disableLeft() {
        btnNavigationLeft.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示标题栏左侧按钮并设置点击回调
     */
    protected void enableLeftWithCallback(View.OnClickListener listener) {
        btnNavigationLeft.setVisibility(View.VISIBLE);
        btnNavigationLeft.setOnClickListener(listener);
    }

    /**
     * 是否显示标题栏，需在getArgAndConfig中调用
     */
    protected void setNeedShowTitle(boolean needShowTitle) {
        this.needShowTitle = needShowTitle;
    }

    /**
     * 设置状态栏颜色
     *
     * @param colorRes 颜色资源
     */
    protected void setTintColor(int colorRes) {
        // The translucent status flag exists from API 19 on; on older versions only the tint
        // manager is set up.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(false);
        // colorRes must be a color resource id, not a resolved color value.
        tintManager.setTintColor(getResources().getColor(colorRes));
    }

    public static void launchActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
        // The transition must be set after startActivity so that it applies to this launch.
        activity.overridePendingTransition(R.anim.default_start_left_in_anim, R.anim.default_start_right_out_anim);
    }

    public static void launchActivity(Fragment fragment, Intent intent) {
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.default_start_left_in_anim,
                R.anim.default_start_right_out_anim);
    }

    public static void finishActivity(Activity activity) {
        activity.finish();
    }

    public static void finishActivity(Fragment fragment) {
        fragment.getActivity().finish();
    }

    /**
     * 关闭界面并使用退出动画
     *
     * @param activity 界面
     * @param exitAnim 退出动画
     */
    public static void finishActivity(Activity activity, int exitAnim) {
        activity.finish();
        // Passing 0 gives no enter animation for the screen that returns to view.
        activity.overridePendingTransition(0, exitAnim);
    }

    protected abstract int getRootLayoutRes();

    protected abstract void configTitleBar();

    protected abstract void setUpViews();

    /**
     * Runs before any view exists, so it can read arguments and call setNeedShowTitle but must not
     * touch views.
     */
    protected abstract void getArgAndConfig();
}
