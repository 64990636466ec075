/*
 * Gives Dagger the InstallUpdateViewModel key string through one shared, stateless factory
 * instance.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InstallUpdateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Every call returns the same holder instance.
   */
  public static InstallUpdateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The null check always passes, because KeyModule.provide returns a string literal.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(InstallUpdateViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises INSTANCE on the first call to create.
   */
  private static final class InstanceHolder {
    private static final InstallUpdateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InstallUpdateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
