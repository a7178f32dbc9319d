/*
 * Status fields shared by parsed server replies. ConnectionProvider shows Message in an alert when
 * ISFailed is true and then skips the listener.
 */
package com.braranix.administrator.mocktestcenter.server;

public  abstract class APIBaseResponse {

    private String  Message;
    private boolean ISFailed= false;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public boolean isISFailed() {
        return ISFailed;
    }

    public void setISFailed(boolean ISFailed) {
        this.ISFailed = ISFailed;
    }

}
