// Replacement of ksoap2-android's ServiceConnection for this build: one HTTP POST connection (HttpURLConnection).
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ServiceConnection {
    private final HttpURLConnection connection;

    public ServiceConnection(String url, int timeout) throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
    }

    public void setRequestProperty(String key, String value) throws IOException {
        connection.setRequestProperty(key, value);
    }

    /** Sends the body; returns the reply body of a 200, or of a 500 (which carries a SOAP Fault). */
    InputStream post(byte[] body) throws IOException {
        connection.setFixedLengthStreamingMode(body.length);
        OutputStream out = connection.getOutputStream();
        out.write(body);
        out.close();
        int status = connection.getResponseCode();
        if (status == HttpURLConnection.HTTP_INTERNAL_ERROR && connection.getErrorStream() != null) return connection.getErrorStream();
        if (status != HttpURLConnection.HTTP_OK) throw new IOException("HTTP request failed, HTTP status: " + status);
        return connection.getInputStream();
    }

    void disconnect() {
        connection.disconnect();
    }
}
