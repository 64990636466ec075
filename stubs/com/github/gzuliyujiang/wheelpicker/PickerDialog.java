// Stand-in for AndroidPicker's bottom dialog frame, written for this project.
package com.github.gzuliyujiang.wheelpicker;

import android.app.*;
import android.graphics.Color;
import android.view.*;
import android.widget.*;

/**
 * A bottom dialog: cancel, title and ok in a header, a line, then the picker's wheels. Ok hands
 * the chosen value to the picker's listener and closes; cancel only closes.
 */
public abstract class PickerDialog extends Dialog {
    private final LinearLayout mRoot;
    private final TextView mCancelView;
    private final TextView mTitleView;
    private final TextView mOkView;
    private final View mTopLineView;

    protected PickerDialog(Activity activity) {
        super(activity);
        mRoot = new LinearLayout(activity);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setBackgroundColor(Color.WHITE);
        LinearLayout header = new LinearLayout(activity);
        header.setGravity(Gravity.CENTER_VERTICAL);
        int pad = Math.round(12 * activity.getResources().getDisplayMetrics().density);
        mCancelView = headerText(activity, android.R.string.cancel, pad);
        mTitleView = headerText(activity, 0, pad);
        mTitleView.setGravity(Gravity.CENTER);
        mOkView = headerText(activity, android.R.string.ok, pad);
        header.addView(mCancelView);
        header.addView(mTitleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(mOkView);
        mTopLineView = new View(activity);
        mTopLineView.setBackgroundColor(Color.LTGRAY);
        mRoot.addView(header);
        mRoot.addView(mTopLineView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        // Cancel only dismisses here, while AndroidPicker's dialog calls an onCancel hook before
        // it dismisses, and no picker here has that hook.
        mCancelView.setOnClickListener(v -> dismiss());
        mOkView.setOnClickListener(v -> {
            onOk();
            dismiss();
        });
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(mRoot);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView headerText(Activity activity, int text, int pad) {
        TextView view = new TextView(activity);
        if (text != 0) view.setText(text);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** Adds the picker's wheels below the header. */
    protected void setBody(View body) {
        mRoot.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected abstract void onOk();

    public TextView getCancelView() { return mCancelView; }
    public TextView getTitleView() { return mTitleView; }
    public TextView getOkView() { return mOkView; }
    public View getTopLineView() { return mTopLineView; }
    public void setBackgroundColor(int color) { mRoot.setBackgroundColor(color); }
    @Override public void setTitle(CharSequence title) { mTitleView.setText(title); }
    @Override public void setTitle(int titleId) { mTitleView.setText(titleId); }
}
