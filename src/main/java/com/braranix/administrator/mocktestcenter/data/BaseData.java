/*
 * Generic server reply that adds one payload object of type T to the message and failure flag
 * inherited from APIBaseResponse; both overrides only defer to the parent.
 */
package com.braranix.administrator.mocktestcenter.data;

import com.braranix.administrator.mocktestcenter.server.APIBaseResponse;

public class BaseData<T> extends APIBaseResponse {
    private T EntityObject;

    public T getEntityObject() {
        return EntityObject;
    }

    public void setEntityObject(T entityObject) {
        EntityObject = entityObject;
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }

    @Override
    public boolean isISFailed() {
        return super.isISFailed();
    }
}
