/*
 * Value object that holds a navigation destination id, optional NavOptions and an optional
 * argument Bundle. Equality and hashing compare bundle entries, not bundle identity. The shorter
 * constructors pass through the mask constructor, where bits 2 and 4 null out the options and the
 * arguments.
 */
package app.core;

import android.os.Bundle;

import androidx.navigation.NavOptions;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class NavRequest {
	public final Bundle args;

	public final int destinationId;

	public final NavOptions navOptions;

	public NavRequest(int i) {
		// Mask 6 sets bits 2 and 4, so both the options and the arguments become null.
		this(i, null, null, 6, null);
	}

	@Override
	public final boolean equals(Object obj) {
		Set<String> keys;
		if (this == obj) {
			return true;
		}
		if (obj == null || !(obj instanceof NavRequest)) {
			return false;
		}
		Bundle bundle2 = ((NavRequest) obj).args;
		NavRequest navRequest2 = (NavRequest) obj;
		if (this.destinationId != navRequest2.destinationId || !Intrinsics.areEqual(this.navOptions, navRequest2.navOptions)) {
			return false;
		}
		Bundle bundle3 = this.args;
		// The same bundle reference, or two null bundles, counts as equal without comparing
		// entries.
		if (Intrinsics.areEqual(bundle3, bundle2)) {
            return true;
        }
		// A null bundle here means the other side is non-null, so the requests differ.
		if (bundle3 == null || (keys = bundle3.keySet()) == null) {
			return false;
		}
		Iterable<String> iterable = (Iterable) keys;
		boolean isCollection = iterable instanceof Collection;
		// An empty bundle on this side matches only another empty bundle.
		if (isCollection && ((Collection) iterable).isEmpty() ) {
			return bundle2 != null && bundle2.isEmpty();
		}

		Iterator<String> it = iterable.iterator();

		// Each key of this bundle is looked up in both bundles, and the values are compared with
		// null-aware equality.
		while (it.hasNext()) {
			String str = (String) it.next();
			Object obj2 = bundle3 != null ? bundle3.get(str) : null;

			Object obj3 = bundle2 != null ? bundle2.get(str) : null;
			if (!Intrinsics.areEqual(obj2, obj3)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final int hashCode() {
		Set<String> keys;

		// Folds in the id, the options and each bundle value in key-set order, multiplying by 31
		// at each step. Id 2 with no options and no args gives 62.
		int i = this.destinationId * 31;
		NavOptions navOptions = this.navOptions;
		int hash = i + (navOptions != null ? navOptions.hashCode() : 0);
		Bundle bundle = this.args;
		if (bundle != null && (keys = bundle.keySet()) != null) {
			for (String str : keys) {
				int i2 = hash * 31;
				Object obj = bundle != null ? bundle.get(str) : null;
				hash = i2 + (obj != null ? obj.hashCode() : 0);
			}
		}
		return hash;
	}

	@Override
	public final String toString() {
		// Prints the id in hex and the options if set, but not the args; id 255 gives
		// NavRequest(0xff).
		StringBuilder sb = new StringBuilder();
		sb.append(NavRequest.class.getSimpleName());
		sb.append("(0x");
		sb.append(Integer.toHexString(this.destinationId));
		sb.append(")");
		if (this.navOptions != null) {
			sb.append(" navOptions=");
			sb.append(this.navOptions);
		}
		String string = sb.toString();
		Intrinsics.checkNotNullExpressionValue(string, "sb.toString()");
		return string;
	}

	public NavRequest(int i, NavOptions navOptions) {
		this(i, navOptions, null, 4, null);
	}

	public NavRequest(int i, NavOptions navOptions, Bundle bundle) {
		this.destinationId = i;
		this.navOptions = navOptions;
		this.args = bundle;
	}

	public NavRequest(int i, NavOptions navOptions, Bundle bundle, int i2, NonInstantiable defaultConstructorMarker) {
		// Bit 2 drops navOptions and bit 4 drops the bundle, so mask 4 keeps the given options.
		this(i, (i2 & 2) != 0 ? null : navOptions, (i2 & 4) != 0 ? null : bundle);
	}
}
