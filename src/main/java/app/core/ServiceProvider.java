/*
 * Contract for supplying a list of items and an object built for a given Context.
 */
package app.core;

import android.content.Context;

import java.util.List;

public interface ServiceProvider {

    List getItems();

    Object provideFor(Context context);
}
