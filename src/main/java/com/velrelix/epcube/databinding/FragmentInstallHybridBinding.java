/*
 * Wraps the inflated hybrid install screen so callers reach its next button, a device-name field,
 * a recycler list and three text views without id lookups of their own. The inflate methods build
 * the tree and hand its root to bind. bind resolves six ids one after another and constructs the
 * object only when all of them are found. A missing id ends bind with an exception instead of
 * returning a partial binding.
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
import com.velrelix.epcube.ui.view.EditTextWithDelete;

public final class FragmentInstallHybridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final EditTextWithDelete etDeviceName;

  @NonNull
  public final RecyclerView rvHybridList;

  @NonNull
  public final AppCompatTextView tvSgsn;

  @NonNull
  public final AppCompatTextView tvSnTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private and fed only by bind, whose checks guarantee every parameter is non-null.
   */
  private FragmentInstallHybridBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull EditTextWithDelete etDeviceName,
      @NonNull RecyclerView rvHybridList, @NonNull AppCompatTextView tvSgsn,
      @NonNull AppCompatTextView tvSnTitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etDeviceName = etDeviceName;
    this.rvHybridList = rvHybridList;
    this.tvSgsn = tvSgsn;
    this.tvSnTitle = tvSnTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstallHybridBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstallHybridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attaching is a separate step so that it
    // happens only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_install_hybrid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstallHybridBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id for the error message.
    int id;
    // Order matters only for reporting: with several views missing, the earliest in this sequence
    // is named.
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_device_name;
      EditTextWithDelete etDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceName == null) {
        break missingId;
      }

      id = R.id.rv_hybrid_list;
      // Finds the list anywhere under rootView; no adapter or layout manager is set here.
      RecyclerView rvHybridList = ViewBindings.findChildViewById(rootView, id);
      if (rvHybridList == null) {
        break missingId;
      }

      id = R.id.tv_sgsn;
      AppCompatTextView tvSgsn = ViewBindings.findChildViewById(rootView, id);
      if (tvSgsn == null) {
        break missingId;
      }

      id = R.id.tv_sn_title;
      AppCompatTextView tvSnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSnTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root passed to bind must be this layout's LinearLayout, or this cast throws.
      return new FragmentInstallHybridBinding((LinearLayout) rootView, btnNext, etDeviceName,
          rvHybridList, tvSgsn, tvSnTitle, tvTitle);
    }
    // Turns the numeric id left by the failed lookup into its resource name, such as the tv_sgsn
    // entry when that is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
