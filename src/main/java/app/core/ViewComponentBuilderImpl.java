/*
 * Collects a View for a view-scoped component and builds it from three parent components fixed at
 * construction. view must be called before build, or the Dagger builder requirement check throws.
 * Calling view again replaces the stored view, and build hands whichever view is stored to
 * ViewComponentImpl.
 */
package app.core;

import android.view.View;

import dagger.internal.Preconditions;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;

public final class ViewComponentBuilderImpl implements ViewComponentBuilder {
  public final ParentComponent singletonComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public final ActivityComponentImpl activityComponent;

  /**
   * Null until view is called; build checks it.
   */
  public View view;

  // The int parameter is ignored.
  public ViewComponentBuilderImpl(ParentComponent singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent,
      ActivityComponentImpl activityComponent, int unused) {
    this(singletonComponent, activityRetainedComponent, activityComponent);
  }

  private ViewComponentBuilderImpl(ParentComponent singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent,
      ActivityComponentImpl activityComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public final ViewComponentBuilder view(View view) {
    // Throws if view is null.
    view.getClass();
    // Returns this so the call can be chained into build.
    this.view = view;
    return this;
  }

  @Override
  public final ViewComponent build() {
    Preconditions.checkBuilderRequirement(view, View.class);
    // Each call creates a new ViewComponentImpl; the trailing 0 is passed through unchanged.
    return new ViewComponentImpl(singletonComponent, activityRetainedComponent, activityComponent, view, 0);
  }
}
