// Stand-in for PtrDefaultHandler of the pull-to-refresh library com.chanven.lib.cptr (not served):
// allows a refresh only while the content is scrolled to its top; onRefreshBegin is left to the app.
package com.chanven.lib.cptr;

import android.view.View;

public abstract class PtrDefaultHandler implements PtrHandler {

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return content == null || !content.canScrollVertically(-1);
    }
}
