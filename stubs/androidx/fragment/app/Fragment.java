// Stand-in for androidx.fragment.app.Fragment (androidx.fragment is not served here): a part of an
// activity's UI. The app uses it as a type only.
package androidx.fragment.app;

public class Fragment {
}
