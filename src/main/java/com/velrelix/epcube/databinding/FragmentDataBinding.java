/*
 * Binds the fragment_data layout, whose tree mixes platform views with MPAndroidChart charts, a
 * FlycoTabLayout CommonTabLayout, Material ShapeableImageViews and a SmartRefreshLayout. inflate
 * creates the tree and optionally adds it to a parent, then bind fetches thirty-nine required
 * children in the order the fields are declared. Along the way bind turns the included header into
 * a ViewHeaderDataBinding. Only when every lookup succeeds is the root cast to LinearLayout and
 * passed with the children to the private constructor. The first missing id aborts the search and
 * is reported by resource name in a NullPointerException.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velrelix.epcube.R;

/**
 * Holds typed references to the views of the fragment_data layout. Every field is non-null after bind.
 */
public final class FragmentDataBinding implements ViewBinding {
  /**
   * Holding this binding keeps the whole view tree reachable through this root and the public
   * fields.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The static type is enforced only when bind assigns the lookup result, so the view with id
   * bc_data must be a BarChart or subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final BarChart bcData;

  @NonNull
  public final BarChart bcData2;

  /**
   * Typed as LinearLayout, so the view with id cl_layout must be a LinearLayout or subclass for
   * bind to succeed.
   */
  @NonNull
  public final LinearLayout clLayout;

  @NonNull
  public final CommonTabLayout ctlTop;

  /**
   * Nested binding from ViewHeaderDataBinding.bind over the view with id include, not the view
   * itself. The activity bindings in this package use ViewHeaderBinding instead.
   */
  @NonNull
  public final ViewHeaderDataBinding include;

  /**
   * Both full-screen ids, iv_data_full_screen and iv_data_full_screen2, must resolve to
   * AppCompatImageView or a subclass; a plain ImageView there makes bind throw.
   */
  @NonNull
  public final AppCompatImageView ivDataFullScreen;

  @NonNull
  public final AppCompatImageView ivDataFullScreen2;

  /**
   * The only LineChart here; bc_data and bc_data2 must instead be BarChart views.
   */
  @NonNull
  public final LineChart lcData;

  @NonNull
  public final LinearLayout llGenerator;

  @NonNull
  public final LinearLayout llLine2;

  @NonNull
  public final LinearLayout llNonBackUp;

  @NonNull
  public final LinearLayout llNonBackUpLoadJp;

  @NonNull
  public final LinearLayout llRatio;

  @NonNull
  public final ShapeableImageView sivBackUp;

  @NonNull
  public final ShapeableImageView sivBackUpLoad;

  @NonNull
  public final ShapeableImageView sivEv;

  @NonNull
  public final ShapeableImageView sivGenerator;

  @NonNull
  public final ShapeableImageView sivGrid;

  @NonNull
  public final ShapeableImageView sivSoc;

  @NonNull
  public final ShapeableImageView sivSolar;

  /**
   * Any view below the root carrying srl_refresh satisfies the lookup, whatever its depth. If
   * several views share the id, the first one found in the search wins.
   */
  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvBackUpLoad;

  @NonNull
  public final TextView tvBackUpLoadJp;

  @NonNull
  public final TextView tvEnergyIndependenceRatio;

  @NonNull
  public final TextView tvEv;

  @NonNull
  public final TextView tvGenerator;

  @NonNull
  public final TextView tvKg;

  @NonNull
  public final TextView tvNonBackUpLoadTitle;

  @NonNull
  public final TextView tvNonBackup;

  @NonNull
  public final TextView tvPowerGrid;

  @NonNull
  public final TextView tvSolar;

  @NonNull
  public final TextView tvTipsPower2;

  @NonNull
  public final TextView tvToGrid;

  @NonNull
  public final TextView tvTree;

  /**
   * tv_y_left, tv_y_left2, tv_y_right and tv_y_right2 must be AppCompatTextView or a subclass,
   * unlike the other tv_ ids, which need only be TextView.
   */
  @NonNull
  public final AppCompatTextView tvYLeft;

  @NonNull
  public final AppCompatTextView tvYLeft2;

  @NonNull
  public final AppCompatTextView tvYRight;

  @NonNull
  public final AppCompatTextView tvYRight2;

  /**
   * Plain View, so a view of any class with id under_line_ratio satisfies bind.
   */
  @NonNull
  public final View underLineRatio;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null. Each field is assigned once here and never changes.
   */
  private FragmentDataBinding(@NonNull LinearLayout rootView, @NonNull BarChart bcData, @NonNull BarChart bcData2, @NonNull LinearLayout clLayout, @NonNull CommonTabLayout ctlTop, @NonNull ViewHeaderDataBinding include, @NonNull AppCompatImageView ivDataFullScreen, @NonNull AppCompatImageView ivDataFullScreen2, @NonNull LineChart lcData, @NonNull LinearLayout llGenerator, @NonNull LinearLayout llLine2, @NonNull LinearLayout llNonBackUp, @NonNull LinearLayout llNonBackUpLoadJp, @NonNull LinearLayout llRatio, @NonNull ShapeableImageView sivBackUp, @NonNull ShapeableImageView sivBackUpLoad, @NonNull ShapeableImageView sivEv, @NonNull ShapeableImageView sivGenerator, @NonNull ShapeableImageView sivGrid, @NonNull ShapeableImageView sivSoc, @NonNull ShapeableImageView sivSolar, @NonNull SmartRefreshLayout srlRefresh, @NonNull TextView tvBackUpLoad, @NonNull TextView tvBackUpLoadJp, @NonNull TextView tvEnergyIndependenceRatio, @NonNull TextView tvEv, @NonNull TextView tvGenerator, @NonNull TextView tvKg, @NonNull TextView tvNonBackUpLoadTitle, @NonNull TextView tvNonBackup, @NonNull TextView tvPowerGrid, @NonNull TextView tvSolar, @NonNull TextView tvTipsPower2, @NonNull TextView tvToGrid, @NonNull TextView tvTree, @NonNull AppCompatTextView tvYLeft, @NonNull AppCompatTextView tvYLeft2, @NonNull AppCompatTextView tvYRight, @NonNull AppCompatTextView tvYRight2, @NonNull View underLineRatio) {
    this.rootView = rootView;
    this.bcData = bcData;
    this.bcData2 = bcData2;
    this.clLayout = clLayout;
    this.ctlTop = ctlTop;
    this.include = include;
    this.ivDataFullScreen = ivDataFullScreen;
    this.ivDataFullScreen2 = ivDataFullScreen2;
    this.lcData = lcData;
    this.llGenerator = llGenerator;
    this.llLine2 = llLine2;
    this.llNonBackUp = llNonBackUp;
    this.llNonBackUpLoadJp = llNonBackUpLoadJp;
    this.llRatio = llRatio;
    this.sivBackUp = sivBackUp;
    this.sivBackUpLoad = sivBackUpLoad;
    this.sivEv = sivEv;
    this.sivGenerator = sivGenerator;
    this.sivGrid = sivGrid;
    this.sivSoc = sivSoc;
    this.sivSolar = sivSolar;
    this.srlRefresh = srlRefresh;
    this.tvBackUpLoad = tvBackUpLoad;
    this.tvBackUpLoadJp = tvBackUpLoadJp;
    this.tvEnergyIndependenceRatio = tvEnergyIndependenceRatio;
    this.tvEv = tvEv;
    this.tvGenerator = tvGenerator;
    this.tvKg = tvKg;
    this.tvNonBackUpLoadTitle = tvNonBackUpLoadTitle;
    this.tvNonBackup = tvNonBackup;
    this.tvPowerGrid = tvPowerGrid;
    this.tvSolar = tvSolar;
    this.tvTipsPower2 = tvTipsPower2;
    this.tvToGrid = tvToGrid;
    this.tvTree = tvTree;
    this.tvYLeft = tvYLeft;
    this.tvYLeft2 = tvYLeft2;
    this.tvYRight = tvYRight;
    this.tvYRight2 = tvYRight2;
    this.underLineRatio = underLineRatio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, not a copy, typed more narrowly than
    // ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static FragmentDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so layout_ attributes
    // on the root element of fragment_data are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent, and
    // that root is what bind must search. Attaching is left to the explicit addView.
    View root = inflater.inflate(R.layout.fragment_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so the break leaves id naming the missing view.
    // Example: if bc_data through tv_generator are present but tv_kg is absent, the break happens
    // with id = R.id.tv_kg, and later views such as tv_tree are never looked up.
    missingId: {
      id = R.id.bc_data;
      // The generic lookup result is cast unchecked at this assignment, so an id held by a view of
      // another class throws ClassCastException rather than the missing-view error.
      BarChart bcData = ViewBindings.findChildViewById(rootView, id);
      if (bcData == null) {
        break missingId;
      }

      id = R.id.bc_data2;
      BarChart bcData2 = ViewBindings.findChildViewById(rootView, id);
      if (bcData2 == null) {
        break missingId;
      }

      id = R.id.cl_layout;
      LinearLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.ctl_top;
      CommonTabLayout ctlTop = ViewBindings.findChildViewById(rootView, id);
      if (ctlTop == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs before the later lookups, so anything thrown here leaves bind before
      // iv_data_full_screen and the rest are checked.
      ViewHeaderDataBinding binding_include = ViewHeaderDataBinding.bind(include);

      id = R.id.iv_data_full_screen;
      AppCompatImageView ivDataFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivDataFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_data_full_screen2;
      AppCompatImageView ivDataFullScreen2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDataFullScreen2 == null) {
        break missingId;
      }

      id = R.id.lc_data;
      LineChart lcData = ViewBindings.findChildViewById(rootView, id);
      if (lcData == null) {
        break missingId;
      }

      id = R.id.ll_generator;
      LinearLayout llGenerator = ViewBindings.findChildViewById(rootView, id);
      if (llGenerator == null) {
        break missingId;
      }

      id = R.id.ll_line2;
      LinearLayout llLine2 = ViewBindings.findChildViewById(rootView, id);
      if (llLine2 == null) {
        break missingId;
      }

      id = R.id.ll_non_back_up;
      LinearLayout llNonBackUp = ViewBindings.findChildViewById(rootView, id);
      if (llNonBackUp == null) {
        break missingId;
      }

      id = R.id.ll_non_back_up_load_jp;
      LinearLayout llNonBackUpLoadJp = ViewBindings.findChildViewById(rootView, id);
      if (llNonBackUpLoadJp == null) {
        break missingId;
      }

      id = R.id.ll_ratio;
      LinearLayout llRatio = ViewBindings.findChildViewById(rootView, id);
      if (llRatio == null) {
        break missingId;
      }

      id = R.id.siv_back_up;
      ShapeableImageView sivBackUp = ViewBindings.findChildViewById(rootView, id);
      if (sivBackUp == null) {
        break missingId;
      }

      id = R.id.siv_back_up_load;
      ShapeableImageView sivBackUpLoad = ViewBindings.findChildViewById(rootView, id);
      if (sivBackUpLoad == null) {
        break missingId;
      }

      id = R.id.siv_ev;
      ShapeableImageView sivEv = ViewBindings.findChildViewById(rootView, id);
      if (sivEv == null) {
        break missingId;
      }

      id = R.id.siv_generator;
      ShapeableImageView sivGenerator = ViewBindings.findChildViewById(rootView, id);
      if (sivGenerator == null) {
        break missingId;
      }

      id = R.id.siv_grid;
      ShapeableImageView sivGrid = ViewBindings.findChildViewById(rootView, id);
      if (sivGrid == null) {
        break missingId;
      }

      id = R.id.siv_soc;
      ShapeableImageView sivSoc = ViewBindings.findChildViewById(rootView, id);
      if (sivSoc == null) {
        break missingId;
      }

      id = R.id.siv_solar;
      ShapeableImageView sivSolar = ViewBindings.findChildViewById(rootView, id);
      if (sivSolar == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.tv_back_up_load;
      TextView tvBackUpLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvBackUpLoad == null) {
        break missingId;
      }

      id = R.id.tv_back_up_load_jp;
      TextView tvBackUpLoadJp = ViewBindings.findChildViewById(rootView, id);
      if (tvBackUpLoadJp == null) {
        break missingId;
      }

      id = R.id.tv_energy_independence_ratio;
      TextView tvEnergyIndependenceRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvEnergyIndependenceRatio == null) {
        break missingId;
      }

      id = R.id.tv_ev;
      TextView tvEv = ViewBindings.findChildViewById(rootView, id);
      if (tvEv == null) {
        break missingId;
      }

      id = R.id.tv_generator;
      TextView tvGenerator = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerator == null) {
        break missingId;
      }

      id = R.id.tv_kg;
      TextView tvKg = ViewBindings.findChildViewById(rootView, id);
      if (tvKg == null) {
        break missingId;
      }

      id = R.id.tv_non_back_up_load_title;
      TextView tvNonBackUpLoadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNonBackUpLoadTitle == null) {
        break missingId;
      }

      id = R.id.tv_non_backup;
      TextView tvNonBackup = ViewBindings.findChildViewById(rootView, id);
      if (tvNonBackup == null) {
        break missingId;
      }

      id = R.id.tv_power_grid;
      TextView tvPowerGrid = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerGrid == null) {
        break missingId;
      }

      id = R.id.tv_solar;
      TextView tvSolar = ViewBindings.findChildViewById(rootView, id);
      if (tvSolar == null) {
        break missingId;
      }

      id = R.id.tv_tips_power2;
      TextView tvTipsPower2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsPower2 == null) {
        break missingId;
      }

      id = R.id.tv_to_grid;
      TextView tvToGrid = ViewBindings.findChildViewById(rootView, id);
      if (tvToGrid == null) {
        break missingId;
      }

      id = R.id.tv_tree;
      TextView tvTree = ViewBindings.findChildViewById(rootView, id);
      if (tvTree == null) {
        break missingId;
      }

      id = R.id.tv_y_left;
      AppCompatTextView tvYLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvYLeft == null) {
        break missingId;
      }

      id = R.id.tv_y_left2;
      AppCompatTextView tvYLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (tvYLeft2 == null) {
        break missingId;
      }

      id = R.id.tv_y_right;
      AppCompatTextView tvYRight = ViewBindings.findChildViewById(rootView, id);
      if (tvYRight == null) {
        break missingId;
      }

      id = R.id.tv_y_right2;
      AppCompatTextView tvYRight2 = ViewBindings.findChildViewById(rootView, id);
      if (tvYRight2 == null) {
        break missingId;
      }

      id = R.id.under_line_ratio;
      View underLineRatio = ViewBindings.findChildViewById(rootView, id);
      if (underLineRatio == null) {
        break missingId;
      }

      // The root is cast only after all thirty-nine lookups pass, so a missing child is reported
      // before a root that is not a LinearLayout fails with ClassCastException.
      return new FragmentDataBinding((LinearLayout) rootView, bcData, bcData2, clLayout, ctlTop, binding_include, ivDataFullScreen, ivDataFullScreen2, lcData, llGenerator, llLine2, llNonBackUp, llNonBackUpLoadJp, llRatio, sivBackUp, sivBackUpLoad, sivEv, sivGenerator, sivGrid, sivSoc, sivSolar, srlRefresh, tvBackUpLoad, tvBackUpLoadJp, tvEnergyIndependenceRatio, tvEv, tvGenerator, tvKg, tvNonBackUpLoadTitle, tvNonBackup, tvPowerGrid, tvSolar, tvTipsPower2, tvToGrid, tvTree, tvYLeft, tvYLeft2, tvYRight, tvYRight2, underLineRatio);
    }
    // getResourceName yields a name of the form package:id/entry, for example one ending in
    // id/tv_kg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
