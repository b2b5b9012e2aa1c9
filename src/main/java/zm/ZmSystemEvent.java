/*
 * Event names that SystemBridge sends under the NativeSystem domain.
 */
package zm;

public interface ZmSystemEvent {
	public final static String NATIVE_SYSTEM_ONSHOW					= "native_system_onshow";
	public final static String NATIVE_SYSTEM_ONHIDE					= "native_system_onhide";
}
