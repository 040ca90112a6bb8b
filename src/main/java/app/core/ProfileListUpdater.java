package app.core;

import com.renmedor.android.data.model.ConnectionProfile;
import com.renmedor.android.data.model.LicenseTier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * Replaces the profile with the same id in a profile list, or appends it while the list
 * holds fewer than the allowed number of profiles.
 */
public final class ProfileListUpdater extends SuspendLambdaBase implements Function2 {

    public Object items;
    public final ConnectionProfile profile;

    public final int maxCount;

    public final LicenseTier tier;

    public ProfileListUpdater(ConnectionProfile connectionProfile, int i, LicenseTier licenseTier, Continuation continuation) {
        this.profile = connectionProfile;
        this.maxCount = i;
        this.tier = licenseTier;
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        int maxCount = this.maxCount;
        ProfileListUpdater updater = new ProfileListUpdater(profile, maxCount, tier, completion);
        updater.items = value;
        return (Continuation)updater;
    }

    @Override
    public Object invoke(Object list, Object completion) {
        return ((ProfileListUpdater) this.create((List) list, (Continuation) completion)).invokeSuspend(UnitObject.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ArrayList updated = ListUtils.toArrayList((List) this.items);
        Iterator iterator = updated.iterator();

        int index;
        for(index = 0; iterator.hasNext(); ++index) {
            if (((ConnectionProfile)iterator.next()).getId() == this.profile.getId()) {
                break;
            }
        }
        if (index >= updated.size()) {
            index = -1;
        }

        if (index >= 0) {
            updated.set(index, this.profile);
        } else if (updated.size() < this.maxCount) {
            updated.add(this.profile);
        } else {
            LicenseTier licenseTier = this.tier;
            Objects.toString(licenseTier);
        }

        return updated;
    }
}
