/*
 * Callback contract: implementers receive a LoaderResult through onResult.
 */
package app.callbacks;

import loader.LoaderResult;

public interface ResultCallback {
    void onResult(LoaderResult result);
}
