/*
 * Marker interface that joins PropertyAccessor and CollectionSource into one type and declares no
 * members of its own.
 */
package app.core;

public interface MutableCollectionSource extends PropertyAccessor, CollectionSource {
}
