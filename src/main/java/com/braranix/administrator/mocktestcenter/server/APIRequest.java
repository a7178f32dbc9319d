/*
 * Holds the settings for one SOAP call, which ConnectionProvider reads when the call runs. These
 * cover the action key, the SoapObject body, the envelope version, whether the reply is
 * Base64-encoded GZIP, and the Gson type the reply is parsed into. The remaining fields are kept
 * and returned through their accessors for callers to use.
 */
package com.braranix.administrator.mocktestcenter.server;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;

public class APIRequest {

    /**
     * Defaults to SOAP 1.1 and is passed unchanged to the serialization envelope constructor.
     */
    private int                      envelope    = SoapEnvelope.VER11;
    private String                   actionKey;
    private String                   url;
    private SoapObject               soapObject;
    /**
     * Two accessor pairs, getType/setType and getResponceType/setResponceType, read and write this
     * same field. When it is null, ConnectionProvider passes the reply text to the listener
     * without parsing it.
     */
    private Type                     type;
    /**
     * When true, ConnectionProvider Base64-decodes the reply string and gunzips it before any
     * parsing.
     */
    private boolean                  encrypted   = false;
    private boolean                  dcrypted    = false;
    private int                      requestType;
    /**
     * Filled through addRequestData. getRequestData returns this map itself rather than a copy, so
     * changes made through it change the request.
     */
    private HashMap<String, String>  requestData = new HashMap<>();
    private HashMap<String, File>    requestDataFile = new HashMap<>();

    private int                      serviceType = 0;
    public int getEnvelope() {
        return envelope;
    }

    public void setEnvelope(int envelope) {
        this.envelope = envelope;
    }

    public boolean isDcrypted() {
        return dcrypted;
    }

    public void setDcrypted(boolean dcrypted) {
        this.dcrypted = dcrypted;
    }

    public SoapObject getSoapObject() {
        return soapObject;
    }

    public void setSoapObject(SoapObject soapObject) {
        this.soapObject = soapObject;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Type getResponceType() {
        return type;
    }

    public HashMap<String, File> getRequestDataFile() {
        return requestDataFile;
    }

    public void setRequestDataFile(HashMap<String, File> requestDataFile) {
        this.requestDataFile = requestDataFile;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public int getRequestType() {
        return requestType;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getActionKey() {
        return actionKey;
    }

    public void setActionKey(String actionKey) {
        this.actionKey = actionKey;
    }

    public void addRequestData(String key, String value){
        requestData.put(key,value);
    }
    public void addRequestFileData(String key, File value){
        requestDataFile.put(key,value);
    }
    public HashMap<String, String> getRequestData() {
        return requestData;
    }

    public void setRequestData(HashMap<String, String> requestData) {
        this.requestData = requestData;
    }
    public void setResponceType(Type type) {
        this.type = type;
    }
}
