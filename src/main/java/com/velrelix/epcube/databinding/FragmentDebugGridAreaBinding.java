/*
 * Binds the views of the grid-area debug layout to typed fields so calling code can reach
 * checkboxes, text inputs, a switch, several containers and labels without looking each one up.
 * inflate creates the view tree from the layout, optionally adds it to a parent, and passes the
 * root to bind. bind looks up every required child by id in a fixed order and either builds the
 * object from all of them or throws, naming the first id it could not find. The object is
 * immutable after construction and only holds references.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class FragmentDebugGridAreaBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned from getRoot; bind casts the given view to LinearLayout, so
   * the layout must start with that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is assigned exactly once in the constructor and is never null, since bind
   * calls the constructor only after all lookups succeed.
   */
  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatCheckBox cbPowerLimit1;

  @NonNull
  public final AppCompatCheckBox cbPowerLimit2;

  @NonNull
  public final AppCompatEditText etPowerLimit1;

  @NonNull
  public final AppCompatEditText etPowerLimit2;

  @NonNull
  public final LinearLayout layoutBackupType;

  @NonNull
  public final LinearLayout layoutGridStandard;

  @NonNull
  public final LinearLayout layoutPuertoRico;

  @NonNull
  public final LinearLayout llEditGridLimit;

  @NonNull
  public final LinearLayout llExport;

  /**
   * Declared as plain View, so any view class placed under this id is accepted without a narrower
   * cast; the same holds for lvLimit2, underLineBackUp and viewUnderLinePuertoRico.
   */
  @NonNull
  public final View lvLimit1;

  @NonNull
  public final View lvLimit2;

  @NonNull
  public final SwitchCompat swPowerLimit;

  @NonNull
  public final AppCompatTextView tvBackupTypeState;

  @NonNull
  public final AppCompatTextView tvContentTitle;

  @NonNull
  public final AppCompatTextView tvGridStandardState;

  @NonNull
  public final TextView tvOutLimit1;

  @NonNull
  public final TextView tvOutLimit2;

  @NonNull
  public final AppCompatTextView tvPowerLimitHelper;

  @NonNull
  public final TextView tvPuertoRico;

  @NonNull
  public final View underLineBackUp;

  @NonNull
  public final View viewUnderLinePuertoRico;

  /**
   * Private so that instances come only from bind, which has already checked every argument.
   */
  private FragmentDebugGridAreaBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatCheckBox cbPowerLimit1,
      @NonNull AppCompatCheckBox cbPowerLimit2, @NonNull AppCompatEditText etPowerLimit1,
      @NonNull AppCompatEditText etPowerLimit2, @NonNull LinearLayout layoutBackupType,
      @NonNull LinearLayout layoutGridStandard, @NonNull LinearLayout layoutPuertoRico,
      @NonNull LinearLayout llEditGridLimit, @NonNull LinearLayout llExport, @NonNull View lvLimit1,
      @NonNull View lvLimit2, @NonNull SwitchCompat swPowerLimit,
      @NonNull AppCompatTextView tvBackupTypeState, @NonNull AppCompatTextView tvContentTitle,
      @NonNull AppCompatTextView tvGridStandardState, @NonNull TextView tvOutLimit1,
      @NonNull TextView tvOutLimit2, @NonNull AppCompatTextView tvPowerLimitHelper,
      @NonNull TextView tvPuertoRico, @NonNull View underLineBackUp,
      @NonNull View viewUnderLinePuertoRico) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbPowerLimit1 = cbPowerLimit1;
    this.cbPowerLimit2 = cbPowerLimit2;
    this.etPowerLimit1 = etPowerLimit1;
    this.etPowerLimit2 = etPowerLimit2;
    this.layoutBackupType = layoutBackupType;
    this.layoutGridStandard = layoutGridStandard;
    this.layoutPuertoRico = layoutPuertoRico;
    this.llEditGridLimit = llEditGridLimit;
    this.llExport = llExport;
    this.lvLimit1 = lvLimit1;
    this.lvLimit2 = lvLimit2;
    this.swPowerLimit = swPowerLimit;
    this.tvBackupTypeState = tvBackupTypeState;
    this.tvContentTitle = tvContentTitle;
    this.tvGridStandardState = tvGridStandardState;
    this.tvOutLimit1 = tvOutLimit1;
    this.tvOutLimit2 = tvOutLimit2;
    this.tvPowerLimitHelper = tvPowerLimitHelper;
    this.tvPuertoRico = tvPuertoRico;
    this.underLineBackUp = underLineBackUp;
    this.viewUnderLinePuertoRico = viewUnderLinePuertoRico;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugGridAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent, so the root's layout parameters are not derived from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugGridAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the new root itself; the parent is still passed
    // so the root gets layout parameters suited to it.
    View root = inflater.inflate(R.layout.fragment_debug_grid_area, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so on a missing child the exception is thrown
    // while the root stays added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDebugGridAreaBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // The labelled block lets each failed lookup jump past the constructor call to the error path
    // with id still holding the id that was being searched.
    missingId: {
      // The order of lookups matches the field order; with two views missing, for example
      // et_power_limit1 and tv_puerto_rico, only et_power_limit1 is reported because the block
      // exits there.
      id = R.id.btn_next;
      // The lookup's generic result is cast to AppCompatButton at this assignment, so a view of an
      // unrelated class under this id throws ClassCastException instead of yielding null.
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cb_power_limit1;
      AppCompatCheckBox cbPowerLimit1 = ViewBindings.findChildViewById(rootView, id);
      if (cbPowerLimit1 == null) {
        break missingId;
      }

      id = R.id.cb_power_limit2;
      AppCompatCheckBox cbPowerLimit2 = ViewBindings.findChildViewById(rootView, id);
      if (cbPowerLimit2 == null) {
        break missingId;
      }

      id = R.id.et_power_limit1;
      AppCompatEditText etPowerLimit1 = ViewBindings.findChildViewById(rootView, id);
      if (etPowerLimit1 == null) {
        break missingId;
      }

      id = R.id.et_power_limit2;
      AppCompatEditText etPowerLimit2 = ViewBindings.findChildViewById(rootView, id);
      if (etPowerLimit2 == null) {
        break missingId;
      }

      id = R.id.layout_backup_type;
      LinearLayout layoutBackupType = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackupType == null) {
        break missingId;
      }

      id = R.id.layout_grid_standard;
      LinearLayout layoutGridStandard = ViewBindings.findChildViewById(rootView, id);
      if (layoutGridStandard == null) {
        break missingId;
      }

      id = R.id.layout_puerto_rico;
      LinearLayout layoutPuertoRico = ViewBindings.findChildViewById(rootView, id);
      if (layoutPuertoRico == null) {
        break missingId;
      }

      id = R.id.ll_edit_grid_limit;
      LinearLayout llEditGridLimit = ViewBindings.findChildViewById(rootView, id);
      if (llEditGridLimit == null) {
        break missingId;
      }

      id = R.id.ll_export;
      LinearLayout llExport = ViewBindings.findChildViewById(rootView, id);
      if (llExport == null) {
        break missingId;
      }

      id = R.id.lv_limit1;
      // No class check beyond View applies here, so the null test is the only condition this
      // lookup can fail on.
      View lvLimit1 = ViewBindings.findChildViewById(rootView, id);
      if (lvLimit1 == null) {
        break missingId;
      }

      id = R.id.lv_limit2;
      View lvLimit2 = ViewBindings.findChildViewById(rootView, id);
      if (lvLimit2 == null) {
        break missingId;
      }

      id = R.id.sw_power_limit;
      SwitchCompat swPowerLimit = ViewBindings.findChildViewById(rootView, id);
      if (swPowerLimit == null) {
        break missingId;
      }

      id = R.id.tv_backup_type_state;
      AppCompatTextView tvBackupTypeState = ViewBindings.findChildViewById(rootView, id);
      if (tvBackupTypeState == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      AppCompatTextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_grid_standard_state;
      AppCompatTextView tvGridStandardState = ViewBindings.findChildViewById(rootView, id);
      if (tvGridStandardState == null) {
        break missingId;
      }

      id = R.id.tv_out_limit1;
      TextView tvOutLimit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOutLimit1 == null) {
        break missingId;
      }

      id = R.id.tv_out_limit2;
      TextView tvOutLimit2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOutLimit2 == null) {
        break missingId;
      }

      id = R.id.tv_power_limit_helper;
      AppCompatTextView tvPowerLimitHelper = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerLimitHelper == null) {
        break missingId;
      }

      id = R.id.tv_puerto_rico;
      TextView tvPuertoRico = ViewBindings.findChildViewById(rootView, id);
      if (tvPuertoRico == null) {
        break missingId;
      }

      id = R.id.under_line_back_up;
      View underLineBackUp = ViewBindings.findChildViewById(rootView, id);
      if (underLineBackUp == null) {
        break missingId;
      }

      id = R.id.view_under_line_puerto_rico;
      View viewUnderLinePuertoRico = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderLinePuertoRico == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups have returned views; the cast fails with
      // ClassCastException if rootView is not a LinearLayout.
      return new FragmentDebugGridAreaBinding((LinearLayout) rootView, btnNext, cbPowerLimit1,
          cbPowerLimit2, etPowerLimit1, etPowerLimit2, layoutBackupType, layoutGridStandard,
          layoutPuertoRico, llEditGridLimit, llExport, lvLimit1, lvLimit2, swPowerLimit,
          tvBackupTypeState, tvContentTitle, tvGridStandardState, tvOutLimit1, tvOutLimit2,
          tvPowerLimitHelper, tvPuertoRico, underLineBackUp, viewUnderLinePuertoRico);
    }
    // The id from the failed lookup is turned into its full resource name, for instance one ending
    // in ":id/sw_power_limit", so the message shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Absence of a required view is reported as a NullPointerException, so callers cannot catch a
    // narrower exception type for this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
