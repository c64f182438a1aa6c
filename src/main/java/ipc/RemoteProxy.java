/*
 * Base for client proxies of a remote Binder interface. It holds the remote IBinder and the
 * interface descriptor and builds request parcels headed by that descriptor. Callers fill a parcel
 * from obtainRequestParcel and pass it with a transaction code to one of four transact methods.
 * All four recycle the request parcel; the two that return the reply leave recycling it to the
 * caller.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface {
    public final int variant;
    public final IBinder binder;
    public final String descriptor;

    public RemoteProxy(IBinder binder, String descriptor, int variant) {
        this.variant = variant;
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        switch(this.variant) {
        case 0:
            return this.binder;
        case 1:
            return this.binder;
        default:
            return this.binder;
        }
    }

    /**
     * The interface token is the descriptor, which the receiving side checks before reading the
     * arguments, so it must match the service's descriptor.
     */
    public Parcel obtainRequestParcel() {
        switch(this.variant) {
        case 1: {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(this.descriptor);
            return data;
        }
        default: {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(this.descriptor);
            return data;
        }
        }
    }

    /**
     * Blocks until the remote call returns. readException rethrows any exception the remote side
     * wrote; otherwise the reply is positioned at the result data. A RuntimeException recycles the
     * reply before rethrowing, and checked exceptions escape undeclared through sneakyThrow.
     */
    public Parcel transactForResult(Parcel data, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.binder.transact(code, data, reply, 0);
                reply.readException();
            }
            catch(RuntimeException e) {
                reply.recycle();
                throw e;
            }
            finally {
                data.recycle();
            }
            return reply;
        }
        catch(Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * FLAG_ONEWAY returns without waiting for the remote side, so there is no reply and remote
     * exceptions are not reported.
     */
    public void transactOneway(Parcel data, int code) throws RemoteException {
        try {
            this.binder.transact(code, data, null, IBinder.FLAG_ONEWAY);
        }
        finally {
            data.recycle();
        }
    }

    /**
     * Waits for the call and checks it for a remote exception, then recycles both parcels, so
     * nothing is returned.
     */
    public void transactVoid(Parcel data, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.binder.transact(code, data, reply, 0);
                reply.readException();
            }
            finally {
                data.recycle();
                reply.recycle();
            }
        }
        catch(Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Same flow as transactForResult, but RemoteException is declared instead of being rethrown
     * undeclared.
     */
    public Parcel transactAndRead(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, data, reply, 0);
            reply.readException();
        }
        catch(RuntimeException e) {
            reply.recycle();
            throw e;
        }
        finally {
            data.recycle();
        }
        return reply;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
