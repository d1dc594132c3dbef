// Adapter: the first commit's obfuscated name for gdx-pay's PurchaseObserver (served, real
// com.badlogic.gdx.pay). The real methods hand on to the obfuscated ones, so an observer written
// under the obfuscated names is a real PurchaseObserver: e handlePurchase and f handleRestore (known
// from their argument types); which of c/g is handleInstall/handlePurchaseCanceled and which of
// a/b/d is which error is a guess (the first commit's observer leaves all five empty).
package q2;

import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;

public interface l_2 extends PurchaseObserver {

    void a(Throwable error);

    void b(Throwable error);

    void c();

    void d(Throwable error);

    void e(m_2 transaction);

    void f(m_2[] transactions);

    void g();

    @Override
    default void handleInstall() {
        c();
    }

    @Override
    default void handleInstallError(Throwable e) {
        a(e);
    }

    @Override
    default void handleRestore(Transaction[] transactions) {
        m_2[] wrapped = new m_2[transactions.length];
        for (int i = 0; i < transactions.length; i++) {
            wrapped[i] = new m_2(transactions[i]);
        }
        f(wrapped);
    }

    @Override
    default void handleRestoreError(Throwable e) {
        b(e);
    }

    @Override
    default void handlePurchase(Transaction transaction) {
        e(new m_2(transaction));
    }

    @Override
    default void handlePurchaseError(Throwable e) {
        d(e);
    }

    @Override
    default void handlePurchaseCanceled() {
        g();
    }
}
