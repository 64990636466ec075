/*
 * Gives Dagger the DeviceUpdateViewModel2 key string through one shared, stateless factory
 * instance.
 */
package com.velrelix.epcube.ui.activity.debug.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceUpdateViewModel2_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Every call returns the same holder instance.
   */
  public static DeviceUpdateViewModel2_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The null check always passes, because KeyModule.provide returns a string literal.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DeviceUpdateViewModel2_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises INSTANCE on the first call to create.
   */
  private static final class InstanceHolder {
    private static final DeviceUpdateViewModel2_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceUpdateViewModel2_HiltModules_KeyModule_ProvideFactory();
  }
}
