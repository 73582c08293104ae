package com.sohu.infonews.kp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 拉活服务之间的接口: 绑定到对方后, 用它取对方的日志名
 */
public interface IRemoteService extends IInterface {

    String getLogTag() throws RemoteException;

    /**
     * The binder a service returns from onBind. A peer in the same process gets the stub itself,
     * one in another process a proxy that calls it through the binder.
     */
    abstract class RemoteServiceStub extends Binder implements IRemoteService {
        private static final String DESCRIPTOR = "com.sohu.infonews.kp.IRemoteService";
        private static final int TRANSACTION_GET_LOG_TAG = IBinder.FIRST_CALL_TRANSACTION;

        public RemoteServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IRemoteService) {
                return (IRemoteService) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_GET_LOG_TAG) {
                data.enforceInterface(DESCRIPTOR);
                String logTag = getLogTag();
                reply.writeNoException();
                reply.writeString(logTag);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IRemoteService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getLogTag() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_GET_LOG_TAG, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
