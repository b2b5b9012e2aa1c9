/*
 * Payment-update callback whose hook does nothing unless a subclass overrides it.
 */
package pay;

public class PayUpdatedCallback {

    // 支付订单更新时的 回调
    public void onPaymentUpdated(String skuId , int paymentState) { }
}
