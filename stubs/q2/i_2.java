// Adapter: the first commit's obfuscated name for gdx-pay's OfferType (served, real
// com.badlogic.gdx.pay, a final enum): each constant names the real type it stands for.
package q2;

import com.badlogic.gdx.pay.OfferType;

public enum i_2 {
    CONSUMABLE(OfferType.CONSUMABLE),
    ENTITLEMENT(OfferType.ENTITLEMENT);

    final OfferType type;

    i_2(OfferType type) {
        this.type = type;
    }
}
