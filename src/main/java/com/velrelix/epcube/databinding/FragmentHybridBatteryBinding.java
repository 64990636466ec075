/*
 * Wraps the inflated battery screen so callers reach its next button, its previous image, two
 * recycler lists and three text views as typed fields instead of searching by id. Both inflate
 * methods end in bind, and bind can also be called on a root that is already inflated. bind looks
 * up each child by id and builds the object only after all seven lookups succeed. If any lookup
 * fails it throws first, so a constructed binding never holds a null view.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class FragmentHybridBatteryBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and handed out only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final ImageView btnPrevious;

  @NonNull
  public final RecyclerView rvHybridList;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatTextView tvContentTitle;

  @NonNull
  public final AppCompatTextView tvRess;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentHybridBatteryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull ImageView btnPrevious,
      @NonNull RecyclerView rvHybridList, @NonNull RecyclerView rvList,
      @NonNull AppCompatTextView tvContentTitle, @NonNull AppCompatTextView tvRess,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.rvHybridList = rvHybridList;
    this.rvList = rvList;
    this.tvContentTitle = tvContentTitle;
    this.tvRess = tvRess;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHybridBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout params for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHybridBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left to the next step; attachToParent true needs a non-null parent because addView is called
    // on it.
    View root = inflater.inflate(R.layout.fragment_hybrid_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHybridBatteryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_next;
      // findChildViewById searches the root's descendants and returns null when no view carries
      // the id; a view of another type would fail the cast on assignment instead.
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      ImageView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.rv_hybrid_list;
      RecyclerView rvHybridList = ViewBindings.findChildViewById(rootView, id);
      if (rvHybridList == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      AppCompatTextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_ress;
      AppCompatTextView tvRess = ViewBindings.findChildViewById(rootView, id);
      if (tvRess == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects this layout's root to be a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new FragmentHybridBatteryBinding((LinearLayout) rootView, btnNext, btnPrevious,
          rvHybridList, rvList, tvContentTitle, tvRess, tvTitle);
    }
    // id still holds the lookup that failed, so with rv_list and tv_title both absent the block
    // stops at rv_list and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
