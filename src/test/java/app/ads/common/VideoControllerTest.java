/*
 * Checks that VideoController replays stored lifecycle callbacks to each newly set remote
 * controller, forwards later ones to the current remote, and keeps them when that remote throws;
 * also that VideoOptions copies the three remote flags. got records each callbacks object a remote
 * receives, so a, b, b traces replay, forward, replay.
 */
package app.ads.common;

import static org.junit.Assert.*;

import android.os.RemoteException;
import app.ads.common.VideoController.VideoLifecycleCallbacks;
import app.ads.internal.RemoteVideoOptions;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class VideoControllerTest {
    @Test
    public void callbacksAreReplayedForwardedAndKeptOnFailure() {
        VideoController c = new VideoController();
        List<Object> got = new ArrayList<>();
        VideoLifecycleCallbacks a = new VideoLifecycleCallbacks(), b = new VideoLifecycleCallbacks();
        c.setVideoCallbacks(a);
        c.setRemoteVideoController(x -> {
            got.add(x.callbacks);
            throw new RemoteException();
        });
        c.setVideoCallbacks(b);
        try {
            // Null is refused with NullPointerException and does not replace b, which the second
            // remote then receives on replay.
            c.setVideoCallbacks(null);
            fail();
        } catch (NullPointerException expected) {
        }
        c.setRemoteVideoController(x -> got.add(x.callbacks));
        assertEquals(Arrays.asList(a, b, b), got);
    }

    @Test
    public void videoOptionsTakeRemoteFlags() {
        VideoOptions o = new VideoOptions(new RemoteVideoOptions(true, false, true));
        assertTrue(o.startMuted && !o.customControlsRequested && o.clickToExpandRequested);
        o = new VideoOptions(new RemoteVideoOptions(false, true, false));
        assertTrue(!o.startMuted && o.customControlsRequested && !o.clickToExpandRequested);
    }
}
