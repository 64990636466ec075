/*
 * A popup window that dims its host activity while shown, plus a Builder that sets one up from a
 * layout. Showing sets the activity window's alpha to one minus the dim amount, and dismiss puts
 * it back to 1; nothing changes when the amount is zero or less or the context is not an Activity.
 * create makes the popup once, sized from the content view's layout params, focusable and with a
 * transparent background. showOnAnchor measures the content and offsets it around an anchor view.
 */
package com.brilevik.base.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.widget.PopupWindowCompat;

public class BasePopupWindow extends android.widget.PopupWindow {

    private final Context mContext;
    private float mDimAmount;

    public BasePopupWindow(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // An amount of 0.3, for example, leaves the activity at alpha 0.7 until dismiss.
        dim(1 - mDimAmount);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        dim(1 - mDimAmount);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        dim(1);
        super.dismiss();
    }

    private void dim(float alpha) {
        // Only Builder.create assigns the amount, so a popup built directly never dims.
        if (mDimAmount <= 0 || !(mContext instanceof Activity)) return;
        WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity) mContext).getWindow().setAttributes(params);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {

        private final Context mContext;
        private BasePopupWindow mPopupWindow;
        private View mContentView;
        private float mDimAmount;
        private int mAnimStyle = -1;

        public Builder(Context context) {
            mContext = context;
        }

        public Context getContext() {
            return mContext;
        }

        public B setContentView(@LayoutRes int id) {
            mContentView = BaseDialog.inflate(mContext, id);
            return (B) this;
        }

        public View getContentView() {
            return mContentView;
        }

        public B setBackgroundDimAmount(float amount) {
            mDimAmount = amount;
            return (B) this;
        }

        public B setAnimStyle(int id) {
            mAnimStyle = id;
            return (B) this;
        }

        public B setGravity(int gravity) {
            return (B) this;
        }

        public String getString(@StringRes int id) {
            return mContext.getString(id);
        }

        public int getColor(@ColorRes int id) {
            return ContextCompat.getColor(mContext, id);
        }

        public BasePopupWindow getPopupWindow() {
            return mPopupWindow;
        }

        public void dismiss() {
            if (mPopupWindow != null) mPopupWindow.dismiss();
        }

        public BasePopupWindow create() {
            if (mPopupWindow != null) return mPopupWindow;
            mPopupWindow = new BasePopupWindow(mContext);
            mPopupWindow.mDimAmount = mDimAmount;
            mPopupWindow.setContentView(mContentView);
            // The root has layout params because BaseDialog.inflate gives it a parent while
            // inflating.
            ViewGroup.LayoutParams params = mContentView.getLayoutParams();
            mPopupWindow.setWidth(params.width);
            mPopupWindow.setHeight(params.height);
            mPopupWindow.setFocusable(true);
            // A ColorDrawable of 0 is fully transparent.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
            if (mAnimStyle != -1) mPopupWindow.setAnimationStyle(mAnimStyle);
            return mPopupWindow;
        }

        /** Positions as RelativePopupWindow: vertical 0 center, 1 above, 2 below, 3 align top, 4 align bottom;
         * horizontal 0 center, 1 left, 2 right, 3 align left, 4 align right. */
        public void showOnAnchor(View anchor, int vertPos, int horizPos, int x, int y) {
            BasePopupWindow window = create();
            // The content is measured with no constraints because it may not have been laid out
            // yet, and the size is needed for the offsets below.
            mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int w = mContentView.getMeasuredWidth(), h = mContentView.getMeasuredHeight();
            int aw = anchor.getWidth(), ah = anchor.getHeight();
            // Offsets count from the anchor's bottom-left corner, where showAsDropDown with
            // NO_GRAVITY puts the popup's top-left; an anchor of 200x50 and content of 100x80 with
            // vertPos 1 and horizPos 0 give y -130 and x 50, which is above the anchor and
            // centred. Positions outside 0 to 4 throw.
            y += new int[]{-(ah + h) / 2, -(ah + h), 0, -ah, -h}[vertPos];
            x += new int[]{(aw - w) / 2, -w, aw, 0, aw - w}[horizPos];
            // window is the popup that create made or returned again, holding this same content
            // view.
            PopupWindowCompat.showAsDropDown(window, anchor, x, y, Gravity.NO_GRAVITY);
        }
    }
}
