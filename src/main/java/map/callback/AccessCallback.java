/*
 * Receives the outcome of AccessChecker.requestAccess: an AccessResult through onAccess, or a
 * readable message through onError.
 */
package map.callback;

import map.access.AccessResult;

public interface AccessCallback {
    void onAccess(AccessResult accessResult );
    void onError(String error);
}
