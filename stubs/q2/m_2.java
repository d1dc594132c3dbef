// Adapter: the first commit's obfuscated name for gdx-pay's Transaction (served, real
// com.badlogic.gdx.pay, a final class, so this wraps one): a() getIdentifier.
package q2;

import com.badlogic.gdx.pay.Transaction;

public final class m_2 {

    private final Transaction transaction;

    public m_2(Transaction transaction) {
        this.transaction = transaction;
    }

    public String a() {
        return transaction.getIdentifier();
    }
}
