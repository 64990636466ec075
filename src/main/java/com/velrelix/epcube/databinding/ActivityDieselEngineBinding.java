/*
 * Binds the views of the activity_diesel_engine layout into typed fields. These are a LinearLayout
 * root, a submit button, two text inputs, two text views and an included header. The inflate
 * overloads inflate the layout unattached, add the root to a parent if asked, and then call bind.
 * bind checks each required id in order and throws a NullPointerException naming the first one
 * that is missing.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

/**
 * Every field is set once by the private constructor, which is called only from bind after all
 * lookups succeed, so none of them is null.
 */
public final class ActivityDieselEngineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnSubmit;

    @NonNull
    public final AppCompatEditText etEvBrand;

    @NonNull
    public final AppCompatEditText etEvModel;

    @NonNull
    public final ViewHeaderBinding include;

    @NonNull
    public final AppCompatTextView tvDieselEngine;

    @NonNull
    public final AppCompatTextView tvModeSelection;

    /**
     * Parameter order must match the call in bind. etEvBrand and etEvModel share a type, as do
     * tvDieselEngine and tvModeSelection, so swapping either pair compiles but binds the wrong
     * view.
     */
    private ActivityDieselEngineBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnSubmit, @NonNull AppCompatEditText etEvBrand,
            @NonNull AppCompatEditText etEvModel, @NonNull ViewHeaderBinding include,
            @NonNull AppCompatTextView tvDieselEngine, @NonNull AppCompatTextView tvModeSelection) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etEvBrand = etEvBrand;
        this.etEvModel = etEvModel;
        this.include = include;
        this.tvDieselEngine = tvDieselEngine;
        this.tvModeSelection = tvModeSelection;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDieselEngineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDieselEngineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent, when given, only supplies layout params, because attachToRoot is false.
        // Attaching happens in addView below, which throws if parent is null while attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_diesel_engine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDieselEngineBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Any null lookup breaks to the throw after this block, with id still holding the id that
        // failed. For example, a missing et_ev_model leaves id at R.id.et_ev_model after
        // btn_submit and et_ev_brand have passed.
        missingId: {
            id = R.id.btn_submit;
            AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.et_ev_brand;
            AppCompatEditText etEvBrand = ViewBindings.findChildViewById(rootView, id);
            if (etEvBrand == null) {
                break missingId;
            }

            id = R.id.et_ev_model;
            AppCompatEditText etEvModel = ViewBindings.findChildViewById(rootView, id);
            if (etEvModel == null) {
                break missingId;
            }

            // The header root is found as a plain View and then wrapped by ViewHeaderBinding.bind,
            // so the include field holds a nested binding rather than the view.
            id = R.id.include;
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }
            ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

            id = R.id.tv_diesel_engine;
            AppCompatTextView tvDieselEngine = ViewBindings.findChildViewById(rootView, id);
            if (tvDieselEngine == null) {
                break missingId;
            }

            id = R.id.tv_mode_selection;
            AppCompatTextView tvModeSelection = ViewBindings.findChildViewById(rootView, id);
            if (tvModeSelection == null) {
                break missingId;
            }

            // The cast requires the layout's top-level element to be a LinearLayout.
            return new ActivityDieselEngineBinding((LinearLayout) rootView, btnSubmit, etEvBrand,
                    etEvModel, binding_include, tvDieselEngine, tvModeSelection);
        }
        // The resource name of the failing id becomes the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
