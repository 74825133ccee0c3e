package ctrip.android.pushsdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of {@link PushService}: the app process ({@link PushSDK}) configures the push
 * service process through it. Written out in the form the aidl tool gives.
 */
public interface PushInterface extends IInterface {

    void setEnv(int envType, String host, String appid, String acid) throws RemoteException;

    void setServerConfig(String serverIP, int serverPort) throws RemoteException;

    void registerApp(String appID, String acid) throws RemoteException;

    void registerNotification(String channelID, String channelName, String channelDescription) throws RemoteException;

    void reportApp(String serverAddress, String ackMsg) throws RemoteException;

    void enableLog(boolean enabled) throws RemoteException;

    /** Service side: decodes calls arriving through the binder. */
    abstract class Stub extends Binder implements PushInterface {
        private static final String DESCRIPTOR = "ctrip.android.pushsdk.PushInterface";
        /**
         * These codes are shared by Stub and Proxy. Both sides must use the same number for each
         * call.
         */
        static final int TRANSACTION_setEnv = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_setServerConfig = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_registerApp = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_registerNotification = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_reportApp = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_enableLog = IBinder.FIRST_CALL_TRANSACTION + 5;

        public Stub() {
            // Registers this stub so that queryLocalInterface finds it within the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object when the binder lives in this process, else a proxy that calls it. */
        public static PushInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process, calls go straight to the object without parcels.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof PushInterface) {
                return (PushInterface) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // This answers the binder's own query for the interface name.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_setEnv:
                    // Checks the token written by writeInterfaceToken in the Proxy. The reads
                    // below must follow the exact order and types the Proxy wrote.
                    data.enforceInterface(DESCRIPTOR);
                    setEnv(data.readInt(), data.readString(), data.readString(), data.readString());
                    break;
                case TRANSACTION_setServerConfig:
                    data.enforceInterface(DESCRIPTOR);
                    setServerConfig(data.readString(), data.readInt());
                    break;
                case TRANSACTION_registerApp:
                    data.enforceInterface(DESCRIPTOR);
                    registerApp(data.readString(), data.readString());
                    break;
                case TRANSACTION_registerNotification:
                    data.enforceInterface(DESCRIPTOR);
                    registerNotification(data.readString(), data.readString(), data.readString());
                    break;
                case TRANSACTION_reportApp:
                    data.enforceInterface(DESCRIPTOR);
                    reportApp(data.readString(), data.readString());
                    break;
                case TRANSACTION_enableLog:
                    data.enforceInterface(DESCRIPTOR);
                    // A boolean travels as an int: nonzero means true.
                    enableLog(data.readInt() != 0);
                    break;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
            // An empty success reply. On the Proxy side, readException reads it and returns
            // normally.
            reply.writeNoException();
            return true;
        }

        /** Client side: writes each call into a parcel and sends it to the service. */
        private static class Proxy implements PushInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private void call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    // Flags 0 makes the call wait for the service's reply, unlike a one-way call.
                    remote.transact(code, data, reply, 0);
                    // An exception thrown in the service is rethrown here, in the caller.
                    reply.readException();
                } finally {
                    reply.recycle();
                    // The request parcel is recycled here too, so callers must not use it after
                    // call().
                    data.recycle();
                }
            }

            private Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public void setEnv(int envType, String host, String appid, String acid) throws RemoteException {
                Parcel data = start();
                data.writeInt(envType);
                data.writeString(host);
                data.writeString(appid);
                data.writeString(acid);
                call(TRANSACTION_setEnv, data);
            }

            @Override
            public void setServerConfig(String serverIP, int serverPort) throws RemoteException {
                Parcel data = start();
                data.writeString(serverIP);
                data.writeInt(serverPort);
                call(TRANSACTION_setServerConfig, data);
            }

            @Override
            public void registerApp(String appID, String acid) throws RemoteException {
                Parcel data = start();
                data.writeString(appID);
                data.writeString(acid);
                call(TRANSACTION_registerApp, data);
            }

            @Override
            public void registerNotification(String channelID, String channelName, String channelDescription) throws RemoteException {
                Parcel data = start();
                data.writeString(channelID);
                data.writeString(channelName);
                data.writeString(channelDescription);
                call(TRANSACTION_registerNotification, data);
            }

            @Override
            public void reportApp(String serverAddress, String ackMsg) throws RemoteException {
                Parcel data = start();
                data.writeString(serverAddress);
                data.writeString(ackMsg);
                call(TRANSACTION_reportApp, data);
            }

            @Override
            public void enableLog(boolean enabled) throws RemoteException {
                Parcel data = start();
                data.writeInt(enabled ? 1 : 0);
                call(TRANSACTION_enableLog, data);
            }
        }
    }
}
