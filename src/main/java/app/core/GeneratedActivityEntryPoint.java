/*
 * An empty Hilt entry point, installed in the activity component with MainActivity as its
 * originating element; it exposes no bindings.
 */
package app.core;

import com.renmedor.android.ui.MainActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = MainActivity.class)
public interface GeneratedActivityEntryPoint {
}
