package com.ctrip.minotro.aphone.wifi;

/**
 * Plain holder for a Wi-Fi network's SSID, BSSID, signal level (0-3), encryption flag, password,
 * connection flag and network id.
 */
public class EbkWifiInfo {

	public String ssid;
	public String bssid;
	public int signalLevel;
	public boolean encrypted;
	public String password;
	public boolean connected;

	public int networkId;

}
