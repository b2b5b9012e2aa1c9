/*
 * Tests PayBridge's purchase, record and SKU-detail calls against the billing stub. Its store
 * answers unpaid and owns nothing unless testPay or testOwn says otherwise. Outcomes are read as
 * NativePay events, whose codes are billing response codes and whose states are purchase states.
 */
package zm;

import static demo.Launcher.event;
import static demo.Launcher.launch;
import static demo.Launcher.logs;
import static demo.Launcher.scripts;
import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayBridgeTest {
	private static String requested(int code, int state) {
		// code is the billing response code and state the purchase state. For example, a cancelled
		// flow gives code 1 with state 0.
		return event("NativePay", "native_pay_onRequestPayment", "{\"code\":" + code + ",\"state\":" + state + "}");
	}

	private static String records(String records) {
		// records is a comma-separated list of sku:state pairs, which is empty when nothing is
		// owned.
		return event("NativePay", "native_pay_onGetPaymentRecord", "{\"records\":\"" + records + "\"}");
	}

	@Test
	public void unpaidRequestIsCancelledAndLeavesNoRecord() {
		launch();
		PayBridge.addPaymentUpdatedListener();
		PayBridge.requestPayment("gem_1");
		scripts();
		PayBridge.getPaymentRecord();
		// A cancelled flow gives code 1 with state 0, and leaves nothing owned.
		assertEquals(Arrays.asList(requested(1, 0), records("")), scripts());
	}

	@Test
	public void paidPurchaseIsReportedAndConsumedAndPendingOneIsReported() {
		launch();
		// Set before the request so the flow ends with a PURCHASED purchase.
		BillingClient.testPay(Purchase.PurchaseState.PURCHASED);
		PayBridge.addPaymentUpdatedListener();
		PayBridge.requestPayment("gem_1");
		scripts();
		PayBridge.getPaymentRecord();
		// The paid gem_1 was consumed after being reported, so the record comes back empty.
		scripts();
		BillingClient.testPay(Purchase.PurchaseState.PENDING);
		PayBridge.requestPayment("gem_2");
		// The paid flow gives code 0 with state 1 plus an update event for gem_1. The pending flow
		// gives code 0 with state 2.
		assertEquals(Arrays.asList(requested(0, 1),
				event("NativePay", "native_pay_onPaymentUpdated", "{\"skuId\":\"gem_1\",\"state\":1}"),
				records(""), requested(0, 2)), scripts());
	}

	@Test
	public void alreadyOwnedItemIsReportedWithItsCodeAndConsumed() {
		launch();
		// An owned PURCHASED gem_1 makes the flow answer code 7. PayBridge still reports state 1
		// and consumes the purchase, so no record remains.
		BillingClient.testOwn("gem_1", Purchase.PurchaseState.PURCHASED);
		PayBridge.requestPayment("gem_1");
		scripts();
		PayBridge.getPaymentRecord();
		assertEquals(Arrays.asList(requested(7, 1), records("")), scripts());
	}

	@Test
	public void detailsAreCachedForTheNextPayment() {
		launch();
		// Details for a and b are fetched once and cached. The payment for a therefore launches
		// without a second query.
		PayBridge.getDetails("a,b");
		scripts();
		PayBridge.requestPayment("a");
		scripts();
		// queryPurchases entries come from resume, so they are filtered out, leaving only the
		// detail query and the flow.
		assertEquals(Arrays.asList("querySkuDetails [a, b]", "launchBillingFlow a"), logs("BillingClient").stream()
				.filter(log -> !log.startsWith("queryPurchases")).collect(Collectors.toList()));
	}

	@Test
	public void paymentRecordListsEachSkuWithItsState() {
		launch();
		BillingClient.testOwn("a", Purchase.PurchaseState.PURCHASED);
		BillingClient.testOwn("b", Purchase.PurchaseState.PENDING);
		PayBridge.getPaymentRecord();
		// Each sku appears with its state, 1 for purchased and 2 for pending, here in the order
		// they were owned.
		assertEquals(Arrays.asList(records("a:1,b:2")), scripts());
	}
}
