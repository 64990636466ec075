/*
 * Binds the home-screen layout to typed fields so callers can reach its views without further id
 * lookups. inflate loads the fragment_home layout and passes the root to bind. bind looks up each
 * required child by id in a fixed order, wraps the view under R.id.include in its own
 * ViewLogoHeaderBinding, and hands everything to the private constructor. If any id is not found,
 * bind stops at that id and throws a NullPointerException naming the resource, so a caller gets
 * either a complete binding or an exception. After construction the object holds only final
 * references and never changes.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;
import com.velrelix.epcube.ui.view.CircleProgressBar;
import com.velrelix.epcube.ui.view.LineView;
import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Every instance comes from bind, because the constructor is private, so every public field is
 * non-null whenever a caller can see the object.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns this exact object and it owns
   * every view referenced below.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAddDevice;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CircleProgressBar cpbCenter;

  @NonNull
  public final Guideline glCenter;

  /**
   * A ConstraintLayout Group, which applies a visibility change to all the views it references at
   * once, so hiding it can hide views that also have their own fields here.
   */
  @NonNull
  public final Group gpAll;

  /**
   * A nested binding rather than a View; its own fields reach the views inside the included header
   * layout.
   */
  @NonNull
  public final ViewLogoHeaderBinding include;

  @NonNull
  public final ShapeableImageView ivBackUpLoad;

  @NonNull
  public final AppCompatImageView ivCenterIcon;

  @NonNull
  public final ShapeableImageView ivEv;

  @NonNull
  public final ShapeableImageView ivGenerator;

  @NonNull
  public final ShapeableImageView ivGrid;

  @NonNull
  public final ShapeableImageView ivOtherLoad;

  @NonNull
  public final ShapeableImageView ivSolar;

  @NonNull
  public final AppCompatImageView ivSun;

  @NonNull
  public final LinearLayout llBackUpLoad;

  @NonNull
  public final LinearLayout llDeviceMode;

  @NonNull
  public final LinearLayout llDeviceStateInfo;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llEv;

  @NonNull
  public final LinearLayout llGenerator;

  @NonNull
  public final LinearLayout llGrid;

  @NonNull
  public final LinearLayout llMode;

  @NonNull
  public final LinearLayout llOtherLoad;

  @NonNull
  public final LinearLayout llSolar;

  @NonNull
  public final LinearLayout llTopEmpty;

  /**
   * Like the other LineView and CircleProgressBar fields, typed as an app class, so bind fails
   * with ClassCastException if the layout puts a different view type under this id.
   */
  @NonNull
  public final LineView lvBottomCenter;

  @NonNull
  public final LineView lvBottomEnd;

  @NonNull
  public final LineView lvBottomStart;

  @NonNull
  public final LineView lvTopCenter;

  @NonNull
  public final LineView lvTopEnd;

  @NonNull
  public final LineView lvTopLeft;

  @NonNull
  public final RelativeLayout rlCenter;

  /**
   * The pull-to-refresh container from the SmartRefreshLayout library; refresh callbacks are set
   * on this field.
   */
  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final AppCompatTextView tvAcSolar;

  @NonNull
  public final TextView tvAddDevice;

  @NonNull
  public final TextView tvBackUpLoad;

  @NonNull
  public final TextView tvBackUpLoads;

  @NonNull
  public final TextView tvCenterText;

  @NonNull
  public final TextView tvCenterText2;

  @NonNull
  public final TextView tvCurrentState;

  @NonNull
  public final AppCompatTextView tvDcSolar;

  @NonNull
  public final AppCompatTextView tvDeviceModeText;

  @NonNull
  public final TextView tvDeviceState;

  @NonNull
  public final TextView tvElectricity;

  @NonNull
  public final TextView tvEv;

  @NonNull
  public final TextView tvGenerator;

  @NonNull
  public final TextView tvGrid;

  @NonNull
  public final AppCompatTextView tvMode;

  @NonNull
  public final TextView tvOtherLoad;

  @NonNull
  public final TextView tvRunTime;

  @NonNull
  public final TextView tvSolar;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView tvViewBackup;

  @NonNull
  public final AppCompatTextView tvViewEv;

  @NonNull
  public final AppCompatTextView tvViewGen;

  @NonNull
  public final AppCompatTextView tvViewGrid;

  @NonNull
  public final AppCompatTextView tvViewGridRound;

  @NonNull
  public final AppCompatTextView tvViewNonBackup;

  /**
   * Holds a LinearLayout, not a text view, so TextView methods such as setText cannot be called on
   * it directly despite the tv prefix.
   */
  @NonNull
  public final LinearLayout tvViewSolar;

  /**
   * Does no null checks of its own and relies on bind having verified every argument first;
   * parameter order must match the call in bind exactly.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddDevice, @NonNull ConstraintLayout clMain,
      @NonNull CircleProgressBar cpbCenter, @NonNull Guideline glCenter, @NonNull Group gpAll,
      @NonNull ViewLogoHeaderBinding include, @NonNull ShapeableImageView ivBackUpLoad,
      @NonNull AppCompatImageView ivCenterIcon, @NonNull ShapeableImageView ivEv,
      @NonNull ShapeableImageView ivGenerator, @NonNull ShapeableImageView ivGrid,
      @NonNull ShapeableImageView ivOtherLoad, @NonNull ShapeableImageView ivSolar,
      @NonNull AppCompatImageView ivSun, @NonNull LinearLayout llBackUpLoad,
      @NonNull LinearLayout llDeviceMode, @NonNull LinearLayout llDeviceStateInfo,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llEv, @NonNull LinearLayout llGenerator,
      @NonNull LinearLayout llGrid, @NonNull LinearLayout llMode, @NonNull LinearLayout llOtherLoad,
      @NonNull LinearLayout llSolar, @NonNull LinearLayout llTopEmpty,
      @NonNull LineView lvBottomCenter, @NonNull LineView lvBottomEnd,
      @NonNull LineView lvBottomStart, @NonNull LineView lvTopCenter, @NonNull LineView lvTopEnd,
      @NonNull LineView lvTopLeft, @NonNull RelativeLayout rlCenter,
      @NonNull SmartRefreshLayout srlRefresh, @NonNull AppCompatTextView tvAcSolar,
      @NonNull TextView tvAddDevice, @NonNull TextView tvBackUpLoad, @NonNull TextView tvBackUpLoads,
      @NonNull TextView tvCenterText, @NonNull TextView tvCenterText2,
      @NonNull TextView tvCurrentState, @NonNull AppCompatTextView tvDcSolar,
      @NonNull AppCompatTextView tvDeviceModeText, @NonNull TextView tvDeviceState,
      @NonNull TextView tvElectricity, @NonNull TextView tvEv, @NonNull TextView tvGenerator,
      @NonNull TextView tvGrid, @NonNull AppCompatTextView tvMode, @NonNull TextView tvOtherLoad,
      @NonNull TextView tvRunTime, @NonNull TextView tvSolar, @NonNull AppCompatTextView tvTips,
      @NonNull AppCompatTextView tvViewBackup, @NonNull AppCompatTextView tvViewEv,
      @NonNull AppCompatTextView tvViewGen, @NonNull AppCompatTextView tvViewGrid,
      @NonNull AppCompatTextView tvViewGridRound, @NonNull AppCompatTextView tvViewNonBackup,
      @NonNull LinearLayout tvViewSolar) {
    // Each field is assigned once here and is final, so the binding never points at a different
    // view later.
    this.rootView = rootView;
    this.btnAddDevice = btnAddDevice;
    this.clMain = clMain;
    this.cpbCenter = cpbCenter;
    this.glCenter = glCenter;
    this.gpAll = gpAll;
    this.include = include;
    this.ivBackUpLoad = ivBackUpLoad;
    this.ivCenterIcon = ivCenterIcon;
    this.ivEv = ivEv;
    this.ivGenerator = ivGenerator;
    this.ivGrid = ivGrid;
    this.ivOtherLoad = ivOtherLoad;
    this.ivSolar = ivSolar;
    this.ivSun = ivSun;
    this.llBackUpLoad = llBackUpLoad;
    this.llDeviceMode = llDeviceMode;
    this.llDeviceStateInfo = llDeviceStateInfo;
    this.llEmpty = llEmpty;
    this.llEv = llEv;
    this.llGenerator = llGenerator;
    this.llGrid = llGrid;
    this.llMode = llMode;
    this.llOtherLoad = llOtherLoad;
    this.llSolar = llSolar;
    this.llTopEmpty = llTopEmpty;
    this.lvBottomCenter = lvBottomCenter;
    this.lvBottomEnd = lvBottomEnd;
    this.lvBottomStart = lvBottomStart;
    this.lvTopCenter = lvTopCenter;
    this.lvTopEnd = lvTopEnd;
    this.lvTopLeft = lvTopLeft;
    this.rlCenter = rlCenter;
    this.srlRefresh = srlRefresh;
    this.tvAcSolar = tvAcSolar;
    this.tvAddDevice = tvAddDevice;
    this.tvBackUpLoad = tvBackUpLoad;
    this.tvBackUpLoads = tvBackUpLoads;
    this.tvCenterText = tvCenterText;
    this.tvCenterText2 = tvCenterText2;
    this.tvCurrentState = tvCurrentState;
    this.tvDcSolar = tvDcSolar;
    this.tvDeviceModeText = tvDeviceModeText;
    this.tvDeviceState = tvDeviceState;
    this.tvElectricity = tvElectricity;
    this.tvEv = tvEv;
    this.tvGenerator = tvGenerator;
    this.tvGrid = tvGrid;
    this.tvMode = tvMode;
    this.tvOtherLoad = tvOtherLoad;
    this.tvRunTime = tvRunTime;
    this.tvSolar = tvSolar;
    this.tvTips = tvTips;
    this.tvViewBackup = tvViewBackup;
    this.tvViewEv = tvViewEv;
    this.tvViewGen = tvViewGen;
    this.tvViewGrid = tvViewGrid;
    this.tvViewGridRound = tvViewGridRound;
    this.tvViewNonBackup = tvViewNonBackup;
    this.tvViewSolar = tvViewSolar;
  }

  /**
   * Returns the same LinearLayout that bind received, for example as the view a fragment returns
   * from onCreateView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no parent LayoutParams to
   * build from and are not applied until something adds the root to a container.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent leads to a NullPointerException at addView,
   * so a parent is required in that case.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller wants attaching, so the inflater
    // still returns the layout root itself and can build LayoutParams from parent when one is
    // given.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps the return value the layout root rather than the
      // parent, which bind needs.
      parent.addView(root);
    }
    // Any failure to find a required view surfaces here as the exception thrown by bind, after the
    // root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Stops at the first view that is not found and reports its id.
    int id;
    // The labelled block lets every failed lookup jump to the same error path with id still
    // holding the id that failed; the success path returns from inside, so the code after the
    // block runs only on failure.
    missingId: {
      // Ids are checked in this fixed order, so when several are absent the first in this list is
      // reported; if both cl_main and tv_tips were absent, the message would name cl_main.
      id = R.id.btn_add_device;
      // findChildViewById searches the descendants of rootView, and the generic result is cast on
      // assignment, so a view of the wrong class under this id throws ClassCastException instead
      // of reaching the null check.
      AppCompatButton btnAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDevice == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.cpb_center;
      CircleProgressBar cpbCenter = ViewBindings.findChildViewById(rootView, id);
      if (cpbCenter == null) {
        break missingId;
      }

      // A Guideline is still a View in the tree, so it is found and checked like any other child.
      id = R.id.gl_center;
      Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
      if (glCenter == null) {
        break missingId;
      }

      id = R.id.gp_all;
      Group gpAll = ViewBindings.findChildViewById(rootView, id);
      if (gpAll == null) {
        break missingId;
      }

      // Found as a plain View because ViewLogoHeaderBinding is not a View type and cannot be the
      // target of this lookup.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested binding is built right away, before the remaining lookups continue, and only
      // the wrapper, not the raw view, is kept for the constructor.
      ViewLogoHeaderBinding binding_include = ViewLogoHeaderBinding.bind(include);

      // The image lookups that follow all use the same pattern, and a null from any of them ends
      // the whole bind at that id.
      id = R.id.iv_back_up_load;
      ShapeableImageView ivBackUpLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivBackUpLoad == null) {
        break missingId;
      }

      id = R.id.iv_center_icon;
      AppCompatImageView ivCenterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterIcon == null) {
        break missingId;
      }

      id = R.id.iv_ev;
      ShapeableImageView ivEv = ViewBindings.findChildViewById(rootView, id);
      if (ivEv == null) {
        break missingId;
      }

      id = R.id.iv_generator;
      ShapeableImageView ivGenerator = ViewBindings.findChildViewById(rootView, id);
      if (ivGenerator == null) {
        break missingId;
      }

      id = R.id.iv_grid;
      ShapeableImageView ivGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivGrid == null) {
        break missingId;
      }

      id = R.id.iv_other_load;
      ShapeableImageView ivOtherLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherLoad == null) {
        break missingId;
      }

      id = R.id.iv_solar;
      ShapeableImageView ivSolar = ViewBindings.findChildViewById(rootView, id);
      if (ivSolar == null) {
        break missingId;
      }

      id = R.id.iv_sun;
      AppCompatImageView ivSun = ViewBindings.findChildViewById(rootView, id);
      if (ivSun == null) {
        break missingId;
      }

      // From here the layout containers are looked up; each is typed LinearLayout, so a different
      // container class under one of these ids fails the cast.
      id = R.id.ll_back_up_load;
      LinearLayout llBackUpLoad = ViewBindings.findChildViewById(rootView, id);
      if (llBackUpLoad == null) {
        break missingId;
      }

      id = R.id.ll_device_mode;
      LinearLayout llDeviceMode = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceMode == null) {
        break missingId;
      }

      id = R.id.ll_device_state_info;
      LinearLayout llDeviceStateInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceStateInfo == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_ev;
      LinearLayout llEv = ViewBindings.findChildViewById(rootView, id);
      if (llEv == null) {
        break missingId;
      }

      id = R.id.ll_generator;
      LinearLayout llGenerator = ViewBindings.findChildViewById(rootView, id);
      if (llGenerator == null) {
        break missingId;
      }

      id = R.id.ll_grid;
      LinearLayout llGrid = ViewBindings.findChildViewById(rootView, id);
      if (llGrid == null) {
        break missingId;
      }

      id = R.id.ll_mode;
      LinearLayout llMode = ViewBindings.findChildViewById(rootView, id);
      if (llMode == null) {
        break missingId;
      }

      id = R.id.ll_other_load;
      LinearLayout llOtherLoad = ViewBindings.findChildViewById(rootView, id);
      if (llOtherLoad == null) {
        break missingId;
      }

      id = R.id.ll_solar;
      LinearLayout llSolar = ViewBindings.findChildViewById(rootView, id);
      if (llSolar == null) {
        break missingId;
      }

      id = R.id.ll_top_empty;
      LinearLayout llTopEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llTopEmpty == null) {
        break missingId;
      }

      // The six LineView lookups follow in this exact order, which decides which of them is
      // reported when more than one is absent.
      id = R.id.lv_bottom_center;
      LineView lvBottomCenter = ViewBindings.findChildViewById(rootView, id);
      if (lvBottomCenter == null) {
        break missingId;
      }

      id = R.id.lv_bottom_end;
      LineView lvBottomEnd = ViewBindings.findChildViewById(rootView, id);
      if (lvBottomEnd == null) {
        break missingId;
      }

      id = R.id.lv_bottom_start;
      LineView lvBottomStart = ViewBindings.findChildViewById(rootView, id);
      if (lvBottomStart == null) {
        break missingId;
      }

      id = R.id.lv_top_center;
      LineView lvTopCenter = ViewBindings.findChildViewById(rootView, id);
      if (lvTopCenter == null) {
        break missingId;
      }

      id = R.id.lv_top_end;
      LineView lvTopEnd = ViewBindings.findChildViewById(rootView, id);
      if (lvTopEnd == null) {
        break missingId;
      }

      id = R.id.lv_top_left;
      LineView lvTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (lvTopLeft == null) {
        break missingId;
      }

      id = R.id.rl_center;
      RelativeLayout rlCenter = ViewBindings.findChildViewById(rootView, id);
      if (rlCenter == null) {
        break missingId;
      }

      // A SmartRefreshLayout found here must be the library's class or a subclass, since the
      // assignment casts to it.
      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      // From here come the text views; the ones declared AppCompatTextView require that class,
      // while plain TextView fields accept any TextView subclass.
      id = R.id.tv_ac_solar;
      AppCompatTextView tvAcSolar = ViewBindings.findChildViewById(rootView, id);
      if (tvAcSolar == null) {
        break missingId;
      }

      id = R.id.tv_add_device;
      TextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDevice == null) {
        break missingId;
      }

      id = R.id.tv_back_up_load;
      TextView tvBackUpLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvBackUpLoad == null) {
        break missingId;
      }

      id = R.id.tv_back_up_loads;
      TextView tvBackUpLoads = ViewBindings.findChildViewById(rootView, id);
      if (tvBackUpLoads == null) {
        break missingId;
      }

      id = R.id.tv_center_text;
      TextView tvCenterText = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterText == null) {
        break missingId;
      }

      id = R.id.tv_center_text2;
      TextView tvCenterText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterText2 == null) {
        break missingId;
      }

      id = R.id.tv_current_state;
      TextView tvCurrentState = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentState == null) {
        break missingId;
      }

      id = R.id.tv_dc_solar;
      AppCompatTextView tvDcSolar = ViewBindings.findChildViewById(rootView, id);
      if (tvDcSolar == null) {
        break missingId;
      }

      id = R.id.tv_device_mode_text;
      AppCompatTextView tvDeviceModeText = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceModeText == null) {
        break missingId;
      }

      id = R.id.tv_device_state;
      TextView tvDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceState == null) {
        break missingId;
      }

      id = R.id.tv_electricity;
      TextView tvElectricity = ViewBindings.findChildViewById(rootView, id);
      if (tvElectricity == null) {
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

      id = R.id.tv_grid;
      TextView tvGrid = ViewBindings.findChildViewById(rootView, id);
      if (tvGrid == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      AppCompatTextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_other_load;
      TextView tvOtherLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLoad == null) {
        break missingId;
      }

      id = R.id.tv_run_time;
      TextView tvRunTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRunTime == null) {
        break missingId;
      }

      id = R.id.tv_solar;
      TextView tvSolar = ViewBindings.findChildViewById(rootView, id);
      if (tvSolar == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_view_backup;
      AppCompatTextView tvViewBackup = ViewBindings.findChildViewById(rootView, id);
      if (tvViewBackup == null) {
        break missingId;
      }

      id = R.id.tv_view_ev;
      AppCompatTextView tvViewEv = ViewBindings.findChildViewById(rootView, id);
      if (tvViewEv == null) {
        break missingId;
      }

      id = R.id.tv_view_gen;
      AppCompatTextView tvViewGen = ViewBindings.findChildViewById(rootView, id);
      if (tvViewGen == null) {
        break missingId;
      }

      id = R.id.tv_view_grid;
      AppCompatTextView tvViewGrid = ViewBindings.findChildViewById(rootView, id);
      if (tvViewGrid == null) {
        break missingId;
      }

      id = R.id.tv_view_grid_round;
      AppCompatTextView tvViewGridRound = ViewBindings.findChildViewById(rootView, id);
      if (tvViewGridRound == null) {
        break missingId;
      }

      id = R.id.tv_view_non_backup;
      AppCompatTextView tvViewNonBackup = ViewBindings.findChildViewById(rootView, id);
      if (tvViewNonBackup == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every required view and the nested header
      // binding were found.
      id = R.id.tv_view_solar;
      LinearLayout tvViewSolar = ViewBindings.findChildViewById(rootView, id);
      if (tvViewSolar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed, so a root of another type
      // throws ClassCastException at this point; many arguments share a type, so swapping two of
      // them would still compile but would store views in the wrong fields.
      return new FragmentHomeBinding((LinearLayout) rootView, btnAddDevice, clMain, cpbCenter,
          glCenter, gpAll, binding_include, ivBackUpLoad, ivCenterIcon, ivEv, ivGenerator, ivGrid,
          ivOtherLoad, ivSolar, ivSun, llBackUpLoad, llDeviceMode, llDeviceStateInfo, llEmpty, llEv,
          llGenerator, llGrid, llMode, llOtherLoad, llSolar, llTopEmpty, lvBottomCenter, lvBottomEnd,
          lvBottomStart, lvTopCenter, lvTopEnd, lvTopLeft, rlCenter, srlRefresh, tvAcSolar,
          tvAddDevice, tvBackUpLoad, tvBackUpLoads, tvCenterText, tvCenterText2, tvCurrentState,
          tvDcSolar, tvDeviceModeText, tvDeviceState, tvElectricity, tvEv, tvGenerator, tvGrid,
          tvMode, tvOtherLoad, tvRunTime, tvSolar, tvTips, tvViewBackup, tvViewEv, tvViewGen,
          tvViewGrid, tvViewGridRound, tvViewNonBackup, tvViewSolar);
    }
    // getResourceName gives the full name in the form package:id/entry, so the message reads, for
    // example, Missing required view with ID: <package>:id/tv_tips.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps bind's @NonNull result and makes a layout
    // that lacks a listed id fail at bind time instead of at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
