/*
 * Receives the review service's result as a binder callback and forwards it to the success or
 * error function of the owning connection. The constructor attaches the interface descriptor so
 * that incoming call transactions can be checked against it. onTransact dispatches on the
 * transaction code: code 1 reports success, and code 2 carries an int error code and a message
 * that are mapped to an SdkException. In both cases the connection is unbound through
 * ServiceConnections after the listener runs. Because onTransact casts this to ReviewFlowCallback,
 * codes 1 and 2 are handled only when the instance is of that type; otherwise the cast throws
 * ClassCastException.
 */
package app.review;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import kotlin.jvm.functions.Function1;

import exception.AdObject;
import exception.RuStoreNotInstalled;
import exception.RuStoreNotSupported;
import exceptions.SdkException;

import kotlin.Unit;

import ru.rustore.sdk.review.errors.RuStoreInvalidReviewInfo;
import ru.rustore.sdk.review.errors.RuStoreRequestLimitReached;
import ru.rustore.sdk.review.errors.RuStoreReviewExists;

public abstract class LaunchReviewFlowCallbackStub extends Binder implements IInterface {
    public LaunchReviewFlowCallbackStub() {
        attachInterface(this, "ru.vk.store.provider.review.LaunchReviewFlowCallback");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only codes in the call range carry a token. Checking it also advances the parcel past
        // the token to the first argument.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface("ru.vk.store.provider.review.LaunchReviewFlowCallback");
        }
        // Interface descriptor query
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString("ru.vk.store.provider.review.LaunchReviewFlowCallback");
            return true;
        } else {
            if (code != 1) {
                if (code != 2) {
                    // Any other code falls to Binder's default handling, which covers the system
                    // transactions.
                    return super.onTransact(code, data, reply, flags);
                } else {
                    // The int code must be read before the string, matching the order the sender
                    // writes them.
                    int errorCode = data.readInt();
                    String message = data.readString();
                    ReviewFlowCallback callback = (ReviewFlowCallback) this;
                    Function1<SdkException, Unit> onError = callback.callbacks.onError;
                    // Map the remote error code to an exception
                    SdkException exception;
                    // The code is mapped as follows: 1001 gives AdObject, 1004 gives
                    // RuStoreNotInstalled, 1005 gives RuStoreNotSupported, and 3001 to 3003 give
                    // the limit, exists and invalid-info errors. Any other code, for example 42
                    // with message "x", becomes a plain SdkException("x").
                    if (errorCode != 1001) {
                        if (errorCode != 1004) {
                            if (errorCode != 1005) {
                                switch (errorCode) {
                                    case 3001:
                                        exception = new RuStoreRequestLimitReached();
                                        break;
                                    case 3002:
                                        exception = new RuStoreReviewExists();
                                        break;
                                    case 3003:
                                        exception = new RuStoreInvalidReviewInfo();
                                        break;
                                    default:
                                        if (message == null) {
                                            // A null message becomes an empty string before it is
                                            // passed to the SdkException constructor.
                                            message = "";
                                        }
                                        exception = new SdkException(message);
                                        break;
                                }
                            } else {
                                exception = new RuStoreNotSupported();
                            }
                        } else {
                            exception = new RuStoreNotInstalled();
                        }
                    } else {

                        exception = new AdObject();
                    }
                    // The listener is notified before the unbind, so its code runs while the
                    // connection is still bound.
                    onError.invoke(exception);
                    LaunchReviewFlowConnection callbacks = callback.callbacks;
                    ServiceConnections.unbind(callbacks.context, callbacks);
                }
            } else {

                ReviewFlowCallback callback = (ReviewFlowCallback) this;
                callback.callbacks.onSuccess.invoke();
                LaunchReviewFlowConnection callbacks = callback.callbacks;
                ServiceConnections.unbind(callbacks.context, callbacks);
            }
            // Writing no exception lets the caller's readException return normally, and returning
            // true marks the transaction as handled.
            reply.writeNoException();
            return true;
        }
    }
}
