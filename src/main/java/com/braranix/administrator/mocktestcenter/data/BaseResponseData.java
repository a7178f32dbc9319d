/*
 * Abstract base that exposes a package-visible response string through getResponse; nothing in
 * this class assigns it.
 */
package com.braranix.administrator.mocktestcenter.data;

public abstract class BaseResponseData {
    String responseDefault;

    public String getResponse() {
        return responseDefault;
    }

}
