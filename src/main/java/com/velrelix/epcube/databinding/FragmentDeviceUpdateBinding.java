/*
 * Gives typed references to the views of the fragment_device_update layout, so callers can reach
 * them without repeated id lookups. A caller either inflates the layout with one of the two
 * inflate overloads or passes an already inflated tree to bind. Both paths end in bind, which
 * finds each required child by id, binds the nested layout_sg subtree through
 * LayoutSetSgNumberBinding, and builds the instance with the private constructor. All fields are
 * final and set once, so an instance reflects the view tree as it was at bind time. getRoot hands
 * back the root ConstraintLayout for attaching to a parent or returning from a fragment.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
 * Instances come only from bind, either directly or through inflate, so every public field has
 * already been checked to exist in the tree.
 */
public final class FragmentDeviceUpdateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnConfig;

    @NonNull
    public final GifImageView gifUpdate;

    @NonNull
    public final ImageView imgLoading;

    @NonNull
    public final ImageView imvLogo;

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

    /**
     * Bound from the id layout_main, while layoutMain1 below comes from the id layoutMain. The two
     * ids differ only in underscore and case, and the field names keep them apart.
     */
    @NonNull
    public final ScrollView layoutMain;

    /**
     * This is a RelativeLayout, not the ScrollView above; code that wants the scrolling container
     * must use layoutMain.
     */
    @NonNull
    public final RelativeLayout layoutMain1;

    @NonNull
    public final LinearLayout layoutProgressbar;

    /**
     * This field holds a nested binding rather than a view, so the views inside layout_sg are
     * reached through its own fields.
     */
    @NonNull
    public final LayoutSetSgNumberBinding layoutSg;

    @NonNull
    public final LinearLayout layoutTop;

    @NonNull
    public final LinearLayout layoutVersion;

    @NonNull
    public final LinearLayout llTips;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvNameText;

    @NonNull
    public final TextView tvSnText;

    @NonNull
    public final AppCompatTextView tvTipsContent;

    @NonNull
    public final TextView tvVersionText;

    @NonNull
    public final TextView txvProgressValue;

    @NonNull
    public final TextView txvRtuUpdateTitle;

    @NonNull
    public final TextView txvSgUpdateTitle;

    @NonNull
    public final TextView txvUpgradding;

    /**
     * Private, so the only caller is bind, after every lookup has succeeded; that is why each
     * parameter can be marked non-null.
     */
    private FragmentDeviceUpdateBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull AppCompatButton btnConfig, @NonNull GifImageView gifUpdate,
                                        @NonNull ImageView imgLoading, @NonNull ImageView imvLogo,
                                        @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutFailText1,
                                        @NonNull LinearLayout layoutFailText2, @NonNull LinearLayout layoutLabelSg,
                                        @NonNull LinearLayout layoutLoading1, @NonNull ScrollView layoutMain,
                                        @NonNull RelativeLayout layoutMain1, @NonNull LinearLayout layoutProgressbar,
                                        @NonNull LayoutSetSgNumberBinding layoutSg, @NonNull LinearLayout layoutTop,
                                        @NonNull LinearLayout layoutVersion, @NonNull LinearLayout llTips,
                                        @NonNull ProgressBar progressBar, @NonNull TextView tvNameText,
                                        @NonNull TextView tvSnText, @NonNull AppCompatTextView tvTipsContent,
                                        @NonNull TextView tvVersionText, @NonNull TextView txvProgressValue,
                                        @NonNull TextView txvRtuUpdateTitle, @NonNull TextView txvSgUpdateTitle,
                                        @NonNull TextView txvUpgradding) {
        this.rootView = rootView;
        this.btnConfig = btnConfig;
        this.gifUpdate = gifUpdate;
        this.imgLoading = imgLoading;
        this.imvLogo = imvLogo;
        this.layoutContent = layoutContent;
        this.layoutFailText1 = layoutFailText1;
        this.layoutFailText2 = layoutFailText2;
        this.layoutLabelSg = layoutLabelSg;
        this.layoutLoading1 = layoutLoading1;
        this.layoutMain = layoutMain;
        this.layoutMain1 = layoutMain1;
        this.layoutProgressbar = layoutProgressbar;
        this.layoutSg = layoutSg;
        this.layoutTop = layoutTop;
        this.layoutVersion = layoutVersion;
        this.llTips = llTips;
        this.progressBar = progressBar;
        this.tvNameText = tvNameText;
        this.tvSnText = tvSnText;
        this.tvTipsContent = tvTipsContent;
        this.tvVersionText = tvVersionText;
        this.txvProgressValue = txvProgressValue;
        this.txvRtuUpdateTitle = txvRtuUpdateTitle;
        this.txvSgUpdateTitle = txvSgUpdateTitle;
        this.txvUpgradding = txvUpgradding;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object that bind cast to ConstraintLayout, not a copy or a wrapper.
        return rootView;
    }

    @NonNull
    public static FragmentDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so LayoutInflater cannot build
        // parent-specific layout params for the root view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always asked not to attach. With attach set to true, LayoutInflater
        // would return the parent instead of the inflated root, and bind needs the root itself.
        View root = inflater.inflate(R.layout.fragment_device_update, parent, false);
        // Attaching is done by hand here after inflating. If attachToParent is true while parent
        // is null, this addView call throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind does all the lookups, so an inflated layout that lacks any required id fails here
        // rather than later, when a field is used.
        return bind(root);
    }

    /**
     * rootView must be the layout's ConstraintLayout root; any other type passes every lookup and
     * then fails with a ClassCastException at the constructor call.
     */
    @NonNull
    public static FragmentDeviceUpdateBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // Any failed lookup breaks out of this labeled block, skipping the return and landing on
        // the error code below, with id still set to the id that failed.
        missingId:
        {
            // id is set before each lookup, so after a break it names exactly the view that was
            // not found, never an earlier one that was found.
            id = R.id.btnConfig;
            // findChildViewById searches the children of rootView for the id. The result is cast
            // to the declared type when assigned, so a view of a different class would throw a
            // ClassCastException rather than break to the error path.
            AppCompatButton btnConfig = ViewBindings.findChildViewById(rootView, id);
            if (btnConfig == null) {
                break missingId;
            }

            id = R.id.gifUpdate;
            GifImageView gifUpdate = ViewBindings.findChildViewById(rootView, id);
            if (gifUpdate == null) {
                break missingId;
            }

            id = R.id.img_loading;
            ImageView imgLoading = ViewBindings.findChildViewById(rootView, id);
            if (imgLoading == null) {
                break missingId;
            }

            id = R.id.imv_logo;
            ImageView imvLogo = ViewBindings.findChildViewById(rootView, id);
            if (imvLogo == null) {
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

            id = R.id.layout_main;
            // Declared as ScrollView, so the view with this id must be a ScrollView or one of its
            // subclasses.
            ScrollView layoutMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutMain == null) {
                break missingId;
            }

            id = R.id.layoutMain;
            RelativeLayout layoutMain1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutMain1 == null) {
                break missingId;
            }

            id = R.id.layoutProgressbar;
            LinearLayout layoutProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (layoutProgressbar == null) {
                break missingId;
            }

            id = R.id.layout_sg;
            // Looked up as a plain View, because the nested binding does its own typed lookups
            // inside this subtree.
            View layoutSg = ViewBindings.findChildViewById(rootView, id);
            if (layoutSg == null) {
                break missingId;
            }
            // The subtree goes to LayoutSetSgNumberBinding.bind, and its result is kept instead of
            // the raw view. The lookups below run only after that call returns.
            LayoutSetSgNumberBinding binding_layoutSg = LayoutSetSgNumberBinding.bind(layoutSg);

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
            // Declared as AppCompatTextView rather than TextView, so a plain TextView under this
            // id would not pass the cast.
            AppCompatTextView tvTipsContent = ViewBindings.findChildViewById(rootView, id);
            if (tvTipsContent == null) {
                break missingId;
            }

            id = R.id.tv_version_text;
            TextView tvVersionText = ViewBindings.findChildViewById(rootView, id);
            if (tvVersionText == null) {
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

            // This is the last required view; passing this check means every field for the
            // constructor is non-null.
            id = R.id.txvUpgradding;
            TextView txvUpgradding = ViewBindings.findChildViewById(rootView, id);
            if (txvUpgradding == null) {
                break missingId;
            }

            // This cast is where a root that is not a ConstraintLayout fails, only after all the
            // child lookups have already run.
            return new FragmentDeviceUpdateBinding((ConstraintLayout) rootView, btnConfig, gifUpdate,
                    imgLoading, imvLogo, layoutContent, layoutFailText1, layoutFailText2,
                    layoutLabelSg, layoutLoading1, layoutMain, layoutMain1, layoutProgressbar,
                    binding_layoutSg, layoutTop, layoutVersion, llTips, progressBar, tvNameText,
                    tvSnText, tvTipsContent, tvVersionText, txvProgressValue, txvRtuUpdateTitle,
                    txvSgUpdateTitle, txvUpgradding);
        }
        // getResourceName turns the numeric id into its package:type/entry name, which makes the
        // message readable. An id unknown to the resources would throw Resources.NotFoundException
        // here instead.
        String missingId = rootView.getResources().getResourceName(id);
        // bind never returns null. A missing view always ends the call with this exception, naming
        // the first id that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
