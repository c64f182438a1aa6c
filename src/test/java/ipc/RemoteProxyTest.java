/*
 * RemoteProxy is exercised against a Binder in the same process, so a transaction goes straight to
 * Doubler.onTransact. Doubler enforces DESCRIPTOR on each request. requestAndReply therefore
 * passes only if obtainRequestParcel's parcel carries that interface token. One test checks a
 * doubled number in the reply, and the other checks that an exception written by the remote side
 * reaches the caller.
 */
package ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Binder;
import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteProxyTest {
    /**
     * Both the proxy and Doubler use this interface token.
     */
    static final String DESCRIPTOR = "test.Doubler";

    /** The remote side: checks the token, doubles the number (code 1) or reports an exception (code 2). */
    static final class Doubler extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // A request without this token makes enforceInterface throw.
            data.enforceInterface(DESCRIPTOR);
            if (code == 2) {
                // writeException puts the exception into the reply; Parcel.readException rethrows
                // it on the caller's side.
                reply.writeException(new IllegalStateException("refused"));
                return true;
            }
            int n = data.readInt();
            // The no-exception header must come before the result, so the caller can read it
            // first.
            reply.writeNoException();
            reply.writeInt(n * 2);
            return true;
        }
    }

    static final class Proxy extends RemoteProxy {
        Proxy() {
            super(new Doubler(), DESCRIPTOR, 0);
        }
    }

    @Test
    public void requestAndReply() {
        Proxy proxy = new Proxy();
        Parcel data = proxy.obtainRequestParcel();
        data.writeInt(21);
        // The reply is positioned past the exception header, so readInt gives 21 × 2 = 42.
        Parcel reply = proxy.transactForResult(data, 1);
        assertEquals(42, reply.readInt());
        // The reply parcel is handed back to the pool when done.
        reply.recycle();
    }

    @Test
    public void remoteExceptionReachesCaller() {
        Proxy proxy = new Proxy();
        // Code 2 takes the exception branch, and the IllegalStateException thrown keeps its
        // message.
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> proxy.transactForResult(proxy.obtainRequestParcel(), 2));
        assertEquals("refused", e.getMessage());
    }
}
