/*
 * Callback that receives a finished background task's result data on completion.
 */
package com.braranix.administrator.mocktestcenter;

import com.braranix.administrator.mocktestcenter.data.CustomTaskResultData;

//AsyncTask Result Delegate
public interface AsyncResult {
    void processFinish(CustomTaskResultData data);
}
