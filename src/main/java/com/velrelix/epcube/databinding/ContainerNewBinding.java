/*
 * Holds typed references to the views of the container_new layout. These are two status rows
 * (accessFailed and accessRight with their texts), a drag_fl_content frame with two image views, a
 * TextSeekbar named drag_sb, and a refresh icon. inflate parses the layout, optionally attaches it
 * to a parent, then calls bind. bind looks up the nine required ids one by one in field order. It
 * returns a binding only if every lookup succeeds; otherwise it throws NullPointerException naming
 * the first missing id.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;
import com.velrelix.epcube.ui.view.captcha.TextSeekbar;

public final class ContainerNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accessFailed;

  @NonNull
  public final TextView accessFailedText;

  @NonNull
  public final LinearLayout accessRight;

  @NonNull
  public final TextView accessText;

  @NonNull
  public final FrameLayout dragFlContent;

  /**
   * One of two ImageView children looked up under separate ids; both must be present.
   */
  @NonNull
  public final ImageView dragIvBlock;

  @NonNull
  public final ImageView dragIvCover;

  /**
   * Uses the app's TextSeekbar type; the typed assignment in bind throws ClassCastException if the
   * view with id drag_sb is a different class.
   */
  @NonNull
  public final TextSeekbar dragSb;

  @NonNull
  public final AppCompatImageView refresh;

  private ContainerNewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout accessFailed,
      @NonNull TextView accessFailedText, @NonNull LinearLayout accessRight,
      @NonNull TextView accessText, @NonNull FrameLayout dragFlContent,
      @NonNull ImageView dragIvBlock, @NonNull ImageView dragIvCover,
      @NonNull TextSeekbar dragSb, @NonNull AppCompatImageView refresh) {
    this.rootView = rootView;
    this.accessFailed = accessFailed;
    this.accessFailedText = accessFailedText;
    this.accessRight = accessRight;
    this.accessText = accessText;
    this.dragFlContent = dragFlContent;
    this.dragIvBlock = dragIvBlock;
    this.dragIvCover = dragIvCover;
    this.dragSb = dragSb;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root's layout params come only from its own
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that attaching follows the flag alone. A true flag with
    // a null parent makes the next addView throw NullPointerException.
    View root = inflater.inflate(R.layout.container_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerNewBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept in `id` for the error below.
    int id;
    // The order of checks decides which id is reported. For example, if drag_iv_block and refresh
    // are both absent, `id` holds R.id.drag_iv_block when the block is left, and that is the name
    // in the error.
    missingId: {
      id = R.id.accessFailed;
      LinearLayout accessFailed = ViewBindings.findChildViewById(rootView, id);
      if (accessFailed == null) {
        break missingId;
      }

      id = R.id.accessFailedText;
      TextView accessFailedText = ViewBindings.findChildViewById(rootView, id);
      if (accessFailedText == null) {
        break missingId;
      }

      id = R.id.accessRight;
      LinearLayout accessRight = ViewBindings.findChildViewById(rootView, id);
      if (accessRight == null) {
        break missingId;
      }

      id = R.id.accessText;
      TextView accessText = ViewBindings.findChildViewById(rootView, id);
      if (accessText == null) {
        break missingId;
      }

      id = R.id.drag_fl_content;
      FrameLayout dragFlContent = ViewBindings.findChildViewById(rootView, id);
      if (dragFlContent == null) {
        break missingId;
      }

      id = R.id.drag_iv_block;
      ImageView dragIvBlock = ViewBindings.findChildViewById(rootView, id);
      if (dragIvBlock == null) {
        break missingId;
      }

      id = R.id.drag_iv_cover;
      ImageView dragIvCover = ViewBindings.findChildViewById(rootView, id);
      if (dragIvCover == null) {
        break missingId;
      }

      // drag_sb is checked after both drag image views, so it is reported only if those two were
      // found.
      id = R.id.drag_sb;
      TextSeekbar dragSb = ViewBindings.findChildViewById(rootView, id);
      if (dragSb == null) {
        break missingId;
      }

      id = R.id.refresh;
      AppCompatImageView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the private constructor keeps this the sole
      // way to build an instance.
      return new ContainerNewBinding((LinearLayout) rootView, accessFailed, accessFailedText,
          accessRight, accessText, dragFlContent, dragIvBlock, dragIvCover, dragSb, refresh);
    }
    // getResourceName gives a name like package:id/refresh for the id left in `id`, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
