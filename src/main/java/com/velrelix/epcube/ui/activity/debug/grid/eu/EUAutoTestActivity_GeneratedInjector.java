/*
 * Declares the hook Hilt uses to inject EUAutoTestActivity dependencies.
 */
package com.velrelix.epcube.ui.activity.debug.grid.eu;

public interface EUAutoTestActivity_GeneratedInjector {
  void injectEUAutoTestActivity(EUAutoTestActivity eUAutoTestActivity);
}
