/*
 * Callers subclass this and pass it to an ad load. Either handler may stay empty.
 */
package ad;

/**
 * Load result of an ad, with empty handlers, so subclasses override only the events they need.
 */
public class AdLoadCallback {
    public void onSuccess(String id) {
    }
    public void onFail(String id, int errCode) {
    }
}
