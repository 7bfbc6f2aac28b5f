/*
 * Base for fragments that fixes the set-up order. getArgAndConfig runs in onCreate. In
 * onCreateView the layout is inflated, bound with ButterKnife and handed to initViews. The
 * bindings are cleared when the view is destroyed.
 */
package com.solsaza.oneforgem.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.solsaza.oneforgem.activity.LoginActivity;

/*************************
 * @packageName：com.solsaza.oneforgem.base
 * @brief: 所有页面的基类，负责页面的初始化顺序
 ************************/
public abstract class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArgAndConfig();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(getRootLayoutResId(), container, false);
        ButterKnife.bind(this, root);
        initViews(root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound fields are nulled here, so they must not be used after onDestroyView until the
        // view is created again.
        ButterKnife.unbind(this);
    }

    /**
     * 安全验证信息过期时重新登录
     */
    protected void launchLoginActivity() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    protected abstract int getRootLayoutResId();

    protected abstract void initViews(View root);

    /**
     * 读取参数与配置，在创建视图之前调用
     */
    protected abstract void getArgAndConfig();
}
