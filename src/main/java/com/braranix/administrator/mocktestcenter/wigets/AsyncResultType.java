package com.braranix.administrator.mocktestcenter.wigets;

import com.braranix.administrator.mocktestcenter.data.CustomTaskResultData;

//AsyncTask Result Delegate that is also told which task type finished
public interface AsyncResultType {
    /**
     * Called from onPostExecute, so on the UI thread, with the task's result and its AsyncTaskTypes name.
     */
    void processFinish(CustomTaskResultData result, String asyncTaskType);
}
