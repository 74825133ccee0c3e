package ctrip.android.imkit.receiver;

public class NetworkConnectReceiver {
}
