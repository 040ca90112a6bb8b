package app.core;

import com.renmedor.android.RenmeDorApplication;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the singleton component, originating from RenmeDorApplication.
 */
@InstallIn({SingletonComponent.class})
@OriginatingElement(topLevelClass = RenmeDorApplication.class)
@GeneratedEntryPoint
public interface RenmeDorEntryPoint {
}
