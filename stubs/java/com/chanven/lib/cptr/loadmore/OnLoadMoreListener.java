// Stand-in for the load-more listener of the pull-to-refresh library com.chanven.lib.cptr (not served):
// called by PtrFrameLayout when its content is scrolled to the end.
package com.chanven.lib.cptr.loadmore;

public interface OnLoadMoreListener {

    void loadMore();
}
