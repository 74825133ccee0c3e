package ctrip.business.util;

/**
 * How a business request is encoded: the module handlers' own form, or one of the forms sent to
 * the server directly (protobuf JSON, SOTP JSON, JSON).
 */
public enum CommEncodingType {
    /**
     * Each value's name is its identity, so renaming one changes what name() and valueOf give.
     */
    Normal,
    PBJson,
    SotpJson,
    Json
}
