// Adapter: the first commit's obfuscated name for gdx-pay's PurchaseManager (served, real
// com.badlogic.gdx.pay), which BillingManager implements. storeName, installed and dispose get
// defaults, as BillingManager does not write dispose.
package q2;

import com.badlogic.gdx.pay.PurchaseManager;

public interface j_2 extends PurchaseManager {

    @Override
    default String storeName() {
        return getClass().getName();
    }

    @Override
    default boolean installed() {
        return true;
    }

    @Override
    default void dispose() {
    }
}
