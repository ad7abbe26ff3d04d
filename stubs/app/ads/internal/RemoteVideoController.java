// Stand-in for the Google Mobile Ads internal remote video controller binder interface.
package app.ads.internal;

import android.os.RemoteException;

public interface RemoteVideoController {
    void setVideoLifecycleCallbacks(RemoteVideoCallbacks callbacks) throws RemoteException;
}
