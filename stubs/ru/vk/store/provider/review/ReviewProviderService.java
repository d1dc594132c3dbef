// Stand-in for the RuStore store app's review service (another program, not here): a bound service whose
// binder answers the ReviewProvider transactions app.review.IReviewProvider sends (1 launchReviewFlow,
// 2 launchReviewFlowWithParams) by calling the LaunchReviewFlowCallback it was given: onSuccess (1), or
// onError (2) with the code and message a test set through answerWithError.
package ru.vk.store.provider.review;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class ReviewProviderService extends Service {
    public static final String ACTION = "ru.vk.store.provider.review.RemoteReviewFlowProvider";
    private static final String DESCRIPTOR = "ru.vk.store.provider.review.ReviewProvider";
    private static final String CALLBACK_DESCRIPTOR = "ru.vk.store.provider.review.LaunchReviewFlowCallback";

    private static volatile int errorCode;
    private static volatile String errorMessage;

    /** Code 0 lets the review flow finish; any other code is sent to the callback as an error. */
    public static void answerWithError(int code, String message) {
        errorCode = code;
        errorMessage = message;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new ReviewProvider();
    }

    static final class ReviewProvider extends Binder {
        ReviewProvider() {
            attachInterface(null, DESCRIPTOR);
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1 && code != 2) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            if (code == 2 && data.readInt() != 0) {
                Bundle.CREATOR.createFromParcel(data);
            }
            data.readString();
            IBinder callback = data.readStrongBinder();
            Parcel out = Parcel.obtain();
            Parcel in = Parcel.obtain();
            try {
                out.writeInterfaceToken(CALLBACK_DESCRIPTOR);
                if (errorCode == 0) {
                    callback.transact(1, out, in, 0);
                } else {
                    out.writeInt(errorCode);
                    out.writeString(errorMessage);
                    callback.transact(2, out, in, 0);
                }
                in.readException();
            } finally {
                in.recycle();
                out.recycle();
            }
            reply.writeNoException();
            return true;
        }
    }
}
