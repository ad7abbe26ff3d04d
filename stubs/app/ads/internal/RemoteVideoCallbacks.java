// Stand-in for the Google Mobile Ads internal adapter that forwards remote video events.
package app.ads.internal;

import app.ads.common.VideoController;

public class RemoteVideoCallbacks {
    public final VideoController.VideoLifecycleCallbacks callbacks;

    public RemoteVideoCallbacks(VideoController.VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void onVideoStart() {
        callbacks.onVideoStart();
    }

    public void onVideoEnd() {
        callbacks.onVideoEnd();
    }

    public void onVideoMute() {
        callbacks.onVideoMute();
    }
}
