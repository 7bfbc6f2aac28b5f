// Stand-in for the PtrHandler interface of the pull-to-refresh library com.chanven.lib.cptr (not served):
// the callback a PtrFrameLayout asks before and when it starts a refresh.
package com.chanven.lib.cptr;

import android.view.View;

public interface PtrHandler {

    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
