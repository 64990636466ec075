package com.velrelix.epcube.di;

import android.content.Context;

import com.brilevik.base.base.BaseDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The type Activity module bind wait dialog factory.
 */
public final class ActivityModule_BindWaitDialogFactory implements Factory<BaseDialog> {
  private final Provider<Context> contextProvider;

  /**
   * Instantiates a new Activity module bind wait dialog factory.
   *
   * @param contextProvider the context provider
   */
  public ActivityModule_BindWaitDialogFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BaseDialog get() {
    // The context is fetched on every call, and nothing is cached here. Each get() builds its
    // dialog anew.
    return bindWaitDialog(contextProvider.get());
  }

  /**
   * Create activity module bind wait dialog factory.
   *
   * @param contextProvider the context provider
   * @return the activity module bind wait dialog factory
   */
  public static ActivityModule_BindWaitDialogFactory create(Provider<Context> contextProvider) {
    return new ActivityModule_BindWaitDialogFactory(contextProvider);
  }

  /**
   * Bind wait dialog base dialog.
   *
   * @param context the context
   * @return the base dialog
   */
  public static BaseDialog bindWaitDialog(Context context) {
    // If the module returns null, this throws NullPointerException instead of handing null to the
    // injection site.
    return Preconditions.checkNotNullFromProvides(ActivityModule.INSTANCE.bindWaitDialog(context));
  }
}
