package com.ctrip.minotro.common.api;

/**
 * Host of the older web API (MinoTroApi, MinoTroPaymentApi). EbkSenderHandler.updateEnv sets it;
 * until then it holds the production value it sets.
 */
public class ApiConstantValues {

    public static String API_HOST = "https://partner.travel.example/Hotel-Supplier-MinoTroAPP/";
}
