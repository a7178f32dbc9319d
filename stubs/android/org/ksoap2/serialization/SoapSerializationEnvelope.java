// Replacement of ksoap2-android's SoapSerializationEnvelope for this build: writes the outgoing SoapObject as the
// SOAP 1.1 body (dotNet: the call's namespace as default xmlns of the method element) and hands back the reply.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;

import java.util.Vector;

public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** The only child of the reply's wrapper element (e.g. the XResult of XResponse); null if none, a Vector if several. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) throw (SoapFault) bodyIn;
        if (!(bodyIn instanceof SoapObject)) return bodyIn;
        SoapObject wrapper = (SoapObject) bodyIn;
        if (wrapper.getPropertyCount() == 0) return null;
        if (wrapper.getPropertyCount() == 1) return wrapper.getProperty(0);
        Vector<Object> all = new Vector<Object>();
        for (int i = 0; i < wrapper.getPropertyCount(); i++) all.add(wrapper.getProperty(i));
        return all;
    }

    @Override
    protected void writeBody(StringBuilder xml) {
        if (bodyOut instanceof SoapObject) {
            SoapObject method = (SoapObject) bodyOut;
            String tag = dotNet ? method.getName() : "n0:" + method.getName();
            xml.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(method.getNamespace()))
                    .append("\" id=\"o0\" c:root=\"1\">");
            writeProperties(xml, method);
            xml.append("</").append(tag).append('>');
        }
    }

    private static void writeProperties(StringBuilder xml, SoapObject object) {
        for (int i = 0; i < object.getPropertyCount(); i++) {
            String name = object.getPropertyName(i);
            Object value = object.getProperty(i);
            xml.append('<').append(name);
            if (value == null) {
                xml.append(" i:null=\"true\" />");
                continue;
            }
            if (value instanceof SoapObject) {
                xml.append('>');
                writeProperties(xml, (SoapObject) value);
            } else {
                String type = value instanceof String ? "string" : value instanceof Integer ? "int" : value instanceof Long ? "long"
                        : value instanceof Boolean ? "boolean" : value instanceof Double ? "double" : value instanceof Float ? "float" : null;
                if (type != null) xml.append(" i:type=\"d:").append(type).append('"');
                xml.append('>').append(escape(value.toString()));
            }
            xml.append("</").append(name).append('>');
        }
    }
}
