package com.braranix.administrator.mocktestcenter;

/**
 * Holds the task names that the background tasks compare against params[0].
 */
public class CustomAsyncTaskType {
    public enum AsyncTaskTypes {
        checkdatabaseconfiguration,
        loadmocktestsfrominternet,
        loadonlymocktests,
        getmocktestdatabyid,
        loadcategoryfrominternet
    }
}
