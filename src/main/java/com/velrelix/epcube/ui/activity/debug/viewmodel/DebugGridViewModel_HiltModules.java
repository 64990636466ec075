/*
 * Registers DebugGridViewModel with Hilt in two ways: one module binds it into a String-keyed map
 * of ViewModels, and the other adds the same key to a String set.
 */
package com.velrelix.epcube.ui.activity.debug.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DebugGridViewModel_HiltModules {
  /**
   * The private constructor means this holder is never instantiated; it only groups the two
   * modules.
   */
  private DebugGridViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the class name, matching the string KeyModule returns, so any rename has to
     * change both.
     */
    @Binds
    @IntoMap
    @StringKey("com.velrelix.epcube.ui.activity.debug.viewmodel.DebugGridViewModel")
    public abstract ViewModel binds(DebugGridViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same key to a set of keys.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.velrelix.epcube.ui.activity.debug.viewmodel.DebugGridViewModel";
    }
  }
}
