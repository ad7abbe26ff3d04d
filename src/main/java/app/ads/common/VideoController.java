package app.ads.common;

import android.os.RemoteException;

import javax.annotation.concurrent.GuardedBy;

import app.ads.internal.RemoteVideoController;

/**
 * Holds the video lifecycle callbacks and hands them to a remote controller. Callbacks set before
 * the remote controller exists are kept and forwarded once it is attached.
 */
public final class VideoController {

    /** Object used for synchronization on this instance. */
    public final Object lock;

    /** The underlying {@link RemoteVideoController}. */
    @GuardedBy("lock")
    public RemoteVideoController remoteVideoController;

    /**
     * The current {@link VideoLifecycleCallbacks}. This will be {@code null} if none has been set.
     */
    @GuardedBy("lock")
    public VideoLifecycleCallbacks videoLifecycleCallbacks;

    /** Creates a {@link VideoController}. */
    public VideoController() {
        this.lock = new Object();
    }

    /**
     * Sets the {@link VideoLifecycleCallbacks} for this {@link VideoController} and forwards them
     * to the remote controller, if one is set. The callbacks may not be {@code null}.
     */
    public final void setVideoCallbacks( final VideoLifecycleCallbacks callbacks) {
        Checks.checkNotNull(callbacks, "VideoLifecycleCallbacks may not be null.");
        // Storing and forwarding happen under one lock, so a concurrent setRemoteVideoController
        // cannot see the new callbacks without also forwarding them.
        synchronized (lock) {
            this.videoLifecycleCallbacks = callbacks;
            // No remote controller yet: the callbacks stay stored and are replayed by
            // setRemoteVideoController.
            if (remoteVideoController == null) {
                return;
            }
            try {
                // Each call wraps the callbacks in a new remote adapter.
                remoteVideoController.setVideoLifecycleCallbacks(new app.ads.internal.RemoteVideoCallbacks(callbacks));
            } catch ( RemoteException e) {
                // The remote call failed; the callbacks stay stored locally.
            }
        }
    }

    /**
     * Associates this {@link VideoController} with the remote object, and replays callbacks as
     * required.
     */
    public final void setRemoteVideoController(
             final RemoteVideoController controller) {
        synchronized (lock) {
            this.remoteVideoController = controller;
            // Calling setVideoCallbacks while already holding lock works because Java monitors are
            // reentrant. A null controller just stores the callbacks again.
            if (videoLifecycleCallbacks != null) {
                // Replay callbacks.
                setVideoCallbacks(videoLifecycleCallbacks);
            }
        }
    }

    /**
     * Returns the associated {@link RemoteVideoController} object for this {@link VideoController}.
     */
    public final  RemoteVideoController getRemoteVideoController() {
        // The read is synchronized so callers see the latest controller set from another thread.
        synchronized (lock) {
            return remoteVideoController;
        }
    }

    /**
     * Base class for the video lifecycle callbacks. Clients subclass this and override the
     * callback methods they need.
     */
    public static class VideoLifecycleCallbacks {

        public void onVideoStart() {}

        public void onVideoEnd() {}

        public void onVideoMute() {}
    }
}
