package com.braranix.administrator.mocktestcenter.server;

/**
 * A reply passed on as raw text, for requests that set no response type.
 */
public class APIResponseBase {
    private String response;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
