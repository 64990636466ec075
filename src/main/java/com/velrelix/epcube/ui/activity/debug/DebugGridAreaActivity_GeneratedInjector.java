/*
 * Declares the hook Hilt uses to inject DebugGridAreaActivity dependencies.
 */
package com.velrelix.epcube.ui.activity.debug;

public interface DebugGridAreaActivity_GeneratedInjector {
  void injectDebugGridAreaActivity(DebugGridAreaActivity debugGridAreaActivity);
}
