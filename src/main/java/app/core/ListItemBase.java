/*
 * Non-final subtype of BaseItem that adds no members of its own.
 */
package app.core;

public class ListItemBase extends BaseItem {
}
