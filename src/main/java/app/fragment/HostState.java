/*
 * Read-only view of a current Theme plus ready and enabled flags.
 */
package app.fragment;

import app.insets.Theme;

public interface HostState {

    Theme getState();

    boolean isReady();

    boolean isEnabled();
}
