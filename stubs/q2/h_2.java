// Adapter: the first commit's obfuscated name for gdx-pay's Offer (served, real com.badlogic.gdx.pay):
// e(type) setType, d(identifier) setIdentifier, both chaining as the real setters do.
package q2;

import com.badlogic.gdx.pay.Offer;

public class h_2 extends Offer {

    public h_2 e(i_2 type) {
        setType(type.type);
        return this;
    }

    public h_2 d(String identifier) {
        setIdentifier(identifier);
        return this;
    }
}
