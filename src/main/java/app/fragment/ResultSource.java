/*
 * Supplies result insets as a flow and takes a ResultListener callback.
 */
package app.fragment;

import kotlinx.coroutines.flow.Flow;
import insets.ResultInsets;

public interface ResultSource {

    Flow<ResultInsets> getResults();

    void setListener(ResultListener callback);
}
