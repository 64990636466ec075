/*
 * Declares the hook Hilt uses to inject a DebugGridActivity's dependencies.
 */
package com.velrelix.epcube.ui.activity.debug;

public interface DebugGridActivity_GeneratedInjector {
  void injectDebugGridActivity(DebugGridActivity debugGridActivity);
}
