/*
 * Declares the hook Hilt uses to inject DebugGridConfigActivity dependencies.
 */
package com.velrelix.epcube.ui.activity.debug.grid;

public interface DebugGridConfigActivity_GeneratedInjector {
  void injectDebugGridConfigActivity(DebugGridConfigActivity debugGridConfigActivity);
}
