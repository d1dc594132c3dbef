// Stand-in for CAS's banner view, c4.b_2 (obfuscated, not served here): a view that shows the banner
// of its manager. With autoload on and banners enabled it loads at once, then reports the banner
// presented, through its listener.
package c4;

import android.app.Activity;
import android.widget.FrameLayout;

import app.ads.h_2;
import app.ads.i_2;
import app.ads.p_2;

public class b_2 extends FrameLayout {

    private final p_2 manager;
    private i_2 listener;

    public b_2(Activity activity, p_2 manager) {
        super(activity);
        this.manager = manager;
    }

    public void setAdListener(i_2 listener) {
        this.listener = listener;
    }

    public void setAutoloadEnabled(boolean enabled) {
        if (enabled && manager.isEnabled(h_2.Banner) && listener != null) {
            listener.a(this);
            listener.d(this, manager.impression(h_2.Banner));
        }
    }
}
