// Replacement of ksoap2-android's org.ksoap2.SoapFault for this build: a SOAP Fault reply, thrown by getResponse().
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
    public String faultcode;
    public String faultstring;

    public SoapFault(String faultcode, String faultstring) {
        super(faultcode + ": " + faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }
}
