// Stand-in for Meizu Push: not the vendor's code; a status the receiver is handed (never, here).
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus {
}
