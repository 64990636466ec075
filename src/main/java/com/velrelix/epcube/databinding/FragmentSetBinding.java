/*
 * Inflates or wraps the fragment_set layout and resolves every required child view into final
 * fields, so callers reach them without further lookups. Both inflate overloads end in bind, which
 * looks the views up in a fixed order and binds the nested header through ViewLogoHeaderBinding.
 * Only then does bind build the object through the private constructor. If any view is absent,
 * bind throws before construction, so an instance never holds a null field. getRoot hands back the
 * same LinearLayout that bind received, which is the view a fragment or parent should display.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class FragmentSetBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is how the ViewBinding interface reaches
   * the top-level view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSignOut;

  /**
   * Holds a nested binding rather than a raw view: bind wraps the view found under R.id.include
   * with ViewLogoHeaderBinding.bind, so the header's children are reached through this object.
   */
  @NonNull
  public final ViewLogoHeaderBinding include;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivSet;

  @NonNull
  public final View lineDeviceDebug;

  @NonNull
  public final View lineDeviceUpdate;

  @NonNull
  public final View lineNewInstall;

  @NonNull
  public final View lineQaInfo;

  @NonNull
  public final LinearLayout llDebug;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final AppCompatTextView tvAboutUs;

  @NonNull
  public final AppCompatTextView tvDeviceDebug;

  @NonNull
  public final AppCompatTextView tvDeviceList;

  @NonNull
  public final AppCompatTextView tvDeviceTestOta;

  @NonNull
  public final AppCompatTextView tvDeviceUpdate;

  @NonNull
  public final AppCompatTextView tvDeviceWarning;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvHelp;

  @NonNull
  public final AppCompatTextView tvLanguages;

  @NonNull
  public final AppCompatTextView tvMyMessage;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNewInstall;

  @NonNull
  public final AppCompatTextView tvQaInfo;

  @NonNull
  public final AppCompatTextView tvUser;

  @NonNull
  public final AppCompatTextView tvVersionInfo;

  @NonNull
  public final View viewTest;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null. Many parameters share the AppCompatTextView type, so swapping two arguments
   * still compiles and silently crosses the fields; keep the call in bind in the same order as
   * this list.
   */
  private FragmentSetBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnSignOut,
      @NonNull ViewLogoHeaderBinding include, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView ivSet, @NonNull View lineDeviceDebug,
      @NonNull View lineDeviceUpdate, @NonNull View lineNewInstall, @NonNull View lineQaInfo,
      @NonNull LinearLayout llDebug, @NonNull RelativeLayout rlUserInfo,
      @NonNull AppCompatTextView tvAboutUs, @NonNull AppCompatTextView tvDeviceDebug,
      @NonNull AppCompatTextView tvDeviceList, @NonNull AppCompatTextView tvDeviceTestOta,
      @NonNull AppCompatTextView tvDeviceUpdate, @NonNull AppCompatTextView tvDeviceWarning,
      @NonNull AppCompatTextView tvEmail, @NonNull AppCompatTextView tvHelp,
      @NonNull AppCompatTextView tvLanguages, @NonNull AppCompatTextView tvMyMessage,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvNewInstall,
      @NonNull AppCompatTextView tvQaInfo, @NonNull AppCompatTextView tvUser,
      @NonNull AppCompatTextView tvVersionInfo, @NonNull View viewTest) {
    this.rootView = rootView;
    this.btnSignOut = btnSignOut;
    this.include = include;
    this.ivIcon = ivIcon;
    this.ivSet = ivSet;
    this.lineDeviceDebug = lineDeviceDebug;
    this.lineDeviceUpdate = lineDeviceUpdate;
    this.lineNewInstall = lineNewInstall;
    this.lineQaInfo = lineQaInfo;
    this.llDebug = llDebug;
    this.rlUserInfo = rlUserInfo;
    this.tvAboutUs = tvAboutUs;
    this.tvDeviceDebug = tvDeviceDebug;
    this.tvDeviceList = tvDeviceList;
    this.tvDeviceTestOta = tvDeviceTestOta;
    this.tvDeviceUpdate = tvDeviceUpdate;
    this.tvDeviceWarning = tvDeviceWarning;
    this.tvEmail = tvEmail;
    this.tvHelp = tvHelp;
    this.tvLanguages = tvLanguages;
    this.tvMyMessage = tvMyMessage;
    this.tvName = tvName;
    this.tvNewInstall = tvNewInstall;
    this.tvQaInfo = tvQaInfo;
    this.tvUser = tvUser;
    this.tvVersionInfo = tvVersionInfo;
    this.viewTest = viewTest;
  }

  /**
   * Returns the view bind received, cast to LinearLayout, not a fresh lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attachment, so the caller must add
   * getRoot to a container itself.
   */
  @NonNull
  public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater even though attachment is always false here, so the root's
    // layout parameters can come from that parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_set, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated view, so it can also wrap a view tree inflated elsewhere, as long
   * as its root is a LinearLayout and each id below exists beneath it.
   */
  @NonNull
  public static FragmentSetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id naming exactly the
    // view that failed, and views checked later are not searched at all. For example, if
    // btn_sign_out is found but include is not, the block exits with id equal to R.id.include.
    missingId: {
      id = R.id.btn_sign_out;
      // findChildViewById searches below rootView rather than the root itself. Its generic result
      // is cast to the declared type on assignment, so a view with this id but another class fails
      // with ClassCastException instead of being skipped.
      AppCompatButton btnSignOut = ViewBindings.findChildViewById(rootView, id);
      if (btnSignOut == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The header is bound as soon as its container is found, so a missing view inside the header
      // fails in ViewLogoHeaderBinding.bind before any later id here is checked.
      ViewLogoHeaderBinding binding_include = ViewLogoHeaderBinding.bind(include);

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_set;
      AppCompatImageView ivSet = ViewBindings.findChildViewById(rootView, id);
      if (ivSet == null) {
        break missingId;
      }

      id = R.id.line_device_debug;
      View lineDeviceDebug = ViewBindings.findChildViewById(rootView, id);
      if (lineDeviceDebug == null) {
        break missingId;
      }

      id = R.id.line_device_update;
      View lineDeviceUpdate = ViewBindings.findChildViewById(rootView, id);
      if (lineDeviceUpdate == null) {
        break missingId;
      }

      id = R.id.line_new_install;
      View lineNewInstall = ViewBindings.findChildViewById(rootView, id);
      if (lineNewInstall == null) {
        break missingId;
      }

      id = R.id.line_qa_info;
      View lineQaInfo = ViewBindings.findChildViewById(rootView, id);
      if (lineQaInfo == null) {
        break missingId;
      }

      id = R.id.ll_debug;
      LinearLayout llDebug = ViewBindings.findChildViewById(rootView, id);
      if (llDebug == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_about_us;
      AppCompatTextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_device_debug;
      AppCompatTextView tvDeviceDebug = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDebug == null) {
        break missingId;
      }

      id = R.id.tv_device_list;
      AppCompatTextView tvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceList == null) {
        break missingId;
      }

      id = R.id.tv_device_test_ota;
      AppCompatTextView tvDeviceTestOta = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTestOta == null) {
        break missingId;
      }

      id = R.id.tv_device_update;
      AppCompatTextView tvDeviceUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceUpdate == null) {
        break missingId;
      }

      id = R.id.tv_device_warning;
      AppCompatTextView tvDeviceWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceWarning == null) {
        break missingId;
      }

      id = R.id.tv_email;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_help;
      AppCompatTextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_languages;
      AppCompatTextView tvLanguages = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguages == null) {
        break missingId;
      }

      id = R.id.tv_my_message;
      AppCompatTextView tvMyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMyMessage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_new_install;
      AppCompatTextView tvNewInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvNewInstall == null) {
        break missingId;
      }

      id = R.id.tv_qa_info;
      AppCompatTextView tvQaInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvQaInfo == null) {
        break missingId;
      }

      id = R.id.tv_user;
      AppCompatTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tv_version_info;
      AppCompatTextView tvVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionInfo == null) {
        break missingId;
      }

      id = R.id.view_test;
      View viewTest = ViewBindings.findChildViewById(rootView, id);
      if (viewTest == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FragmentSetBinding((LinearLayout) rootView, btnSignOut, binding_include, ivIcon,
          ivSet, lineDeviceDebug, lineDeviceUpdate, lineNewInstall, lineQaInfo, llDebug, rlUserInfo,
          tvAboutUs, tvDeviceDebug, tvDeviceList, tvDeviceTestOta, tvDeviceUpdate, tvDeviceWarning,
          tvEmail, tvHelp, tvLanguages, tvMyMessage, tvName, tvNewInstall, tvQaInfo, tvUser,
          tvVersionInfo, viewTest);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the layout
    // id that was not found rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so callers never see a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
