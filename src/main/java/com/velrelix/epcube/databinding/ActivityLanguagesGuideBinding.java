/*
 * Wraps the activity_languages_guide layout so callers get typed references to its fifteen public
 * view fields instead of looking each one up by id. Instances come only from bind, either called
 * directly or reached through inflate, which builds the view tree and hands its root to bind. bind
 * resolves the views in a fixed order. It either returns a binding whose fields are all non-null,
 * or throws as soon as one id is absent. getRoot returns the top ConstraintLayout, which is also
 * exposed as guideMain.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class ActivityLanguagesGuideBinding implements ViewBinding {
  /**
   * Top of the tree; the same object as guideMain, because bind fills both from the one root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnEpcubeFirst;

  @NonNull
  public final AppCompatTextView btnEpcubeSecond;

  @NonNull
  public final AppCompatTextView btnEpcubeThird;

  @NonNull
  public final AppCompatTextView btnTestEu;

  @NonNull
  public final AppCompatTextView btnTestJp;

  @NonNull
  public final AppCompatTextView btnTestNa;

  /**
   * Not looked up by id: bind assigns the root view itself, so guideMain and getRoot() are always
   * the same object.
   */
  @NonNull
  public final ConstraintLayout guideMain;

  @NonNull
  public final AppCompatImageView ivEpcubeFirst;

  @NonNull
  public final AppCompatImageView ivEpcubeSecond;

  @NonNull
  public final AppCompatImageView ivEpcubeThird;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llSecond;

  @NonNull
  public final LinearLayout llThird;

  @NonNull
  public final AppCompatTextView tvSelectHint;

  private ActivityLanguagesGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnEpcubeFirst, @NonNull AppCompatTextView btnEpcubeSecond,
      @NonNull AppCompatTextView btnEpcubeThird, @NonNull AppCompatTextView btnTestEu,
      @NonNull AppCompatTextView btnTestJp, @NonNull AppCompatTextView btnTestNa,
      @NonNull ConstraintLayout guideMain, @NonNull AppCompatImageView ivEpcubeFirst,
      @NonNull AppCompatImageView ivEpcubeSecond, @NonNull AppCompatImageView ivEpcubeThird,
      @NonNull AppCompatImageView ivLogo, @NonNull LinearLayout llFirst,
      @NonNull LinearLayout llSecond, @NonNull LinearLayout llThird,
      @NonNull AppCompatTextView tvSelectHint) {
    this.rootView = rootView;
    this.btnEpcubeFirst = btnEpcubeFirst;
    this.btnEpcubeSecond = btnEpcubeSecond;
    this.btnEpcubeThird = btnEpcubeThird;
    this.btnTestEu = btnTestEu;
    this.btnTestJp = btnTestJp;
    this.btnTestNa = btnTestNa;
    this.guideMain = guideMain;
    this.ivEpcubeFirst = ivEpcubeFirst;
    this.ivEpcubeSecond = ivEpcubeSecond;
    this.ivEpcubeThird = ivEpcubeThird;
    this.ivLogo = ivLogo;
    this.llFirst = llFirst;
    this.llSecond = llSecond;
    this.llThird = llThird;
    this.tvSelectHint = tvSelectHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the root gets no LayoutParams from
   * a parent.
   */
  @NonNull
  public static ActivityLanguagesGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attachment, so the inflater returns the layout's own root
   * rather than the parent, while the parent still supplies that root's LayoutParams. Attaching is
   * done by hand below, so attachToParent true with a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static ActivityLanguagesGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_languages_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguagesGuideBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the id that failed is still in scope after a
    // break.
    int id;
    // Each lookup first stores its id, then breaks on null. Leaving the block therefore always
    // leaves the failing id in id, and any lookups after it never run.
    missingId: {
      id = R.id.btn_epcube_first;
      AppCompatTextView btnEpcubeFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnEpcubeFirst == null) {
        break missingId;
      }

      id = R.id.btn_epcube_second;
      AppCompatTextView btnEpcubeSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnEpcubeSecond == null) {
        break missingId;
      }

      id = R.id.btn_epcube_third;
      AppCompatTextView btnEpcubeThird = ViewBindings.findChildViewById(rootView, id);
      if (btnEpcubeThird == null) {
        break missingId;
      }

      id = R.id.btn_test_eu;
      AppCompatTextView btnTestEu = ViewBindings.findChildViewById(rootView, id);
      if (btnTestEu == null) {
        break missingId;
      }

      id = R.id.btn_test_jp;
      AppCompatTextView btnTestJp = ViewBindings.findChildViewById(rootView, id);
      if (btnTestJp == null) {
        break missingId;
      }

      id = R.id.btn_test_na;
      AppCompatTextView btnTestNa = ViewBindings.findChildViewById(rootView, id);
      if (btnTestNa == null) {
        break missingId;
      }

      // The cast sits between the lookups. With all six buttons present, a root that is not a
      // ConstraintLayout throws ClassCastException here. If btn_test_jp were missing, bind would
      // instead break out earlier with the missing-id message.
      ConstraintLayout guideMain = (ConstraintLayout) rootView;

      id = R.id.iv_epcube_first;
      AppCompatImageView ivEpcubeFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivEpcubeFirst == null) {
        break missingId;
      }

      id = R.id.iv_epcube_second;
      AppCompatImageView ivEpcubeSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivEpcubeSecond == null) {
        break missingId;
      }

      id = R.id.iv_epcube_third;
      AppCompatImageView ivEpcubeThird = ViewBindings.findChildViewById(rootView, id);
      if (ivEpcubeThird == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_first;
      LinearLayout llFirst = ViewBindings.findChildViewById(rootView, id);
      if (llFirst == null) {
        break missingId;
      }

      id = R.id.ll_second;
      LinearLayout llSecond = ViewBindings.findChildViewById(rootView, id);
      if (llSecond == null) {
        break missingId;
      }

      id = R.id.ll_third;
      LinearLayout llThird = ViewBindings.findChildViewById(rootView, id);
      if (llThird == null) {
        break missingId;
      }

      id = R.id.tv_select_hint;
      AppCompatTextView tvSelectHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectHint == null) {
        break missingId;
      }

      // rootView is cast again for the private root field; both casts yield the same object that
      // guideMain holds.
      return new ActivityLanguagesGuideBinding((ConstraintLayout) rootView, btnEpcubeFirst,
          btnEpcubeSecond, btnEpcubeThird, btnTestEu, btnTestJp, btnTestNa, guideMain,
          ivEpcubeFirst, ivEpcubeSecond, ivEpcubeThird, ivLogo, llFirst, llSecond, llThird,
          tvSelectHint);
    }
    // Reached only by break. getResourceName turns the int id into its full package:type/entry
    // name, so a layout without tv_select_hint gives a message ending in ":id/tv_select_hint".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
