/*
 * Parcelable result callback that can be passed to another process. An instance built with a
 * Handler is the local end: dispatchResult either posts handleResult to that handler or, with no
 * handler, calls it directly on the caller's thread. Writing it to a parcel hands out the binder
 * of a RemoteResultReceiver, created lazily and only once. The copy read back from the parcel is a
 * remote end: its dispatchResult calls that receiver, which routes the result back into the
 * original instance's handleResult. Subclasses override handleResult to act on results.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public class ResultDispatcher implements Parcelable {
    public static final Parcelable.Creator<ResultDispatcher> CREATOR = new Parcelable.Creator() { // from class: app.core.ResultDispatcher.1
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            return new ResultDispatcher(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new ResultDispatcher[i];
        }
    };
    /**
     * Always null on instances read from a parcel; on the local end, a null handler means results
     * are delivered synchronously.
     */
    public final Handler handler;
    /**
     * True only for the Handler constructor; it chooses between delivering results here and
     * forwarding them through remoteReceiver.
     */
    public final boolean localDispatch;
    /**
     * On the local end this holds the receiver handed out when parceling; on a remote end it holds
     * the receiver read from the parcel, or null if that binder was null.
     */
    public ResultReceiverInterface remoteReceiver;

    public class ResultRunnable implements Runnable {
        public final int code;
        public final Bundle data;

        public ResultRunnable(int i, Bundle bundle) {
            this.code = i;
            this.data = bundle;
        }

        @Override // java.lang.Runnable
        public final void run() {
            ResultDispatcher.this.handleResult(this.code, this.data);
        }
    }

    /**
     * Binder-side receiver for the local end: each incoming result reaches the enclosing
     * dispatcher's handleResult, on its handler when one is set.
     */
    public class RemoteResultReceiver extends ResultReceiverStub {
        public RemoteResultReceiver() {
        }

        @Override // app.core.ResultReceiverInterface
        public final void onResult(int i, Bundle bundle) {
            ResultDispatcher resultDispatcher = ResultDispatcher.this;
            Handler handler = resultDispatcher.handler;
            if (handler != null) {
                handler.post(resultDispatcher.new ResultRunnable(i, bundle));
            } else {
                resultDispatcher.handleResult(i, bundle);
            }
        }
    }

    public ResultDispatcher(Handler handler) {
        this.localDispatch = true;
        this.handler = handler;
    }

    /**
     * Runs on the handler's thread when a handler was given; otherwise it runs on whichever thread
     * dispatched or received the result.
     */
    public void handleResult(int i, Bundle bundle) {
    }

    public final void dispatchResult(int i, Bundle bundle) {
        if (this.localDispatch) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.post(new ResultRunnable(i, bundle));
                return;
            } else {
                handleResult(i, bundle);
                return;
            }
        }
        ResultReceiverInterface resultReceiverInterface = this.remoteReceiver;
        if (resultReceiverInterface != null) {
            try {
                // A RemoteException, such as one raised when the receiving process has died, is
                // swallowed, so that result is dropped without any error.
                resultReceiverInterface.onResult(i, bundle);
            } catch (RemoteException unused) {
            }
        }
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Synchronized so that concurrent writes share one receiver instead of each creating its
        // own binder.
        synchronized (this) {
            if (this.remoteReceiver == null) {
                this.remoteReceiver = new RemoteResultReceiver();
            }
            parcel.writeStrongBinder(this.remoteReceiver.asBinder());
        }
    }

    public ResultDispatcher(Parcel parcel) {
        this.localDispatch = false;
        ResultReceiverInterface receiver = null;
        this.handler = null;
        IBinder binder = parcel.readStrongBinder();
        int transactionCode = ResultReceiverStub.TRANSACTION_RESULT;
        // A null binder leaves remoteReceiver null, and dispatchResult on this copy then does
        // nothing.
        if (binder != null) {
            // Use the local implementation when in the same process, otherwise wrap the binder in a proxy
            IInterface localInterface = binder.queryLocalInterface(ResultReceiverInterface.DESCRIPTOR);
            receiver = localInterface != null && localInterface instanceof ResultReceiverInterface
                    ? (ResultReceiverInterface) localInterface
                    : new ResultReceiverStub.Proxy(binder);
        }
        this.remoteReceiver = receiver;
    }
}
