/*
 * Kotlinx serialization tagged decoder whose tags are dotted paths: each element's tag is the
 * parent tag from the top of the tag stack joined to the element's name. getTag goes through
 * getQualifiedName, which reads the name via the overridable getElementName and joins it via the
 * overridable joinPath, so subclasses can change either step.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.collections.CollectionsKt;
import kotlinx.serialization.internal.TaggedDecoder;

public abstract class SerialNamePathBase extends TaggedDecoder {
    public String getElementName(SerialDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return descriptor.getElementName(index);
    }

    public final String getQualifiedName(SerialDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "<this>");
        String elementName = getElementName(descriptor, index);
        Intrinsics.checkNotNullParameter(elementName, "nestedName");
        String pathName = (String) CollectionsKt.lastOrNull(getTagStack$kotlinx_serialization_core());
        // An empty tag stack counts as the root, so only the element name is returned.
        if (pathName == null) {
            pathName = "";
        }
        return joinPath(pathName, elementName);
    }

    @Override
    public final String getTag(SerialDescriptor descriptor, int index) {
        return getQualifiedName(descriptor, index);
    }

    /**
     * Example: ("server", "port") gives "server.port"; an empty current path, as at the root,
     * gives just "port".
     */
    public String joinPath(String currentPath, String name) {
        if (currentPath.length() == 0) {
            return name;
        }
        return currentPath + '.' + name;
    }
}
