// Replacement of ksoap2-android's HttpTransportSE for this build: POSTs the SOAP 1.1 envelope to the URL with the
// SOAPAction header and text/xml content type, then parses the reply into the envelope.
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class HttpTransportSE {
    protected String url;
    protected int timeout;
    private ServiceConnection connection;

    public HttpTransportSE(String url) {
        this(url, 20000);
    }

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    /** The connection the next call() goes through, so properties set on it are sent with that call. */
    public ServiceConnection getServiceConnection() throws IOException {
        if (connection == null) connection = new ServiceConnection(url, timeout);
        return connection;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        envelope.write(request);
        ServiceConnection conn = getServiceConnection();
        connection = null;
        conn.setRequestProperty("User-Agent", "ksoap2-android/2.6.0+");
        conn.setRequestProperty("SOAPAction", soapAction);
        conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        try {
            InputStream in = conn.post(request.toByteArray());
            envelope.parse(in);
            in.close();
        } finally {
            conn.disconnect();
        }
    }
}
