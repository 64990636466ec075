/*
 * Holds typed references to the two buttons of the activity_crash layout and to its LinearLayout
 * root, so callers skip repeated findViewById calls. Both inflate overloads end in bind, which
 * looks the buttons up by id in a fixed order and builds the holder only when both are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class ActivityCrashBinding implements ViewBinding
{
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnCrashLog;

    @NonNull
    public final AppCompatButton btnCrashRestart;

    private ActivityCrashBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnCrashLog,
                                 @NonNull AppCompatButton btnCrashRestart)
    {
        this.rootView = rootView;
        this.btnCrashLog = btnCrashLog;
        this.btnCrashRestart = btnCrashRestart;
    }

    @NonNull
    @Override
    public LinearLayout getRoot()
    {
        return this.rootView;
    }

    @NonNull
    public static ActivityCrashBinding inflate(@NonNull LayoutInflater layoutInflater)
    {
        // Inflates with no parent and no attach, so the root gets no layout params from a
        // container until a caller adds it somewhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityCrashBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewgroup,
                                               boolean flag)
    {
        // attachToRoot is false even when flag is true, so the inflated root itself, not the
        // parent, is what reaches bind.
        View view = layoutInflater.inflate(R.layout.activity_crash, viewgroup, false);
        // The view is attached here instead of by the inflater; passing true with a null viewgroup
        // throws NullPointerException at addView.
        if (flag) viewgroup.addView(view);
        return bind(view);
    }

    @NonNull
    public static ActivityCrashBinding bind(@NonNull View view)
    {
        // i is set to the id of each lookup before it runs, so the message below names the first
        // view that came back null; e.g. with btn_crash_log found but btn_crash_restart missing, i
        // already equals R.id.btn_crash_restart.
        int i = R.id.btn_crash_log;
        AppCompatButton btnCrashLog = ViewBindings.findChildViewById(view, R.id.btn_crash_log);

        if (btnCrashLog != null)
        {
            i = R.id.btn_crash_restart;
            AppCompatButton btnCrashRestart = ViewBindings.findChildViewById(view, R.id.btn_crash_restart);

            if (btnCrashRestart != null)
            {
                // The cast requires the layout root to be a LinearLayout; any other root type
                // throws ClassCastException here.
                return new ActivityCrashBinding((LinearLayout) view, btnCrashLog, btnCrashRestart);
            }
        }

        // getResourceName turns the numeric id in i into its full package:type/entry name for the
        // message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
