/*
 * Base for fragments whose view is a ViewBinding named as a type argument, inflated through
 * BaseActivity.inflate. After the view exists, initData runs before initView. setNeedRefresh(true)
 * requests a refresh, and the next onResume clears the request and calls onRefreshUi once.
 */
package com.brilevik.base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.brilevik.base.action.ToastAction;

public abstract class BaseFragment<VB extends ViewBinding> extends Fragment implements ToastAction {

    private VB mBindingView;
    private boolean mNeedRefresh;

    public VB getMBindingView() {
        return mBindingView;
    }

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    protected void initData(@Nullable Bundle savedInstanceState) {
    }

    /** Runs on the next resume after setNeedRefresh(true). */
    public void onRefreshUi() {
    }

    public void setNeedRefresh(boolean needRefresh) {
        mNeedRefresh = needRefresh;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container supplies layout params for the root, and the fragment manager attaches it
        // later.
        mBindingView = BaseActivity.inflate(getClass(), inflater, container);
        return mBindingView.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
        initView(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mNeedRefresh) {
            // The flag is cleared first, so onRefreshUi may request another refresh for a later
            // resume.
            mNeedRefresh = false;
            onRefreshUi();
        }
    }
}
