/*
 * Declares the hook Hilt uses to inject NewConfigActivity dependencies.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall;

public interface NewConfigActivity_GeneratedInjector {
  void injectNewConfigActivity(NewConfigActivity newConfigActivity);
}
