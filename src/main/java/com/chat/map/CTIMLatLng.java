package com.chat.map;

public class CTIMLatLng {
}
