package app.core;

import kotlinx.serialization.json.JsonElement;

import app.core.c;
import app.core.cy0;
import app.core.ex;
import app.core.h30;
import app.core.l;
import app.core.ld1;
import app.core.ly0;
import app.core.oj;
import app.core.pd1;
import app.core.ry;
import app.core.su0;
import app.core.t61;
import kotlin.jvm.internal.Intrinsics;
import app.core.yk0;
import app.core.zk0;
import app.core.zw0;

public final class JsonLiteralSerializer implements ry {
    public static final JsonLiteralSerializer INSTANCE = new JsonLiteralSerializer();
    public static final zk0 descriptor;

    private JsonLiteralSerializer() {
    }

    static {
        descriptor = ly0.a("kotlinx.serialization.json.JsonLiteral", yk0.i.a);
    }

    @Override
    public final Object b(oj decoder) {
        JsonElement element = c.m(decoder).i();
        // Only ex elements pass; anything else throws with its class name and text in the message.
        if (element instanceof ex) {
            return (ex) element;
        }
        throw c.i("Unexpected JSON element, expected JsonLiteral, had " + su0.a(element.getClass()), element.toString(), -1);
    }

    @Override
    public final cy0 c() {
        return descriptor;
    }

    @Override
    public final void d(l encoder, Object value) {
        ex literal = (ex) value;
        Intrinsics.checkNotNullParameter(literal, "value");
        String content = literal.d;
        c.l(encoder);
        boolean isString = literal.b;
        // The order matters: string flag, descriptor, long, unsigned long, double, boolean, and
        // finally a plain string.
        if (isString) {
            encoder.r(content);
            return;
        }
        cy0 serialDescriptor = literal.c;
        if (serialDescriptor != null) {
            encoder.g(serialDescriptor).r(content);
            return;
        }
        Number asLong = t61.f(content);
        if (asLong != null) {
            encoder.q(asLong.longValue());
            return;
        }
        ld1 asUnsignedLong = h30.I(content);
        if (asUnsignedLong != null) {
            // The unsigned value's bits are written as a long through the pd1.b descriptor.
            long bits = asUnsignedLong.b;
            Intrinsics.checkNotNullParameter(ld1.c, "<this>");
            pd1.a.getClass();
            encoder.g(pd1.b).q(bits);
            return;
        }
        Number asDouble;
        // Parse failures become null, so the content falls through to the boolean and string
        // checks.
        try {
            if (zw0.a.a(content)) {
                asDouble = Double.parseDouble(content);
            } else {
                asDouble = null;
            }
        } catch (NumberFormatException e) {
            asDouble = null;
        }
        if (asDouble != null) {
            encoder.h(asDouble.doubleValue());
            return;
        }
        // Only the exact lowercase words true and false count as booleans; anything else is
        // written as a string.
        Boolean bool = content.equals("true") ? Boolean.TRUE : content.equals("false") ? Boolean.FALSE : null;
        if (bool != null) {
            encoder.l(bool);
            return;
        }
        encoder.r(content);
    }
}
