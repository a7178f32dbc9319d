/*
 * The Application class gives a static handle to itself once onCreate runs. It also keeps one
 * HttpProxyCacheServer per app, built on first use.
 */
package com.braranix.administrator.mocktestcenter.util;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

public class VideoApplictionClass extends Application{
    public long enqueue;
    public DownloadManager dm;
    /**
     * The instance made when the class loads is replaced in onCreate, so getInstance returns the
     * system-created application only after that.
     */
    private static VideoApplictionClass ourInstance = new VideoApplictionClass();
    public String strShare="";
    @Override
    public void onCreate() {
        super.onCreate();
        ourInstance = this;
    }

    public static VideoApplictionClass getInstance() {
        return ourInstance;
    }

    private HttpProxyCacheServer proxy;

    // Lazily creates one shared caching proxy per application
    public static HttpProxyCacheServer getProxy(Context context) {
        // The cast works only when this class is the app's Application; any other class throws
        // ClassCastException.
        VideoApplictionClass app = (VideoApplictionClass) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }
}
