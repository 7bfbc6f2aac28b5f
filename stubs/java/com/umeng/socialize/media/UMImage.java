// Stand-in for UMImage of the Umeng social SDK (com.umeng.socialize, not served):
// the picture attached to a share; the stand-in share sends nothing, so only the constructor is kept.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String imageUrl) {
    }
}
