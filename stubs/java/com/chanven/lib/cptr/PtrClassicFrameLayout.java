// Stand-in for PtrClassicFrameLayout of the pull-to-refresh library com.chanven.lib.cptr (not served):
// the layouts' pull-to-refresh container; all behaviour is in PtrFrameLayout.
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
