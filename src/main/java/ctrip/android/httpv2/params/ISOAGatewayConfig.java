package ctrip.android.httpv2.params;

/**
 * Gateway settings an app may hand to CTHTTPClient (setSOAGatewayConfig).
 */
public interface ISOAGatewayConfig {
}
