package helpers;

import android.os.Parcel;

import app.dynamic.wrapper.IObjectWrapper;

public final class ObjectWrapperHelper {
    private ObjectWrapperHelper() {
    }

    /**
     * Reads one binder from the reply as an IObjectWrapper and recycles the reply.
     */
    public static IObjectWrapper fromParcel(Parcel reply) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }
}
