package app.ads.common;

import app.ads.internal.RemoteVideoOptions;

/** Some common parameters used to configure embedded video. */
public final class VideoOptions {

    public final boolean startMuted;

    public final boolean customControlsRequested;

    public final boolean clickToExpandRequested;

    /**
     * The builder is not read here. Instances built this way always start muted, with custom
     * controls and click-to-expand both off.
     */
    public VideoOptions(Builder builder) {
        this.startMuted = true;
        this.customControlsRequested = false;
        this.clickToExpandRequested = false;
    }

    /**
     * Creates the options from a {@link RemoteVideoOptions} object.
     */
    public VideoOptions( RemoteVideoOptions remoteVideoOptions) {
        this.startMuted = remoteVideoOptions.startMuted;
        this.customControlsRequested = remoteVideoOptions.customControlsRequested;
        this.clickToExpandRequested = remoteVideoOptions.clickToExpandRequested;
    }

    /**
     * Builder for constructing {@link VideoOptions} instances.
     */
    public static final class Builder {
    }
}
