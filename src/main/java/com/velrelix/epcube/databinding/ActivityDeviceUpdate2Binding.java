/*
 * Binds the views of the activity_device_update2 layout to typed fields, so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the inflate methods,
 * both of which end in bind, or pass an already inflated root to bind directly. bind looks up each
 * required child by id in a fixed order and wraps the included header in its own
 * ViewHeaderBinding. It builds the object only when every lookup succeeds; otherwise the first
 * missing id becomes a NullPointerException naming that resource. All fields are final, so they
 * keep pointing at the views found when bind ran.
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
 * Implements ViewBinding so generic code can reach the root through getRoot. The class is final
 * with only a private constructor, and bind is the only caller of that constructor.
 */
public final class ActivityDeviceUpdate2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It comes from casting the view given to bind,
   * and that cast happens only after all child lookups pass.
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

  /**
   * Typed as GifImageView from the pl.droidsonroids.gif library, so the view found under the
   * gifUpdate id must be of that class for bind to succeed.
   */
  @NonNull
  public final GifImageView gifUpdate;

  @NonNull
  public final ImageView imgLoading;

  @NonNull
  public final ImageView imgvUpdate;

  /**
   * Not a raw view: bind wraps the view with id include in a ViewHeaderBinding, so the header's
   * own children are reached through this nested binding.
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
  public final AppCompatTextView tvCurrentVersion;

  @NonNull
  public final TextView tvNameText;

  @NonNull
  public final TextView tvSnText;

  @NonNull
  public final AppCompatTextView tvTipsContent;

  @NonNull
  public final AppCompatTextView tvUpdateAgain;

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
   * Stores the arguments unchanged. The parameter list must stay in the same order as the call in
   * bind, because many neighbours share a type. A swapped pair of LinearLayout or TextView
   * arguments would still compile but wire the wrong views.
   */
  private ActivityDeviceUpdate2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBack, @NonNull AppCompatButton btnConfig,
      @NonNull AppCompatButton btnLayoutBackAndFinishBack,
      @NonNull AppCompatButton btnLayoutBackAndFinishFinish, @NonNull GifImageView gifUpdate,
      @NonNull ImageView imgLoading, @NonNull ImageView imgvUpdate,
      @NonNull ViewHeaderBinding include, @NonNull LinearLayout layoutBackAndFinish,
      @NonNull LinearLayout layoutCheckVersion, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutFailText1, @NonNull LinearLayout layoutFailText2,
      @NonNull LinearLayout layoutLabelSg, @NonNull LinearLayout layoutLoading1,
      @NonNull LinearLayout layoutMain, @NonNull LinearLayout layoutProgressbar,
      @NonNull LinearLayout layoutTop, @NonNull LinearLayout layoutVersion,
      @NonNull LinearLayout llTips, @NonNull ProgressBar progressBar,
      @NonNull ImageView progressCheckVersion, @NonNull AppCompatTextView tvCurrentVersion,
      @NonNull TextView tvNameText, @NonNull TextView tvSnText,
      @NonNull AppCompatTextView tvTipsContent, @NonNull AppCompatTextView tvUpdateAgain,
      @NonNull TextView tvVersionText, @NonNull TextView txvCheckVersion,
      @NonNull TextView txvProgressValue, @NonNull TextView txvRtuUpdateTitle,
      @NonNull TextView txvSgUpdateTitle, @NonNull TextView txvUpgradding) {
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
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvNameText = tvNameText;
    this.tvSnText = tvSnText;
    this.tvTipsContent = tvTipsContent;
    this.tvUpdateAgain = tvUpdateAgain;
    this.tvVersionText = tvVersionText;
    this.txvCheckVersion = txvCheckVersion;
    this.txvProgressValue = txvProgressValue;
    this.txvRtuUpdateTitle = txvRtuUpdateTitle;
    this.txvSgUpdateTitle = txvSgUpdateTitle;
    this.txvUpgradding = txvUpgradding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, so callers attach or show this view
    // rather than any child of it.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceUpdate2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout_ attributes are not resolved
    // against any parent. The caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceUpdate2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is requested, so LayoutInflater returns the
    // inflated root rather than the parent. A non-null parent still supplies layout params for
    // that root.
    View root = inflater.inflate(R.layout.activity_device_update2, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the root is added, so a missing view throws while the root is already
    // a child of parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceUpdate2Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the throw below.
    // The return inside is reached only if every lookup in the block succeeds.
    missingId: {
      // Assigning id before each lookup is what lets the throw report the right view. The order
      // decides which id is reported when several are missing: if both img_loading and ll_tips are
      // absent, id is left at img_loading after the sixth lookup, and ll_tips is never checked.
      id = R.id.btnBack;
      // findChildViewById searches the children of rootView and returns null when none has this
      // id. Its result is cast to the local's declared type, so a view of another class under this
      // id fails with ClassCastException instead of reaching the null check.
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

      id = R.id.include;
      // Fetched as a plain View because its binding is built just after. A missing header still
      // takes the same break path as the other lookups.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // ViewHeaderBinding.bind runs before the remaining lookups, so anything it throws surfaces
      // ahead of a missing view further down this list.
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

      // The ids keep their layout spelling, such as layout_content, while the fields use
      // camelCase. Only the R.id value decides which view is found, so renaming a field does not
      // change the lookup.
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

      // Same pattern for layout_loading_1: a null result breaks out with id still holding this
      // value, and the later lookups are skipped.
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

      // progressBar is looked up as a ProgressBar, while progressCheckVersion below is an
      // ImageView; each local's type must match the layout's class for that id, or the cast in the
      // lookup fails.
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

      id = R.id.tv_current_version;
      AppCompatTextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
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

      id = R.id.tv_update_again;
      AppCompatTextView tvUpdateAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateAgain == null) {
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

      // The cast to ConstraintLayout comes only after every child is found, so a root of another
      // class throws ClassCastException here, not the missing-view error. The argument order here
      // must mirror the constructor's.
      return new ActivityDeviceUpdate2Binding((ConstraintLayout) rootView, btnBack, btnConfig,
          btnLayoutBackAndFinishBack, btnLayoutBackAndFinishFinish, gifUpdate, imgLoading, imgvUpdate,
          binding_include, layoutBackAndFinish, layoutCheckVersion, layoutContent, layoutFailText1,
          layoutFailText2, layoutLabelSg, layoutLoading1, layoutMain, layoutProgressbar, layoutTop,
          layoutVersion, llTips, progressBar, progressCheckVersion, tvCurrentVersion, tvNameText,
          tvSnText, tvTipsContent, tvUpdateAgain, tvVersionText, txvCheckVersion, txvProgressValue,
          txvRtuUpdateTitle, txvSgUpdateTitle, txvUpgradding);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName turns that
    // number into its full resource name, so the message names the view, for example the one for
    // R.id.img_loading when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the resource name to the fixed prefix, and the failure surfaces as a
    // NullPointerException rather than a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
