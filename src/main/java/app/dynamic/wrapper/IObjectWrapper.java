package app.dynamic.wrapper;

import android.os.IBinder;
import android.os.IInterface;

import binder.BinderProxy;
import app.common.binder.BinderStub;

public interface IObjectWrapper extends IInterface {
    /** Local-side IPC implementation stub class. */
    class Stub extends BinderStub implements IObjectWrapper {
        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // This descriptor must match the one given to Proxy and the one used by the remote
            // side. Otherwise queryLocalInterface never finds the local object.
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        /**
         * Cast an IBinder object into a com.google.android.gms.dynamic.IObjectWrapper interface,
         * generating a proxy if needed.
         */
        public static IObjectWrapper asInterface( IBinder binder) {
            // A null binder gives null, not a proxy.
            if (binder == null) {
                return null;
            }
           IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            // A same-process binder returns its own object, so no IPC is needed. Any other binder
            // gets wrapped in a Proxy.
            if (iInterface instanceof IObjectWrapper) {
                return (IObjectWrapper) iInterface;
            }
            return new Proxy(binder);
        }

        public static final class Proxy extends BinderProxy implements IObjectWrapper {
            public Proxy( IBinder remote) {
                super(remote, "com.google.android.gms.dynamic.IObjectWrapper");
            }
        }
    }
}
