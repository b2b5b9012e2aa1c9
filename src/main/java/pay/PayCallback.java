/*
 * Empty callbacks that PayClient invokes with purchase outcomes; subclasses override the ones they
 * need.
 */
package pay;

public class PayCallback {

    // 支付成功时的 回调
    public void onPaySuccess(int responseCode , int paymentState ) { }
    
    // 支付结果响应码的 回调
    public void responseCode(int responseCode, int paymentState ) { }

    // 支付订单更新时的 回调
    public void onPayUpdated(String skuId , int paymentState ) { }
}
