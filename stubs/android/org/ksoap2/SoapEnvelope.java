// Replacement of ksoap2-android's org.ksoap2.SoapEnvelope for this build (the library is not served here):
// a SOAP 1.1 envelope that writes its outgoing body and reads the reply body back into SoapObject / SoapPrimitive.
package org.ksoap2;

import android.util.Xml;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SoapEnvelope {
    public static final int VER11 = 110;
    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    public int version;
    public Object bodyOut;
    /** The parsed first child of the reply's Body: a SoapObject, a SoapPrimitive, null, or a SoapFault. */
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    public void write(OutputStream out) throws IOException {
        StringBuilder xml = new StringBuilder("<v:Envelope xmlns:i=\"" + XSI + "\" xmlns:d=\"http://www.w3.org/2001/XMLSchema\""
                + " xmlns:c=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:v=\"" + ENV + "\"><v:Header /><v:Body>");
        writeBody(xml);
        xml.append("</v:Body></v:Envelope>\r\n");
        out.write(xml.toString().getBytes("UTF-8"));
    }

    /** The plain envelope has no body encoding of its own; SoapSerializationEnvelope writes SoapObjects. */
    protected void writeBody(StringBuilder xml) {
    }

    public void parse(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(in, null);
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
        while (parser.nextTag() == XmlPullParser.START_TAG && !"Body".equals(parser.getName())) skip(parser);
        parser.require(XmlPullParser.START_TAG, ENV, "Body");
        bodyIn = null;
        if (parser.nextTag() != XmlPullParser.START_TAG) return;
        if (ENV.equals(parser.getNamespace()) && "Fault".equals(parser.getName())) {
            SoapObject fault = (SoapObject) readElement(parser);
            bodyIn = new SoapFault(fault.getPrimitivePropertySafelyAsString("faultcode"),
                    fault.getPrimitivePropertySafelyAsString("faultstring"));
        } else {
            bodyIn = readElement(parser);
        }
    }

    /** Reads the element the parser is on: nil gives null, child elements a SoapObject, text alone a SoapPrimitive. */
    private static Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        String ns = parser.getNamespace(), name = parser.getName();
        boolean nil = "true".equals(parser.getAttributeValue(XSI, "nil")) || "true".equals(parser.getAttributeValue(XSI, "null"));
        SoapObject object = new SoapObject(ns, name);
        StringBuilder text = new StringBuilder();
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) object.addProperty(parser.getName(), readElement(parser));
            else if (event == XmlPullParser.TEXT) text.append(parser.getText());
        }
        if (nil) return null;
        if (object.getPropertyCount() == 0 && text.length() > 0) return new SoapPrimitive(ns, name, text.toString());
        if (text.toString().trim().length() > 0) object.setInnerText(text.toString());
        return object;
    }

    private static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        for (int depth = 1; depth > 0; ) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) depth++;
            else if (event == XmlPullParser.END_TAG) depth--;
        }
    }

    protected static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
