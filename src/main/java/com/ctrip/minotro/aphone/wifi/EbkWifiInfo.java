package com.ctrip.minotro.aphone.wifi;

/**
 * Plain holder for a Wi-Fi network's SSID, password, connection flag and network id.
 */
public class EbkWifiInfo {

	public String ssid;
	public String password;
	public boolean connected;

	public int networkId;

}
