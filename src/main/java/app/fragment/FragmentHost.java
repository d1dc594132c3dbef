/*
 * Contract to attach a fragment, detach, and observe a fragment's insets as a flow.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

import kotlinx.coroutines.flow.Flow;
import app.insets.HostInsets;

public interface FragmentHost {

    Flow<HostInsets> observe(Fragment fragment);

    void attach(Fragment fragment);

    void detach();
}
