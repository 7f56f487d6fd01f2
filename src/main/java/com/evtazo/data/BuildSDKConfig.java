/*
 * Collects, as public compile-time string constants, the application identifiers, secrets and keys
 * handed to third-party SDKs.
 */
package com.evtazo.data;

public class BuildSDKConfig {
	public static final String WXPAY_APP_ID = "YOUR_WX_APP_ID";
	public static final String WX_APP_ID = "YOUR_WX_APP_ID";
	public static final String WX_SECRET = "YOUR_WX_SECRET";
	public final static String JD_APP_ID = "YOUR_JD_APP_ID";
	public final static String JD_SECRET = "YOUR_JD_SECRET";

	public final static String QIYU_CUSTOMER_SERVICE_APP_KEY = "YOUR_QIYU_APP_KEY";

	public final static String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";

}
