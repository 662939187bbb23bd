/*
 * Feature module that only holds the deep-link handler it was built with.
 */
package app.deeplink;

import feature.FeatureModule;

/**
 * deeplink feature module
 */
public final class DeepLinkModule implements FeatureModule {

  public final DeepLinkHandler handler;

  public DeepLinkModule(final DeepLinkHandler handler) {
    this.handler = handler;
  }
}
