package com.Hotel.MinoTro.sender;

import common.android.sender.retrofit2.interceptor.RetNetworkInterceptor;

/**
 * The network interceptor of the app's OkHttp client (RefreshTokenUtil): it runs on real network
 * calls only, and resends a request whose answer is a failure that is not a client error, as
 * RetNetworkInterceptor does (up to three more tries).
 */
public class EBKNetworkInterceptor extends RetNetworkInterceptor {
}
