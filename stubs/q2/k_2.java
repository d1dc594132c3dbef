// Adapter: the first commit's obfuscated name for gdx-pay's PurchaseManagerConfig (served, real
// com.badlogic.gdx.pay): a(offer) addOffer.
package q2;

import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.PurchaseManagerConfig;

public class k_2 extends PurchaseManagerConfig {

    public void a(Offer offer) {
        addOffer(offer);
    }
}
