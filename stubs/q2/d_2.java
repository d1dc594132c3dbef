// Adapter: the first commit's obfuscated name for gdx-pay's Information (served, real
// com.badlogic.gdx.pay, a final class, so this wraps one): a() getLocalPricing, b()
// getPriceCurrencyCode, h the UNAVAILABLE information. Equal when the wrapped ones are.
package q2;

import com.badlogic.gdx.pay.Information;

public final class d_2 {

    public static final d_2 h = new d_2(Information.UNAVAILABLE);

    private final Information information;

    public d_2(Information information) {
        this.information = information;
    }

    public String a() {
        return information.getLocalPricing();
    }

    public String b() {
        return information.getPriceCurrencyCode();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof d_2 && information.equals(((d_2) o).information);
    }

    @Override
    public int hashCode() {
        return information.hashCode();
    }
}
