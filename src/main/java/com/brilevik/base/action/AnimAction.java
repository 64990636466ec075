/*
 * Exposes two animation style resource ids as shared interface constants.
 */
package com.brilevik.base.action;

import com.brilevik.base.R;

public interface AnimAction {
    int ANIM_SCALE = R.style.ScaleAnimStyle;
    int ANIM_IOS = R.style.IOSAnimStyle;
}
