/*
 * Declares the hook Hilt uses to inject a DataActivity's dependencies.
 */
package com.velrelix.epcube.ui.activity.data;

public interface DataActivity_GeneratedInjector {
  void injectDataActivity(DataActivity dataActivity);
}
