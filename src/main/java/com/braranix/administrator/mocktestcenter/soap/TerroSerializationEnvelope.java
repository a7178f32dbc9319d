package com.braranix.administrator.mocktestcenter.soap;

import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * The envelope of ConnectionProvider's Terro request path; it encodes like the plain SoapSerializationEnvelope.
 */
public class TerroSerializationEnvelope extends SoapSerializationEnvelope {
    public TerroSerializationEnvelope(int version) {
        super(version);
    }
}
