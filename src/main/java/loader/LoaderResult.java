package loader;

import java.util.ArrayList;

import app.config.AppInfo;

/**
 * One list download as parsed off the main thread. apps is null when the download or the parse
 * failed; the links are empty when the document has none.
 */
public class LoaderResult {
    public final boolean isExtra;
    public final String document;
    public final ArrayList<AppInfo> apps;
    public final String acLink;
    public final String privacyLink;

    public LoaderResult(boolean isExtra, String document, ArrayList<AppInfo> apps, String acLink, String privacyLink) {
        this.isExtra = isExtra;
        this.document = document;
        this.apps = apps;
        this.acLink = acLink;
        this.privacyLink = privacyLink;
    }
}
