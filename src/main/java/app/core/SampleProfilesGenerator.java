package app.core;

import com.renmedor.android.data.model.ConnectionProfile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * Builds count placeholder profiles. The incoming list is ignored.
 */
public final class SampleProfilesGenerator extends SuspendLambdaBase implements Function2 {
    public final int $count;

    public SampleProfilesGenerator(int i, Continuation continuation) {
        super(2, continuation);
        this.$count = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SampleProfilesGenerator(this.$count, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SampleProfilesGenerator) create((List) obj, (Continuation) obj2)).invokeSuspend(UnitObject.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Ids run from 0 to count-1 and the display number is id + 1, so a count of 3 gives ids 0,
        // 1, 2 numbered 1, 2, 3. A count of zero or less yields an empty list.
        Iterable iterable = RangeUtils.until(0, this.$count);
        Collection collection = new ArrayList(CollectionSizes.sizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            int nextInt = ((IntIterator) it).nextInt();
            collection.add(new ConnectionProfile(nextInt, "Profile " + (nextInt + 1), null, "", "reflector.example", 5300, "N0CALL", "", "", null, 516, null));
        }
        return collection;
    }
}
