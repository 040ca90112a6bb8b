/*
 * Callback that reports a change to one indexed item, or that nothing is left.
 */
package app.core;

public interface EventCallback2
{
    void onItemChanged(int paramInt, Object paramObject);
    void notifyEmpty();
}
