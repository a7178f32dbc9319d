// Replacement of ksoap2-android's SoapObject for this build: a named element with ordered named properties,
// used both for the outgoing call (method name + parameters) and for complex reply elements.
package org.ksoap2.serialization;

import java.util.ArrayList;

public class SoapObject {
    private final String namespace;
    private final String name;
    private final ArrayList<String> names = new ArrayList<String>();
    private final ArrayList<Object> values = new ArrayList<Object>();
    private Object innerText;

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public SoapObject addProperty(String name, Object value) {
        names.add(name);
        values.add(value);
        return this;
    }

    public int getPropertyCount() {
        return values.size();
    }

    public String getPropertyName(int index) {
        return names.get(index);
    }

    public Object getProperty(int index) {
        return values.get(index);
    }

    /** The first property with this name; throws when there is none. */
    public Object getProperty(String name) {
        int index = names.indexOf(name);
        if (index < 0) throw new RuntimeException("illegal property: " + name);
        return values.get(index);
    }

    /** The property's text when it is a primitive, otherwise "" (also when it is missing or empty). */
    public String getPrimitivePropertySafelyAsString(String name) {
        int index = names.indexOf(name);
        Object value = index < 0 ? null : values.get(index);
        return value instanceof SoapPrimitive ? value.toString() : "";
    }

    public Object getInnerText() {
        return innerText;
    }

    public void setInnerText(Object innerText) {
        this.innerText = innerText;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder(name).append('{');
        for (int i = 0; i < values.size(); i++) s.append(names.get(i)).append('=').append(values.get(i)).append("; ");
        return s.append('}').toString();
    }
}
