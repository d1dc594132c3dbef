package app.game;

import com.badlogic.gdx.pay.Transaction;

import ru.rustore.sdk.billingclient.model.purchase.PaymentResult;

/**
 * Converts RuStore results into gdx-pay Transactions. Both constructors set the identifier, the
 * order id, and the purchase id as the request id.
 */
public class PurchaseMapper {

    private Transaction purchase;
    private PaymentResult.Success successResult;

    public PurchaseMapper(PaymentResult result) {
        // Only PaymentResult.Success is accepted. Any other subtype fails this cast.
        this.successResult = (PaymentResult.Success) result;
        this.fillPurchase();
    }

    /** Fills the transaction from the payment result returned after making a purchase */
    private void fillPurchase() {
        purchase = new Transaction();
        purchase.setIdentifier(successResult.getProductId());
        purchase.setOrderId(successResult.getOrderId());
        purchase.setRequestId(successResult.getPurchaseId());
    }

    /** Creates the transaction from a purchase returned by the API */
    public PurchaseMapper(ru.rustore.sdk.billingclient.model.purchase.Purchase result) {
        this.purchase = new Transaction();
        purchase.setIdentifier(result.getProductId());
        purchase.setOrderId(result.getOrderId());
        purchase.setRequestId(result.getPurchaseId());
    }

    public Transaction getTransaction() {return purchase;}
}
