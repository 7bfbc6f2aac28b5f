// Stand-in for SwipeMenuCreator of the library com.baoyz.swipemenulistview (not served):
// fills the menu of one row; SwipeMenuListView calls it once for each row it builds.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
