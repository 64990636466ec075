/*
 * Binds the views of the activity_device_update layout into typed fields, so callers reach each
 * view without repeated lookups. A caller starts with one of the inflate overloads. These inflate
 * the layout unattached, add it to a parent if asked, and then pass the root to bind. bind can
 * also be called directly on a view that is already inflated. bind looks up each required child id
 * in a fixed order, wraps the included header in a ViewHeaderBinding, and hands everything to the
 * private constructor. If any id is not found, bind throws a NullPointerException that names that
 * resource, so a layout edit that drops or renames an id fails at bind time.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Holds one final reference per required view. None can be null once built, because the private
 * constructor is reached only from bind after every lookup has succeeded.
 */
public final class ActivityDeviceUpdateBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. bind casts the view it receives to
     * ConstraintLayout, so the layout's top-level element must be of that type, or bind fails with
     * a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnBack;

    @NonNull
    public final AppCompatButton btnConfig;

    @NonNull
    public final AppCompatButton btnLayoutBackAndFinishBack;

    @NonNull
    public final AppCompatButton btnLayoutBackAndFinishFinish;

    @NonNull
    public final GifImageView gifUpdate;

    @NonNull
    public final ImageView imgLoading;

    @NonNull
    public final ImageView imgvUpdate;

    /**
     * Holds the binding that ViewHeaderBinding.bind builds for the child view with id include, not
     * the view itself, so header children are reached through this object.
     */
    @NonNull
    public final ViewHeaderBinding include;

    @NonNull
    public final LinearLayout layoutBackAndFinish;

    @NonNull
    public final LinearLayout layoutCheckVersion;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final LinearLayout layoutFailText1;

    @NonNull
    public final LinearLayout layoutFailText2;

    @NonNull
    public final LinearLayout layoutLabelSg;

    @NonNull
    public final LinearLayout layoutLoading1;

    @NonNull
    public final LinearLayout layoutMain;

    @NonNull
    public final LinearLayout layoutProgressbar;

    @NonNull
    public final LinearLayout layoutTop;

    @NonNull
    public final LinearLayout layoutVersion;

    @NonNull
    public final LinearLayout llTips;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView progressCheckVersion;

    @NonNull
    public final TextView tvNameText;

    @NonNull
    public final TextView tvSnText;

    @NonNull
    public final AppCompatTextView tvTipsContent;

    @NonNull
    public final TextView tvVersionText;

    @NonNull
    public final TextView txvCheckVersion;

    @NonNull
    public final TextView txvProgressValue;

    @NonNull
    public final TextView txvRtuUpdateTitle;

    @NonNull
    public final TextView txvSgUpdateTitle;

    @NonNull
    public final TextView txvUpgradding;

    /**
     * Stores the views in the exact order bind passes them. Many neighbouring parameters share a
     * type (the LinearLayouts and TextViews), so a swapped argument would still compile but would
     * bind fields to the wrong views.
     */
    private ActivityDeviceUpdateBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnBack, @NonNull AppCompatButton btnConfig,
            @NonNull AppCompatButton btnLayoutBackAndFinishBack,
            @NonNull AppCompatButton btnLayoutBackAndFinishFinish,
            @NonNull GifImageView gifUpdate, @NonNull ImageView imgLoading,
            @NonNull ImageView imgvUpdate, @NonNull ViewHeaderBinding include,
            @NonNull LinearLayout layoutBackAndFinish, @NonNull LinearLayout layoutCheckVersion,
            @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutFailText1,
            @NonNull LinearLayout layoutFailText2, @NonNull LinearLayout layoutLabelSg,
            @NonNull LinearLayout layoutLoading1, @NonNull LinearLayout layoutMain,
            @NonNull LinearLayout layoutProgressbar, @NonNull LinearLayout layoutTop,
            @NonNull LinearLayout layoutVersion, @NonNull LinearLayout llTips,
            @NonNull ProgressBar progressBar, @NonNull ImageView progressCheckVersion,
            @NonNull TextView tvNameText, @NonNull TextView tvSnText,
            @NonNull AppCompatTextView tvTipsContent, @NonNull TextView tvVersionText,
            @NonNull TextView txvCheckVersion, @NonNull TextView txvProgressValue,
            @NonNull TextView txvRtuUpdateTitle, @NonNull TextView txvSgUpdateTitle,
            @NonNull TextView txvUpgradding) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnConfig = btnConfig;
        this.btnLayoutBackAndFinishBack = btnLayoutBackAndFinishBack;
        this.btnLayoutBackAndFinishFinish = btnLayoutBackAndFinishFinish;
        this.gifUpdate = gifUpdate;
        this.imgLoading = imgLoading;
        this.imgvUpdate = imgvUpdate;
        this.include = include;
        this.layoutBackAndFinish = layoutBackAndFinish;
        this.layoutCheckVersion = layoutCheckVersion;
        this.layoutContent = layoutContent;
        this.layoutFailText1 = layoutFailText1;
        this.layoutFailText2 = layoutFailText2;
        this.layoutLabelSg = layoutLabelSg;
        this.layoutLoading1 = layoutLoading1;
        this.layoutMain = layoutMain;
        this.layoutProgressbar = layoutProgressbar;
        this.layoutTop = layoutTop;
        this.layoutVersion = layoutVersion;
        this.llTips = llTips;
        this.progressBar = progressBar;
        this.progressCheckVersion = progressCheckVersion;
        this.tvNameText = tvNameText;
        this.tvSnText = tvSnText;
        this.tvTipsContent = tvTipsContent;
        this.tvVersionText = tvVersionText;
        this.txvCheckVersion = txvCheckVersion;
        this.txvProgressValue = txvProgressValue;
        this.txvRtuUpdateTitle = txvRtuUpdateTitle;
        this.txvSgUpdateTitle = txvSgUpdateTitle;
        this.txvUpgradding = txvUpgradding;
    }

    /**
     * Satisfies ViewBinding by returning the same view that bind was given, typed as
     * ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is neither attached nor measured against any
     * container's layout params.
     */
    @NonNull
    public static ActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot set to false, even when a parent is supplied, so the
     * parent only provides layout params. Attaching is then done separately through addView, only
     * when attachToParent is true.
     */
    @NonNull
    public static ActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_device_update, parent, false);
        // If parent is null while attachToParent is true, addView throws a NullPointerException
        // here. The one-argument overload avoids this by always passing false.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so bind searches the same view tree whether or not the
        // root was added to a parent.
        return bind(root);
    }

    /**
     * Resolves every required view under rootView. The local id always holds the id of the most
     * recent lookup attempt, so breaking out of the labelled block leaves it pointing at the view
     * that was missing. For example, if layoutFailText2 is absent from the layout, the checks from
     * btnBack through layoutFailText1 pass, id is set to R.id.layoutFailText2, that lookup returns
     * null, and the exception below names that id.
     */
    @NonNull
    public static ActivityDeviceUpdateBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labelled block gives every failure a single exit. Any null result breaks out to the
        // throw after the block, while full success returns from inside it, so the code after the
        // block runs only when a lookup failed.
        missingId: {
            id = R.id.btnBack;
            // findChildViewById searches the views under rootView. The generic result is cast to
            // the declared type on assignment, so an id that belongs to a different widget class
            // fails with a ClassCastException rather than returning null.
            AppCompatButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnConfig;
            AppCompatButton btnConfig = ViewBindings.findChildViewById(rootView, id);
            if (btnConfig == null) {
                break missingId;
            }

            id = R.id.btnLayoutBackAndFinishBack;
            AppCompatButton btnLayoutBackAndFinishBack = ViewBindings.findChildViewById(rootView, id);
            if (btnLayoutBackAndFinishBack == null) {
                break missingId;
            }

            id = R.id.btnLayoutBackAndFinishFinish;
            AppCompatButton btnLayoutBackAndFinishFinish = ViewBindings.findChildViewById(rootView, id);
            if (btnLayoutBackAndFinishFinish == null) {
                break missingId;
            }

            id = R.id.gifUpdate;
            GifImageView gifUpdate = ViewBindings.findChildViewById(rootView, id);
            if (gifUpdate == null) {
                break missingId;
            }

            // The id uses underscores while the field is camel case. Lookups go by the R.id
            // constant, so renaming the field alone does not change which view is found.
            id = R.id.img_loading;
            ImageView imgLoading = ViewBindings.findChildViewById(rootView, id);
            if (imgLoading == null) {
                break missingId;
            }

            id = R.id.imgvUpdate;
            ImageView imgvUpdate = ViewBindings.findChildViewById(rootView, id);
            if (imgvUpdate == null) {
                break missingId;
            }

            // The header is looked up as a plain View because only its binding is kept. The
            // binding is built from this view on the next step, before the remaining lookups run.
            id = R.id.include;
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }
            ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

            id = R.id.layoutBackAndFinish;
            LinearLayout layoutBackAndFinish = ViewBindings.findChildViewById(rootView, id);
            if (layoutBackAndFinish == null) {
                break missingId;
            }

            id = R.id.layoutCheckVersion;
            LinearLayout layoutCheckVersion = ViewBindings.findChildViewById(rootView, id);
            if (layoutCheckVersion == null) {
                break missingId;
            }

            id = R.id.layout_content;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layoutFailText1;
            LinearLayout layoutFailText1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutFailText1 == null) {
                break missingId;
            }

            id = R.id.layoutFailText2;
            LinearLayout layoutFailText2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutFailText2 == null) {
                break missingId;
            }

            id = R.id.layoutLabelSg;
            LinearLayout layoutLabelSg = ViewBindings.findChildViewById(rootView, id);
            if (layoutLabelSg == null) {
                break missingId;
            }

            id = R.id.layout_loading_1;
            LinearLayout layoutLoading1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoading1 == null) {
                break missingId;
            }

            id = R.id.layoutMain;
            LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutMain == null) {
                break missingId;
            }

            id = R.id.layoutProgressbar;
            LinearLayout layoutProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (layoutProgressbar == null) {
                break missingId;
            }

            id = R.id.layout_top;
            LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.layout_version;
            LinearLayout layoutVersion = ViewBindings.findChildViewById(rootView, id);
            if (layoutVersion == null) {
                break missingId;
            }

            id = R.id.ll_tips;
            LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
            if (llTips == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressCheckVersion;
            ImageView progressCheckVersion = ViewBindings.findChildViewById(rootView, id);
            if (progressCheckVersion == null) {
                break missingId;
            }

            id = R.id.tv_name_text;
            TextView tvNameText = ViewBindings.findChildViewById(rootView, id);
            if (tvNameText == null) {
                break missingId;
            }

            id = R.id.tv_sn_text;
            TextView tvSnText = ViewBindings.findChildViewById(rootView, id);
            if (tvSnText == null) {
                break missingId;
            }

            id = R.id.tv_tips_content;
            AppCompatTextView tvTipsContent = ViewBindings.findChildViewById(rootView, id);
            if (tvTipsContent == null) {
                break missingId;
            }

            id = R.id.tv_version_text;
            TextView tvVersionText = ViewBindings.findChildViewById(rootView, id);
            if (tvVersionText == null) {
                break missingId;
            }

            id = R.id.txv_checkVersion;
            TextView txvCheckVersion = ViewBindings.findChildViewById(rootView, id);
            if (txvCheckVersion == null) {
                break missingId;
            }

            id = R.id.txvProgressValue;
            TextView txvProgressValue = ViewBindings.findChildViewById(rootView, id);
            if (txvProgressValue == null) {
                break missingId;
            }

            id = R.id.txv_rtu_update_title;
            TextView txvRtuUpdateTitle = ViewBindings.findChildViewById(rootView, id);
            if (txvRtuUpdateTitle == null) {
                break missingId;
            }

            id = R.id.txv_sg_update_title;
            TextView txvSgUpdateTitle = ViewBindings.findChildViewById(rootView, id);
            if (txvSgUpdateTitle == null) {
                break missingId;
            }

            id = R.id.txvUpgradding;
            TextView txvUpgradding = ViewBindings.findChildViewById(rootView, id);
            if (txvUpgradding == null) {
                break missingId;
            }

            // Reached only when all the lookups above have succeeded. The cast requires the
            // layout's root element to be a ConstraintLayout.
            return new ActivityDeviceUpdateBinding((ConstraintLayout) rootView, btnBack, btnConfig,
                    btnLayoutBackAndFinishBack, btnLayoutBackAndFinishFinish, gifUpdate, imgLoading,
                    imgvUpdate, binding_include, layoutBackAndFinish, layoutCheckVersion,
                    layoutContent, layoutFailText1, layoutFailText2, layoutLabelSg, layoutLoading1,
                    layoutMain, layoutProgressbar, layoutTop, layoutVersion, llTips, progressBar,
                    progressCheckVersion, tvNameText, tvSnText, tvTipsContent, tvVersionText,
                    txvCheckVersion, txvProgressValue, txvRtuUpdateTitle, txvSgUpdateTitle,
                    txvUpgradding);
        }
        // Turns the numeric id into its full resource name, in the form package:id/entry, so the
        // failing view can be read in a stack trace.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, which keeps the @NonNull contract of bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
