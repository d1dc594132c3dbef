/*
 * Declares the client side of a binder interface for a remote review service, with two calls that
 * each ask the service to launch a review flow. The nested Proxy wraps the service's IBinder and
 * turns each call into a blocking transaction. It writes the interface token and then the
 * arguments in a fixed order, sends transaction code 1 or 2, and reads back any exception the
 * remote side reported. The callback travels as a binder object so the service can call back into
 * this process when the flow ends.
 */
package app.review;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IReviewProvider extends IInterface {
    void launchReviewFlow(String venueCode, LaunchReviewFlowCallback callback) throws RemoteException;

    void launchReviewFlowWithParams(Bundle params, String venueCode, ReviewFlowCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IReviewProvider {
        public static final int NO_TRANSACTION = 0;

        public static final class Proxy implements IReviewProvider {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }



            @Override
            public final void launchReviewFlow(String venueCode, LaunchReviewFlowCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    // The token must be written first; the receiving side checks it before it
                    // reads any argument.
                    data.writeInterfaceToken("ru.vk.store.provider.review.ReviewProvider");
                    data.writeString(venueCode);
                    data.writeStrongInterface(callback);
                    // A flags value of 0 makes this a two-way call that blocks until the service
                    // replies. readException then rethrows any exception the service wrote into
                    // the reply.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public final void launchReviewFlowWithParams(Bundle params, String venueCode, ReviewFlowCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("ru.vk.store.provider.review.ReviewProvider");
                    // The 1 or 0 marker tells the reader whether a Bundle follows, so a null
                    // params writes no Bundle data. The order of marker, Bundle, code and callback
                    // must match what the service reads.
                    if (params != null) {
                        data.writeInt(1);
                        params.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(venueCode);
                    data.writeStrongInterface(callback);
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
