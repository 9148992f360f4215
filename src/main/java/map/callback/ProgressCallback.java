/*
 * Listener that receives integer progress updates and then a completion signal.
 */
package map.callback;

public interface ProgressCallback {

    void onProgress(int progress);
    void onComplete();
}
