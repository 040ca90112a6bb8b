package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import app.core.bg;
import app.core.ua1;

/**
 * Builds dotted element paths, e.g. "a" and "b" give "a.b"; an empty path gives just the name.
 */
public abstract class SerialNamePathBase extends ua1 {
    public String getElementName(SerialDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return descriptor.getElementName(index);
    }

    public final String getQualifiedName(SerialDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "<this>");
        String elementName = getElementName(descriptor, index);
        Intrinsics.checkNotNullParameter(elementName, "nestedName");
        String pathName = (String) bg.J(this.a);
        // A null result from bg.J counts as the root, so only the element name is returned.
        if (pathName == null) {
            pathName = "";
        }
        return joinPath(pathName, elementName);
    }

    @Override
    public final String S(SerialDescriptor descriptor, int index) {
        return getQualifiedName(descriptor, index);
    }

    public String joinPath(String currentPath, String name) {
        if (currentPath.length() == 0) {
            return name;
        }
        return currentPath + '.' + name;
    }
}
