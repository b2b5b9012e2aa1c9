/*
 * Empty callbacks that subclasses override to receive purchase records and payment results.
 */
package pay;

public class PayBridgeCallback {

    // 查询支付订单时的 回调
    public void onGetPaymentRecord(String record) { }

    // 发起支付订单时的 回调
    public void onRequestPayment(int responseCode , int paymentState ) { }
}
