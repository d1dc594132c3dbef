// Adapter: the first commit's obfuscated name for gdx-pay's PurchaseManager (served, real
// com.badlogic.gdx.pay). The obfuscated members hand on to the real ones: d install, a purchase, b
// purchaseRestore, c getInformation (wrapped as q2.d_2). storeName, installed and dispose get
// defaults, as the first commit's purchase managers do not write them.
package q2;

import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.PurchaseManager;

public interface j_2 extends PurchaseManager {

    default void d(l_2 observer, k_2 config, boolean autoFetchInformation) {
        install(observer, config, autoFetchInformation);
    }

    default void a(String identifier) {
        purchase(identifier);
    }

    default void b() {
        purchaseRestore();
    }

    default d_2 c(String identifier) {
        Information information = getInformation(identifier);
        return information == null ? null : new d_2(information);
    }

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
