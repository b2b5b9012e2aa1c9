/*
 * Common contract for the analytics reporters: one setup call with the host activity, then events
 * with no values, Bundle values or Map values.
 */
package stat;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

public interface StatSdkInterface {
    void initSdk(Activity mainActivity) ;

    void report(String eventKey) ;
    void report(String eventKey, Bundle values) ;

    void report(String eventKey, Map params) ;

}
