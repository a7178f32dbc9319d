// Replacement of ksoap2-android's SoapPrimitive for this build: a reply element that holds only text.
package org.ksoap2.serialization;

public class SoapPrimitive {
    private final String namespace;
    private final String name;
    private final String value;

    public SoapPrimitive(String namespace, String name, String value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    /** The element's text, e.g. the JSON or packed text inside XResult. */
    @Override
    public String toString() {
        return value;
    }
}
