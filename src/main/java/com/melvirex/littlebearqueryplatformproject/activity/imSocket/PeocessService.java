/*
 * Declares a Binder interface with one remote call that returns a string, plus an abstract
 * server-side Stub that subclasses must complete by implementing getServiceInfo. The Stub
 * registers itself under DESCRIPTOR when built and dispatches incoming transactions in onTransact:
 * a descriptor query is answered with DESCRIPTOR, and the getServiceInfo code runs the subclass
 * method and writes its string back. Every other code goes to Binder's default handling.
 */
package com.melvirex.littlebearqueryplatformproject.activity.imSocket;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PeocessService extends IInterface {

    abstract class Stub extends Binder implements PeocessService {
        private static final String DESCRIPTOR = "com.melvirex.littlebearqueryplatformproject.activity.imSocket.PeocessService";//接口描述符
        static final int TRANSACTION_getServiceInfo = (IBinder.FIRST_CALL_TRANSACTION + 0);//获取服务信息的事务码

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override public IBinder asBinder() {
            return this;
        }

        //分发远程调用
        @Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {

                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_getServiceInfo:
                    // enforceInterface rejects a parcel whose leading interface token is not
                    // DESCRIPTOR, so a caller must write this exact descriptor before sending this
                    // transaction code.
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getServiceInfo();
                    // The no-exception marker is written before the string so the reading side can
                    // check for a remote exception first and then read the result.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

    }

    // 取得PeocessService服务的信息
    String getServiceInfo() throws RemoteException;
}
