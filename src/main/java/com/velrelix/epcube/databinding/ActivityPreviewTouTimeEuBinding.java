/*
 * Binds the views of the activity_preview_tou_time_eu layout to typed final fields so calling code
 * can reach them without repeated lookups. Either inflate overload builds the view tree and hands
 * it to bind. bind finds each required child by ID, wraps the included header in its own
 * ViewHeaderBinding, and builds the instance through the private constructor. A tree lacking any
 * listed ID makes bind throw rather than return a partly filled binding.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;
import com.velrelix.epcube.ui.view.ColorLineView;

public final class ActivityPreviewTouTimeEuBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which types it as LinearLayout because bind
     * casts the root to that class.
     */
    private final LinearLayout rootView;
    public final AppCompatButton btnSave;
    /**
     * Holds the header's own binding rather than the raw included view, so the header's children
     * are reached through it.
     */
    public final ViewHeaderBinding include;
    public final LinearLayout llDaylight;
    public final ColorLineView lvColorLine;
    public final RecyclerView rvPreviewList;
    public final AppCompatTextView tvToEdit;
    public final AppCompatTextView tvTouDaylight1;
    public final AppCompatTextView tvTouDaylight2;
    public final AppCompatTextView tvTouWeekend;

    private ActivityPreviewTouTimeEuBinding(LinearLayout rootView, AppCompatButton btnSave, ViewHeaderBinding include,
            LinearLayout llDaylight, ColorLineView lvColorLine, RecyclerView rvPreviewList, AppCompatTextView tvToEdit,
            AppCompatTextView tvTouDaylight1, AppCompatTextView tvTouDaylight2, AppCompatTextView tvTouWeekend) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.include = include;
        this.llDaylight = llDaylight;
        this.lvColorLine = lvColorLine;
        this.rvPreviewList = rvPreviewList;
        this.tvToEdit = tvToEdit;
        this.tvTouDaylight1 = tvTouDaylight1;
        this.tvTouDaylight2 = tvTouDaylight2;
        this.tvTouWeekend = tvTouWeekend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPreviewTouTimeEuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is
        // left unattached.
        return inflate(inflater, null, false);
    }

@NonNull
 public static ActivityPreviewTouTimeEuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
     // Passing parent while attachToParent is false lets the root take its layout params from
     // parent without being added. The add happens just below, so a true flag with a null parent
     // fails at addView.
     View root = inflater.inflate(R.layout.activity_preview_tou_time_eu, parent, false);
     if(attachToParent) {
         parent.addView(root);
     }
     return bind(root);
}

@NonNull
 public static ActivityPreviewTouTimeEuBinding bind(@NonNull View rootView) {
     int id;
     // Each lookup writes its ID into id before the null check, so breaking out leaves id naming
     // the first missing view in this order. If btn_save and tv_tou_weekend were both absent, only
     // btn_save would be reported.
     missingId: {
         id = R.id.btn_save;
         AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
         if (btnSave == null) {
             break missingId;
         }
         id = R.id.include;
         View include = ViewBindings.findChildViewById(rootView, id);
         if (include == null) {
             break missingId;
         }
         // Binding the header here means a header lacking its own views throws from
         // ViewHeaderBinding.bind before the remaining checks run.
         ViewHeaderBinding includeBinding = ViewHeaderBinding.bind(include);
         id = R.id.ll_daylight;
         LinearLayout llDaylight = ViewBindings.findChildViewById(rootView, id);
         if (llDaylight == null) {
             break missingId;
         }
         id = R.id.lv_color_line;
         ColorLineView lvColorLine = ViewBindings.findChildViewById(rootView, id);
         if (lvColorLine == null) {
             break missingId;
         }
         id = R.id.rv_preview_list;
         RecyclerView rvPreviewList = ViewBindings.findChildViewById(rootView, id);
         if (rvPreviewList == null) {
             break missingId;
         }
         id = R.id.tv_to_edit;
         AppCompatTextView tvToEdit = ViewBindings.findChildViewById(rootView, id);
         if (tvToEdit == null) {
             break missingId;
         }
         id = R.id.tv_tou_daylight1;
         AppCompatTextView tvTouDaylight1 = ViewBindings.findChildViewById(rootView, id);
         if (tvTouDaylight1 == null) {
             break missingId;
         }
         id = R.id.tv_tou_daylight2;
         AppCompatTextView tvTouDaylight2 = ViewBindings.findChildViewById(rootView, id);
         if (tvTouDaylight2 == null) {
             break missingId;
         }
         id = R.id.tv_tou_weekend;
         AppCompatTextView tvTouWeekend = ViewBindings.findChildViewById(rootView, id);
         if (tvTouWeekend == null) {
             break missingId;
         }
         // The cast assumes the layout's root is a LinearLayout; any other root type throws
         // ClassCastException here.
         return new ActivityPreviewTouTimeEuBinding((LinearLayout) rootView, btnSave, includeBinding,
                 llDaylight, lvColorLine, rvPreviewList, tvToEdit, tvTouDaylight1, tvTouDaylight2,
                 tvTouWeekend);
     }
     // Reached only through a break; it turns the failing numeric ID into its resource name for
     // the exception message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
