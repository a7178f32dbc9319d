/*
 * Sets up process-wide services when the app starts: it gives GlobalProperties the application
 * context, creates the shared MySharedPref and configures the image loader. It also holds static
 * fields that screens read and write directly. It hands out one video cache proxy per application,
 * built on the first request.
 */
package com.braranix.administrator.mocktestcenter;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.danikula.videocache.HttpProxyCacheServer;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.braranix.administrator.mocktestcenter.data.ChapterQuestion;
import com.braranix.administrator.mocktestcenter.util.MySharedPref;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class UILApplication extends Application {
    public static UILApplication instance;

    public static ArrayList<ChapterQuestion> chapterQuestionArrayList = new ArrayList<>();

    public static boolean isTimeShow = false;
    public static boolean isPointBased = false;
    public static boolean isResultShow = false;
    public  static  String myPref = "mock_pref";
    public static String testName;
    public static int versioncode;
    public static MySharedPref mySharedPref;

    private HttpProxyCacheServer proxy;
    /**
     * Casts the application context, so this works only when this class is the app's Application;
     * the proxy is built on the first call and reused after that.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        UILApplication app = (UILApplication) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }
    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void onCreate() {
        super.onCreate();
        GlobalProperties.setContext(getApplicationContext());
        mySharedPref = new MySharedPref(getApplicationContext());
        initImageLoader(getApplicationContext());
    }
    public static void initImageLoader(Context context) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
        // Images are cached under a moketest/Cache folder in the app's own cache directory.
        File cacheDir = StorageUtils.getOwnCacheDirectory(context,"moketest/Cache");
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
        // Loader threads run two steps below normal priority, 5 - 2 = 3, so they yield to the UI
        // thread.
        builder.threadPriority(Thread.NORM_PRIORITY - 2);
        builder.denyCacheImageMultipleSizesInMemory();
        builder.defaultDisplayImageOptions(options);
        builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 50 * 1024 * 1024 is 52,428,800 bytes.
        builder.diskCacheSize(50 * 1024 * 1024);
        builder.tasksProcessingOrder(QueueProcessingType.FIFO);
        builder.denyCacheImageMultipleSizesInMemory();
        // Memory cache of 2 * 1024 * 1024 = 2,097,152 bytes, which drops the least often used
        // images first when full.
        builder.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024));
        try {
            // Sized, so the 50 MB limit above holds for the own cache folder too.
            builder.diskCache(new LruDiscCache(cacheDir, new Md5FileNameGenerator(), 50 * 1024 * 1024));
        } catch (IOException e) {
            // When the folder cannot be opened, no custom disk cache is set, and the library
            // builds its default one from the name and size settings above.
            e.printStackTrace();
        }
        builder.writeDebugLogs();

        // ImageLoader keeps its first configuration, so calling initImageLoader again does not
        // change it.
        ImageLoader.getInstance().init(builder.build());
    }
}
