/*
 * Generic reply type that adds a Class<T> field to the base status fields; its two overrides only
 * call through to APIBaseResponse.
 */
package com.braranix.administrator.mocktestcenter.server;

public class BaseResponse <T> extends APIBaseResponse {
    private Class<T> EntityObject;


    public Class<T> getEntityObject() {
        return EntityObject;
    }

    public void setEntityObject(Class<T> entityObject) {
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
