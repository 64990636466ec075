/*
 * A dialog that remembers its content view, offers shortcut window setters and supports any number
 * of show and dismiss listeners, with a fluent Builder. The constructor installs one platform
 * listener of each kind, which fans out to the lists, so listeners added later are still called.
 * The Builder collects settings and early listeners; create makes the dialog once, sizes its
 * window from the content view's layout params and copies everything across. Later calls return
 * the same dialog, and listeners added after it exists go straight to it. Builder subclasses name
 * themselves as B so that chained setters keep their type.
 */
package com.brilevik.base.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.brilevik.base.R;

import java.util.ArrayList;
import java.util.List;

public class BaseDialog extends AppCompatDialog {

    private View mContentView;
    private final List<OnShowListener> mShowListeners = new ArrayList<>();
    private final List<OnDismissListener> mDismissListeners = new ArrayList<>();

    public BaseDialog(Context context) {
        this(context, R.style.BaseDialogTheme);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // A copy of the list is iterated, so a listener may add more listeners while it is being
        // called; each listener receives this BaseDialog rather than the DialogInterface.
        super.setOnShowListener(d -> {
            for (OnShowListener l : new ArrayList<>(mShowListeners)) l.onShow(this);
        });
        super.setOnDismissListener(d -> {
            for (OnDismissListener l : new ArrayList<>(mDismissListeners)) l.onDismiss(this);
        });
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // This goes through setContentView(View), so mContentView is recorded for a layout id as
        // well.
        setContentView(inflate(getContext(), layoutResID));
    }

    @Override
    public void setContentView(View view) {
        mContentView = view;
        super.setContentView(view);
    }

    public View getContentView() {
        return mContentView;
    }

    public String getString(@StringRes int id) {
        return getContext().getString(id);
    }

    public int getColor(@ColorRes int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    public void setWindowAnimations(int id) {
        getWindow().setWindowAnimations(id);
    }

    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    public void setBackgroundDimEnabled(boolean enabled) {
        if (enabled) getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        else getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public void setOnClickListener(View... views) {
        for (View view : views) view.setOnClickListener((View.OnClickListener) this);
    }

    public void addOnShowListener(OnShowListener listener) {
        mShowListeners.add(listener);
    }

    public void addOnDismissListener(OnDismissListener listener) {
        mDismissListeners.add(listener);
    }

    static View inflate(Context context, int id) {
        // A throwaway FrameLayout parent turns the root's layout_width and layout_height into
        // layout params without attaching the root; create and BasePopupWindow read those params.
        return LayoutInflater.from(context).inflate(id, new FrameLayout(context), false);
    }

    public interface OnShowListener {
        void onShow(BaseDialog dialog);
    }

    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements View.OnClickListener {

        private final Context mContext;
        private BaseDialog mDialog;
        private View mContentView;
        /**
         * -1 means not set, so create leaves the theme's animation and gravity in place.
         */
        private int mAnimStyle = -1;
        private int mGravity = -1;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;
        private boolean mBackgroundDimEnabled = true;
        private final List<OnShowListener> mShowListeners = new ArrayList<>();
        private final List<OnDismissListener> mDismissListeners = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
        }

        public Context getContext() {
            return mContext;
        }

        public B setContentView(@LayoutRes int id) {
            mContentView = inflate(mContext, id);
            return (B) this;
        }

        public View getContentView() {
            return mContentView;
        }

        /**
         * setContentView(int) must be called first, or mContentView is null.
         */
        public <V extends View> V findViewById(@IdRes int id) {
            return mContentView.findViewById(id);
        }

        public B setAnimStyle(int id) {
            mAnimStyle = id;
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            return (B) this;
        }

        public B setBackgroundDimEnabled(boolean enabled) {
            mBackgroundDimEnabled = enabled;
            return (B) this;
        }

        /**
         * Before create, listeners wait in the Builder's list; after create, they go straight to
         * the dialog.
         */
        public B addOnShowListener(OnShowListener listener) {
            if (mDialog != null) mDialog.addOnShowListener(listener);
            else mShowListeners.add(listener);
            return (B) this;
        }

        public B addOnDismissListener(OnDismissListener listener) {
            if (mDialog != null) mDialog.addOnDismissListener(listener);
            else mDismissListeners.add(listener);
            return (B) this;
        }

        public void setOnClickListener(View... views) {
            for (View view : views) view.setOnClickListener(this);
        }

        /**
         * Empty here; subclasses override it to handle clicks on the views passed to
         * setOnClickListener.
         */
        @Override
        public void onClick(View view) {
        }

        public String getString(@StringRes int id) {
            return mContext.getString(id);
        }

        public int getColor(@ColorRes int id) {
            return ContextCompat.getColor(mContext, id);
        }

        public BaseDialog getDialog() {
            return mDialog;
        }

        /**
         * A content view must be set first; because an existing dialog is returned as is, Builder
         * settings changed after the first create do not reach it.
         */
        public BaseDialog create() {
            if (mDialog != null) return mDialog;
            // The one-argument constructor is used, so the dialog always takes BaseDialogTheme.
            mDialog = new BaseDialog(mContext);
            mDialog.setContentView(mContentView);
            ViewGroup.LayoutParams params = mContentView.getLayoutParams();
            // The window size comes from the inflated root's layout params, e.g. match_parent
            // width and wrap_content height.
            mDialog.getWindow().setLayout(params.width, params.height);
            if (mAnimStyle != -1) mDialog.setWindowAnimations(mAnimStyle);
            if (mGravity != -1) mDialog.setGravity(mGravity);
            mDialog.setBackgroundDimEnabled(mBackgroundDimEnabled);
            mDialog.setCancelable(mCancelable);
            mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            // The Builder can reach these private lists because it is nested in BaseDialog; they
            // were filled only while no dialog existed.
            mDialog.mShowListeners.addAll(mShowListeners);
            mDialog.mDismissListeners.addAll(mDismissListeners);
            return mDialog;
        }

        public BaseDialog show() {
            // create makes the dialog if it does not exist yet.
            create().show();
            return mDialog;
        }

        public void dismiss() {
            if (mDialog != null) mDialog.dismiss();
        }
    }
}
