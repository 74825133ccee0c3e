package com.ctrip.ibu.localization.cfg

/**
 * The host's own storage for the unit and time-format preferences. When the configuration has one,
 * I10nStoreManager reads and writes through it instead of its SharedPreferences; each call names
 * the store and the key, and a read answers defaultValue when nothing is stored.
 */
interface StorageHandler {
    /**
     * Reads return a non-null String; defaultValue stands in whenever the key is unset.
     */
    fun readTemperatureUnit(storeName: String, key: String, defaultValue: String): String

    fun readTimeFormat(storeName: String, key: String, defaultValue: String): String

    fun readMeasurementUnit(storeName: String, key: String, defaultValue: String): String

    /**
     * Writes accept null; what a null value means is left to the host.
     */
    fun writeTemperatureUnit(storeName: String, key: String, value: String?)

    fun writeTimeFormat(storeName: String, key: String, value: String?)

    fun writeMeasurementUnit(storeName: String, key: String, value: String?)
}
