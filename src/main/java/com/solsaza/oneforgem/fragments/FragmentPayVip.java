/*
 * Screen that only inflates fragment_pay_vip. It reads no arguments and sets up no views, so all
 * its content comes from the layout.
 */
package com.solsaza.oneforgem.fragments;

import android.support.annotation.NonNull;
import android.view.View;

import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BaseFragment;

public class FragmentPayVip extends BaseFragment {

    @Override
    protected void getArgAndConfig() {

    }

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_pay_vip;
    }

    @Override
    protected void initViews(View root) {

    }
}
