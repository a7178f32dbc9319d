/*
 * Runs local database work for the mock-test screens off the UI thread, choosing the work by the
 * task name passed as the first execute() argument and packing the outcome into a
 * CustomTaskResultData. An optional progress dialog is shown in onPreExecute and dismissed in
 * onPostExecute. After that, the result goes to whichever of the two callback fields is set,
 * delegateType first and then delegate. Callers set those fields before execute(), since they are
 * only read once the work has finished.
 */
package com.braranix.administrator.mocktestcenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.braranix.administrator.mocktestcenter.data.CustomTaskResultData;
import com.braranix.administrator.mocktestcenter.wigets.AsyncResultType;

public class BackgroundTask extends AsyncTask<String,Void,CustomTaskResultData> {

    private ProgressDialog dialog;
    /**
     * Single-argument callback, left null when the caller only wants the two-argument form in
     * delegateType.
     */
    public AsyncResult delegate = null;
    public AsyncResultType delegateType = null;
    /**
     * Written on the worker thread in doInBackground and read back on the UI thread in
     * onPostExecute, where it is handed to delegateType so the receiver can tell which task
     * finished.
     */
    String callingFunction;
    public BackgroundTask(Activity activity) {
        dialog = new ProgressDialog(activity);
    }

    /**
     * Leaves dialog null unless showdialog is true, which turns off every dialog step. showdialog
     * must not be null, because comparing it with true unboxes it.
     */
    public BackgroundTask(Activity activity, Boolean showdialog) {
        if(showdialog==true) {
            dialog = new ProgressDialog(activity);
        }
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(dialog != null){
            dialog.setTitle("Please Wait..");
            dialog.setMessage("We are checking updates from server..");
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    protected void onPostExecute(CustomTaskResultData result) {
        try{
            if((dialog!=null) && dialog.isShowing()){
                dialog.dismiss();
            }
        }
        catch(Exception ex)
        {}
        finally{
            // Nulled even when dismissing threw, so the finished task keeps no reference to the
            // dialog.
            dialog = null;
        }

        // Each callback gets its own try block, so an exception thrown by delegateType still lets
        // delegate run.
        try {
            if (delegateType != null)
                delegateType.processFinish(result, callingFunction);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            if (delegate != null)
            delegate.processFinish(result);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected CustomTaskResultData doInBackground(String... params) {

        // params[0] is the task name, and the further params each branch reads depend on it. A
        // missing one throws ArrayIndexOutOfBoundsException.
        callingFunction = params[0];

        CustomTaskResultData taskResultData = new CustomTaskResultData();
        // Set before dispatch, so a name that reaches no branch still returns data carrying this
        // name but no result message.
        taskResultData.setAsyncFunctionName(callingFunction);

        if(callingFunction == CustomAsyncTaskType.AsyncTaskTypes.checkdatabaseconfiguration.toString()){
            taskResultData.setLstCategory(new DatabaseConfiguration(GlobalProperties.getContext()).getBasicTableData(false));
            taskResultData.setResultMessage("Success");
        }
        else if(callingFunction == CustomAsyncTaskType.AsyncTaskTypes.loadmocktestsfrominternet.toString()){
            String categoryId = params[1];
            String lastupdatedontime = params[2];
            taskResultData.setLstTests(new DatabaseConfiguration(GlobalProperties.getContext()).getMockTestsFromInternet(categoryId, null));
            taskResultData.setResultMessage("Success");
        }
        else if(callingFunction == CustomAsyncTaskType.AsyncTaskTypes.loadonlymocktests.toString()){
            // Expects four arguments, for example {loadonlymocktests, "20", "0", name}.
            // Integer.parseInt turns "20" and "0" into 20 and 0, and a non-numeric string throws
            // NumberFormatException out of doInBackground.
            String len = params[1];
            String start = params[2];
            String categoryname = params[3];
            taskResultData.setLstTests(new DatabaseConfiguration(GlobalProperties.getContext()).getOnlyMockTests(Integer.parseInt(len), Integer.parseInt(start), categoryname));
            taskResultData.setResultMessage("Success");
        }
        else if (callingFunction == CustomAsyncTaskType.AsyncTaskTypes.getmocktestdatabyid.toString()) {
            String mocktestidtoget = params[1];
            new DatabaseConfiguration(GlobalProperties.getContext()).getMockTestDataByMockTestID(mocktestidtoget);
            taskResultData.setResultMessage("Success");
        }
        else if(callingFunction == CustomAsyncTaskType.AsyncTaskTypes.loadcategoryfrominternet.toString()){

            // Differs from the checkdatabaseconfiguration branch only in passing true rather than
            // false to getBasicTableData.
            taskResultData.setLstCategory(new DatabaseConfiguration(GlobalProperties.getContext()).getBasicTableData(true));
            taskResultData.setResultMessage("Success");
        }
        else if(callingFunction == CustomAsyncTaskType.AsyncTaskTypes.loadcategoryfrominternet.toString()){

            taskResultData.setLstCategory(new DatabaseConfiguration(GlobalProperties.getContext()).getBasicTableData(true));
            taskResultData.setResultMessage("Success");
        }

        // Exceptions from the database calls are not caught in this method, so when one is thrown,
        // onPostExecute and the callbacks do not run.
        return taskResultData;
    }
}
