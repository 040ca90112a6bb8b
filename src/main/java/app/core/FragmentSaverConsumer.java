/*
 * One consumer class serves four kinds of callback, chosen by the kind given at construction. Kind
 * 0 takes a Configuration, 1 an Integer level, 2 an x50, and any other kind an sj0. Each kind
 * calls a different method on the hq owner.
 */
package app.core;

import android.content.res.Configuration;

import app.core.hq;
import app.core.sj0;
import app.core.x50;
import app.core.yh;

public final class FragmentSaverConsumer implements yh {
    public final int kind;
    public final hq owner;

    public FragmentSaverConsumer(hq owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        // Each case casts the value to the type for its kind, so a value of the wrong type throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                Configuration configuration = (Configuration) value;
                this.owner.h();
                return;
            case 1:
                Integer level = (Integer) value;
                hq manager = this.owner;
                manager.getClass();
                // 80 is the "complete" memory trim level
                if (level.intValue() == 80) {
                    // Any other level returns without calling the owner; for example, level 40 is
                    // ignored.
                    manager.l();
                    return;
                }
                return;
            case 2:
                boolean multiWindow = ((x50) value).a;
                this.owner.m();
                return;
            default:
                boolean pictureInPicture = ((sj0) value).a;
                this.owner.r();
                return;
        }
    }
}
