package ctrip.android.imlib.sdk.communication.xmpp;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.config.IMXmppConfig;
import ctrip.android.imlib.sdk.db.util.IMLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smack.util.DNSUtil;
import org.jivesoftware.smack.util.dns.HostAddress;

public class IMXMPPTcpConnection extends XMPPTCPConnection {

    private IMLogger logger = IMLogger.getLogger(IMXMPPTcpConnection.class);
    protected final Map<Integer, Integer> portWeights = new HashMap<Integer, Integer>() {
        {
            AppMethodBeat.i(11894);

            put(8080, Integer.MAX_VALUE);

            AppMethodBeat.o(11894);
        }
    };

    /**
     * Picks the port with the highest weight; a port needs a weight above 0 to be chosen, and 0 is
     * returned if none qualifies. With only 8080 at Integer.MAX_VALUE, the result is 8080.
     */
    private int getGoodPort() {

        AppMethodBeat.i(11902);
        logger.e("getGoodPort");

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
    }

    @Override
    public List<HostAddress> populateHostAddresses() {
        AppMethodBeat.i(11900);
        List<HostAddress> failedAddresses = new LinkedList<HostAddress>();

        String host = IMXmppConfig.getXmppHost();
        int port = IMXmppConfig.getXmppPort();

        logger.e("populateHostAddresses & host = %s, port = %d ", host, port);

        if (!TextUtils.isEmpty(host)) {
            hostAddresses = new ArrayList<HostAddress>(1);
            int goodPort = getGoodPort();
            // A configured port of 0 means none was set, so the weighted port is used instead.
            HostAddress hostAddress = new HostAddress(host, (port == 0 ? goodPort : port));
            hostAddresses.add(hostAddress);
        } else {
            // Without a configured host, addresses come from DNS lookup of the service domain, and
            // lookup failures are collected in failedAddresses.
            hostAddresses = DNSUtil.resolveXMPPServiceDomain(this.getXMPPServiceDomain().toString(), failedAddresses, getConfiguration().getDnssecMode());
        }

        AppMethodBeat.o(11900);
        // The fixed-host path never records failures, so the returned list is empty there.
        return failedAddresses;

    }

}
