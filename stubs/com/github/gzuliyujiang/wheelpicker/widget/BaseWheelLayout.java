// Stand-in for AndroidPicker's BaseWheelLayout, written for this project.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.*;
import android.widget.LinearLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import java.util.List;

/** A row of wheels; the style setters apply to every wheel of the row. */
public abstract class BaseWheelLayout extends LinearLayout {
    public BaseWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    protected abstract List<WheelView> wheels();

    protected <W extends WheelView> W addWheel(W wheel) {
        addView(wheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public void setCyclicEnabled(boolean enabled) { for (WheelView w : wheels()) w.setCyclicEnabled(enabled); }
    public void setCurvedEnabled(boolean enabled) { for (WheelView w : wheels()) w.setCurvedEnabled(enabled); }
    public void setCurvedMaxAngle(int angle) { for (WheelView w : wheels()) w.setCurvedMaxAngle(angle); }
    public void setItemSpace(int space) { for (WheelView w : wheels()) w.setItemSpace(space); }
    public int getSelectedTextColor() { return wheels().get(0).getSelectedTextColor(); }
    public void setSelectedTextColor(int color) { for (WheelView w : wheels()) w.setSelectedTextColor(color); }
    public boolean isSelectedTextBold() { return wheels().get(0).isSelectedTextBold(); }
    public void setSelectedTextBold(boolean bold) { for (WheelView w : wheels()) w.setSelectedTextBold(bold); }
    public void setCurtainEnabled(boolean enabled) { for (WheelView w : wheels()) w.setCurtainEnabled(enabled); }
    public int getCurtainColor() { return wheels().get(0).getCurtainColor(); }
    public void setCurtainColor(int color) { for (WheelView w : wheels()) w.setCurtainColor(color); }
    public void setCurtainCorner(int corner) { for (WheelView w : wheels()) w.setCurtainCorner(corner); }
    public void setCurtainRadius(float radius) { for (WheelView w : wheels()) w.setCurtainRadius(radius); }
    public void setCurtainRadius(int radius) { setCurtainRadius((float) radius); }
}
