/*
 * XMPP TCP connection that chooses its own server address and reports how long each connect
 * attempt takes. Before connecting, populateHostAddresses takes host and port from the XMPP
 * config, or falls back to a DNS service lookup when no host is set. A port of 0 is replaced by
 * the highest-weighted port in portWeights. downPortWeight halves the weight of the port in use,
 * which feeds the next getGoodPort choice, and connectInternal reports timing, host, port and
 * outcome to the socket listener when one is set.
 */
package ctrip.android.imlib.sdk.communication.xmpp;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.config.IMXmppConfig;
import ctrip.android.imlib.sdk.db.util.IMLogger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smack.util.DNSUtil;
import org.jivesoftware.smack.util.dns.HostAddress;

public class IMXMPPTcpConnection extends XMPPTCPConnection {

    private IMLogger logger = IMLogger.getLogger(IMXMPPTcpConnection.class);
    /**
     * Per-instance port weights, seeded by a double-brace initializer with 8080 at
     * Integer.MAX_VALUE; only ports in this map can be chosen or lowered.
     */
    protected final Map<Integer, Integer> portWeights = new HashMap<Integer, Integer>() {
        {
            AppMethodBeat.i(11894);

            put(8080, Integer.MAX_VALUE);

            AppMethodBeat.o(11894);
        }
    };

    private int getGoodPort() {

        AppMethodBeat.i(11902);
        logger.e("getGoodPort");

        // Starting at weight 0 with a strict > means a port whose weight reaches 0 is never
        // picked, and with every weight at 0 the result is 0. Halving 8080 from Integer.MAX_VALUE
        // takes 31 downPortWeight calls to get there.
        int goodPort = 0, weight = 0;

        for (Integer port : portWeights.keySet()) {
            if (portWeights.get(port) > weight) {
                weight = portWeights.get(port);
                goodPort = port;
            }
        }

        AppMethodBeat.o(11902);
        return goodPort;
    }

    public IMXMPPTcpConnection(XMPPTCPConnectionConfiguration config) {
        super(config);
        // Registers IMStanza's provider as each connection is built, before any connect.
        IMStanza.registerProvider();
    }

    private SocketListener socketListener;

    /** Gets the measurements of this connection's socket. */
    public void setSocketListener(SocketListener listener) {
        this.socketListener = listener;
    }

    /** Lowers the weight of the port in use after a send failed on it, so another port may be tried. */
    public void downPortWeight() {
        int port = getPort();
        // Null for a port not in the map, such as a non-zero configured port, so nothing changes
        // then.
        Integer weight = portWeights.get(port);
        if (weight != null && weight > 0) {
            portWeights.put(port, weight / 2);
        }
    }

    /** Connects, and gives the socket listener the time the connection took (ms). */
    @Override
    protected void connectInternal() throws SmackException, IOException, XMPPException, InterruptedException {
        long start = System.currentTimeMillis();
        // Stays false when super throws, so the finally block reports failed attempts too while
        // the exception still propagates.
        boolean success = false;
        try {
            super.connectInternal();
            success = true;
        } finally {
            if (socketListener != null) {
                Map<String, String> info = new HashMap<>();
                info.put("host", String.valueOf(getHost()));
                info.put("port", String.valueOf(getPort()));
                info.put("success", String.valueOf(success));
                // Elapsed milliseconds cover the whole super connect, whether it succeeded or
                // failed.
                socketListener.logMonitor("o_imtcp_socket_connect", System.currentTimeMillis() - start, info);
            }
        }
    }

    private static HostAddress hostAddress(String host, int port) {
        try {
            // Resolves every IP of the host now; a host that cannot be resolved yields an address
            // carrying the exception instead of throwing.
            return new HostAddress(host, port, Arrays.asList(InetAddress.getAllByName(host)));
        } catch (UnknownHostException e) {
            return new HostAddress(host, e);
        }
    }

    @Override
    public List<HostAddress> populateHostAddresses() {
        AppMethodBeat.i(11900);
        // Only the DNS branch adds to this list; the configured-host branch returns it empty.
        List<HostAddress> failedAddresses = new LinkedList<HostAddress>();

        String host = IMXmppConfig.getXmppHost();
        int port = IMXmppConfig.getXmppPort();

        logger.e("populateHostAddresses & host = %s, port = %d ", host, port);

        if (!TextUtils.isEmpty(host)) {
            hostAddresses = new ArrayList<HostAddress>(1);
            int goodPort = getGoodPort();
            // A non-zero configured port is used as is; a configured port of 0 with the seeded
            // weights gives 8080.
            HostAddress hostAddress = hostAddress(host, (port == 0 ? goodPort : port));
            hostAddresses.add(hostAddress);
        } else {
            // With no host configured, resolve the service domain by DNS, recording any lookups
            // that failed.
            hostAddresses = DNSUtil.resolveXMPPServiceDomain(this.getXMPPServiceDomain().toString(), failedAddresses, getConfiguration().getDnssecMode());
        }

        AppMethodBeat.o(11900);
        return failedAddresses;

    }

}
