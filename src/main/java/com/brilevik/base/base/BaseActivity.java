/*
 * Base for screens whose layout is a ViewBinding named as a type argument: onCreate inflates it by
 * reflection, sets it as the content, optionally resizes the window for the keyboard and then
 * calls initView. Before that, attachBaseContext applies the language stored by LanguageUtil to
 * both the screen's context and the application resources, unless the system language is followed.
 * A touch outside the edit texts that a subclass lists hides the keyboard. The static inflate
 * helper is shared with BaseFragment.
 */
package com.brilevik.base.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.brilevik.base.action.ToastAction;
import com.brilevik.base.utils.LanguageUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Locale;

public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity implements ToastAction {

    private VB mBindingView;

    public VB getMBindingView() {
        return mBindingView;
    }

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    /** Ids of the edit texts outside which a touch hides the keyboard. */
    protected int[] hideSoftByEditViewIds() {
        return null;
    }

    /** True resizes the window for the keyboard. */
    protected boolean keyboardEnable() {
        return false;
    }

    /** Every screen follows the language chosen in the app, unless the user follows the system's. */
    @Override
    protected void attachBaseContext(Context newBase) {
        if (LanguageUtil.isFollowSystemLanguage(newBase)) {
            super.attachBaseContext(newBase);
            return;
        }
        Locale locale = LanguageUtil.getLanguageLocale(newBase);
        // the app's own texts (toasts, region names) follow as well
        Resources app = newBase.getApplicationContext().getResources();
        // updateConfiguration on the application resources changes them for the whole process, not
        // only for this screen.
        app.getConfiguration().setLocale(locale);
        app.updateConfiguration(app.getConfiguration(), app.getDisplayMetrics());
        // The change is made on a copy, so newBase's own configuration is left as it is.
        Configuration config = new Configuration(newBase.getResources().getConfiguration());
        config.setLocale(locale);
        super.attachBaseContext(newBase.createConfigurationContext(config));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a null parent, the root is inflated unattached, and setContentView gives it layout
        // params.
        mBindingView = inflate(getClass(), getLayoutInflater(), null);
        setContentView(mBindingView.getRoot());
        if (keyboardEnable()) getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initView(savedInstanceState);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int[] ids = hideSoftByEditViewIds();
        View focus = getCurrentFocus();
        // The check runs only on ACTION_DOWN and only while a view has focus; a null array turns
        // it off.
        if (ids != null && focus != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            Rect rect = new Rect();
            boolean inside = false;
            for (int id : ids) {
                View view = findViewById(id);
                // Raw coordinates are screen-based, like the global visible rect; a listed id
                // missing from the layout never counts as inside.
                inside |= view != null && view.getGlobalVisibleRect(rect) && rect.contains((int) ev.getRawX(), (int) ev.getRawY());
            }
            if (!inside) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
        // The event is always passed on, so hiding the keyboard does not consume the touch.
        return super.dispatchTouchEvent(ev);
    }

    /** Inflates the ViewBinding named by the first binding type argument up the generic superclasses. */
    @SuppressWarnings("unchecked")
    static <VB extends ViewBinding> VB inflate(Class<?> clazz, LayoutInflater inflater, ViewGroup parent) {
        // The first ViewBinding class argument found wins, nearest superclass first: for Main
        // extends BaseActivity<MainBinding>, MainBinding.inflate(inflater, parent, false) is
        // called.
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) continue;
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        return (VB) ((Class<?>) arg).getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                                .invoke(null, inflater, parent, false);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        // Reached when no generic superclass up the chain names a ViewBinding class, e.g. a raw
        // subclass.
        throw new IllegalStateException("No ViewBinding type argument on " + clazz);
    }
}
