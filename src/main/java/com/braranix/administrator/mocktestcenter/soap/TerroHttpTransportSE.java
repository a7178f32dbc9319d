package com.braranix.administrator.mocktestcenter.soap;

import org.ksoap2.transport.HttpTransportSE;

/**
 * The transport of ConnectionProvider's Terro request path; it sends like the plain HttpTransportSE.
 */
public class TerroHttpTransportSE extends HttpTransportSE {
    public TerroHttpTransportSE(String url, int timeout) {
        super(url, timeout);
    }
}
