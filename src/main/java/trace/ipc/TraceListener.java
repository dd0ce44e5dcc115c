/*
 * Defines a Binder IPC contract for tracking callbacks, covering status, gathering, start and
 * stop, messages, events and a trace-info map lookup. ListenerStub is the receiving side:
 * onTransact checks the interface token, reads arguments in the order the proxy wrote them, calls
 * the matching abstract method and writes a no-exception reply. ListenerProxy is the sending side:
 * it packs each call into a Parcel and waits on a synchronous transact. asInterface chooses
 * between the two, returning the local object in the same process and a proxy otherwise.
 */
package trace.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface TraceListener extends IInterface
{

    public abstract void onStatusChanged(int i)
        throws RemoteException;

    public abstract void onGatherChanged(int i)
        throws RemoteException;

    public abstract void onStartTracking(int i)
        throws RemoteException;

    public abstract void onMessage(byte byte0, String s)
        throws RemoteException;

    public abstract void onEvent(int i, String s)
        throws RemoteException;

    public abstract Map getTraceInfo(long l)
        throws RemoteException;

    public abstract void onStopTracking(int i)
        throws RemoteException;

    /**
     * Subclasses supply the seven callbacks. The constructor registers this object under
     * DESCRIPTOR so that asInterface can find it without going through a proxy.
     */
    public static abstract class ListenerStub extends Binder
        implements TraceListener
    {

        /**
         * Both sides must use this exact token. The proxy writes it first, and the stub's
         * enforceInterface rejects any parcel that carries a different one.
         */
        public static final String DESCRIPTOR = "com.baidu.trace.IListener";
        /**
         * These codes are shared by stub and proxy. Renumbering only one side would route calls to
         * the wrong method; for example, code 5 must mean getTraceInfo on both sides.
         */
        public static final int TRANSACTION_getTraceInfo = 5;
        public static final int TRANSACTION_onEvent = 7;
        public static final int TRANSACTION_onGatherChanged = 4;
        public static final int TRANSACTION_onMessage = 6;
        public static final int TRANSACTION_onStartTracking = 1;
        public static final int TRANSACTION_onStatusChanged = 2;
        public static final int TRANSACTION_onStopTracking = 3;

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
            throws RemoteException
        {
            boolean result;
            // Defaults to true, which tells Binder that the code was handled; only the default
            // branch replaces it.
            result = true;
            switch(code){
            // This is the framework's descriptor query, so it replies with the token and needs no
            // enforceInterface check.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                break;
            case TRANSACTION_onStatusChanged:
                data.enforceInterface(DESCRIPTOR);
                // Reads must match the proxy's write order exactly, because the Parcel is
                // positional.
                int statusType = data.readInt();
                onStatusChanged(statusType);
                reply.writeNoException();
                break;

            case TRANSACTION_onStartTracking:
                data.enforceInterface(DESCRIPTOR);
                int onStartTrackingType = data.readInt();
                onStartTracking(onStartTrackingType);
                reply.writeNoException();
                break;

            case TRANSACTION_onStopTracking:
                data.enforceInterface(DESCRIPTOR);
                int onStopTrackingType = data.readInt();
                onStopTracking(onStopTrackingType);
                reply.writeNoException();
                break;

            case TRANSACTION_onGatherChanged:
                data.enforceInterface(DESCRIPTOR);
                int gatherType = data.readInt();
                onGatherChanged(gatherType);
                reply.writeNoException();
                break;
            case TRANSACTION_getTraceInfo:
                data.enforceInterface(DESCRIPTOR);
                long traceId = data.readLong();
                Map traceInfo = getTraceInfo(traceId);
                // The exception marker goes before the map because the proxy calls readException
                // and then readHashMap; reversing the two would misread the reply.
                reply.writeNoException();
                reply.writeMap(traceInfo);
                break;
            case TRANSACTION_onEvent:
                data.enforceInterface(DESCRIPTOR);
                int eventType = data.readInt();
                String eventMessage = data.readString();
                onEvent(eventType, eventMessage);
                reply.writeNoException();
                break;
            case TRANSACTION_onMessage:
                data.enforceInterface(DESCRIPTOR);
                // Reads the byte and then the string, mirroring the writeByte and writeString
                // order in the proxy's onMessage.
                byte messageType = data.readByte();
                String messageContent = data.readString();
                onMessage(messageType, messageContent);
                reply.writeNoException();
                break;
            default:
                // Unrecognised codes fall through to Binder's own handling, whose return value
                // becomes the result.
                result = super.onTransact(code, data, reply, flags);
                break;
            }
            return result;
        }

        /**
         * Wraps a remote binder. Each call obtains two Parcels, writes the token and then the
         * arguments, and transacts with flags 0, so the caller blocks until the other side
         * replies.
         */
        public static class ListenerProxy
            implements TraceListener
        {

            public IBinder remote;

            @Override
            public IBinder asBinder()
            {
                // Returns the wrapped remote binder rather than this proxy, so callers reach the
                // real endpoint.
                return remote;
            }

            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            @Override
            public void onStatusChanged(int type)
                throws RemoteException
            {
                android.os.Parcel data;
                android.os.Parcel reply;
                data = android.os.Parcel.obtain();
                reply = android.os.Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    // Flags 0 make this a two-way call. readException rethrows any exception that
                    // the stub side wrote into the reply.
                    remote.transact(TRANSACTION_onStatusChanged, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    // Runs even when transact throws, so both pooled Parcels are returned on every
                    // path.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onGatherChanged(int type)
                throws RemoteException
            {
                android.os.Parcel data;
                android.os.Parcel reply;
                data = android.os.Parcel.obtain();
                reply = android.os.Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    remote.transact(TRANSACTION_onGatherChanged, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onStartTracking(int type)
                throws RemoteException
                {
                android.os.Parcel data;
                android.os.Parcel reply;
                data = android.os.Parcel.obtain();
                reply = android.os.Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    remote.transact(TRANSACTION_onStartTracking, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onMessage(byte messageType, String messageContent)
                throws RemoteException
            {
                android.os.Parcel data;
                android.os.Parcel reply;
                data = android.os.Parcel.obtain();
                reply = android.os.Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The byte goes before the string, matching the read order in onTransact.
                    data.writeByte(messageType);
                    data.writeString(messageContent);
                    remote.transact(TRANSACTION_onMessage, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onEvent(int eventType, String eventMessage)
                throws RemoteException
            {
                android.os.Parcel data;
                android.os.Parcel reply;
                data = android.os.Parcel.obtain();
                reply = android.os.Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(eventType);
                    data.writeString(eventMessage);
                    remote.transact(TRANSACTION_onEvent, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Map getTraceInfo(long traceId)
                throws RemoteException
            {
                android.os.Parcel data;
                android.os.Parcel reply;
                data = android.os.Parcel.obtain();
                reply = android.os.Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(traceId);
                    remote.transact(TRANSACTION_getTraceInfo, data, reply, 0);
                    reply.readException();
                    // This class's loader is used to unmarshal the map values. The map is read
                    // before the finally block recycles the reply.
                    return reply.readHashMap(getClass().getClassLoader());
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onStopTracking(int type)
                throws RemoteException
            {
                android.os.Parcel data;
                android.os.Parcel reply;
                data = android.os.Parcel.obtain();
                reply = android.os.Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    remote.transact(TRANSACTION_onStopTracking, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public ListenerProxy(IBinder remote1)
            {
                super();
                remote = remote1;
            }
        }


        public ListenerStub()
        {
            // Lets queryLocalInterface return this object for callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static TraceListener asInterface(IBinder binder)
        {
            // A null binder yields null rather than a proxy around nothing.
            if (binder == null)
            {
                return null;
            }
            IInterface  iInterface = binder.queryLocalInterface(DESCRIPTOR);
            // A local TraceListener is returned directly, avoiding Parcel marshalling.
            if (iInterface != null && (iInterface instanceof TraceListener))
            {
                return (TraceListener) iInterface;
            }
            // No local match, so calls must go over IPC through a new proxy.
            return new ListenerProxy(binder);
        }

    }

}
