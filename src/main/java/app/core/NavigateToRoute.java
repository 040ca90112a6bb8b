package app.core;

import app.core.w70;
import app.core.y80;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavigateToRoute extends Lambda implements ValueCallback {
    public final w70 $this_safeNavigate;

    public NavigateToRoute(w70 $this_safeNavigate) {
        super(1);
        this.$this_safeNavigate = $this_safeNavigate;
    }

    @Override
    public final Object invoke(Object value) {
        y80 navOptionsBuilder = (y80) value;
        Intrinsics.checkNotNullParameter(navOptionsBuilder, "$this$navigate");
        NodeTree.Companion companion = NodeTree.Companion;
        NodeTree nodeTree = this.$this_safeNavigate.f();
        companion.getClass();
        // Pops up to the start node found in the graph from f(), passing
        // PopUpToInclusive.instance.
        navOptionsBuilder.a(NodeTree.Companion.findStartNode(nodeTree).id, PopUpToInclusive.instance);
        navOptionsBuilder.b = true;
        navOptionsBuilder.c = true;
        return UnitObject.INSTANCE;
    }
}
