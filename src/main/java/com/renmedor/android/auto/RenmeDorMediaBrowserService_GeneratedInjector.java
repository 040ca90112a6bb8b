package com.renmedor.android.auto;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point installed in the service component. Hilt_RenmeDorMediaBrowserService.inject() casts
 * the generated component to this type and calls the method below to fill the media browser
 * service's fields.
 */
@InstallIn(ServiceComponent.class)
@OriginatingElement(topLevelClass = RenmeDorMediaBrowserService.class)
@GeneratedEntryPoint
public interface RenmeDorMediaBrowserService_GeneratedInjector {
  /**
   * Called from Hilt_RenmeDorMediaBrowserService.inject() to fill the service's injected field.
   */
  void injectRenmeDorMediaBrowserService(RenmeDorMediaBrowserService renmeDorMediaBrowserService);
}
