package binder;

import android.os.IInterface;
import android.os.Parcel;

public final class ParcelUtils {
    private ParcelUtils() {
    }

    /**
     * Writes the wrapper's binder, or a null binder for a null wrapper.
     */
    public static void writeWrapper(Parcel data, IInterface wrapper) {
        data.writeStrongBinder(wrapper == null ? null : wrapper.asBinder());
    }
}
