/*
 * Fetches a category's mock tests from a SOAP web service on a background thread and hands them to
 * the same callback pair the local-database task uses. doInBackground handles only the
 * loadonlymocktests task name: it turns params[1] into a category id and calls
 * getMockTestsJsonFromInternet. That method sends the SOAP request, Base64-decodes the string
 * response, gunzips it with decompressData and maps the JSON onto MockTestData objects with
 * Jackson. Dialog and callback handling match BackgroundTask: the dialog is shown before and
 * dismissed after, then delegateType and delegate are called in that order.
 */
package com.braranix.administrator.mocktestcenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.braranix.administrator.mocktestcenter.data.CustomTaskResultData;
import com.braranix.administrator.mocktestcenter.data.MockTestData;
import com.braranix.administrator.mocktestcenter.server.ConnectionProvider;
import com.braranix.administrator.mocktestcenter.util.Common;
import com.braranix.administrator.mocktestcenter.wigets.AsyncResultType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class BackgroundTaskMockTest extends AsyncTask<String,Void,CustomTaskResultData> {

    private ProgressDialog dialog;
    public AsyncResult delegate = null;
    public AsyncResultType delegateType = null;
    String callingFunction;

    private static final String NAMESPACE = "http://tempuri.org/";
    private static final String SOAP_ACTION = "http://tempuri.org/IMocktestdataservice/";
    /**
     * Service endpoint read from ConnectionProvider once, when this class is initialised.
     */
    private static final String URL =  ConnectionProvider.URL;

    public BackgroundTaskMockTest(Activity activity) {
        dialog = new ProgressDialog(activity);
    }

    /**
     * With showdialog false no dialog is made and the task runs without visible progress.
     * showdialog must not be null, as comparing it with true unboxes it.
     */
    public BackgroundTaskMockTest(Activity activity, Boolean showdialog) {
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
            dialog = null;
        }

        // The callbacks sit in separate try blocks, so a throwing delegateType still lets delegate
        // receive the result.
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

        callingFunction = params[0];

        CustomTaskResultData taskResultData = new CustomTaskResultData();
        taskResultData.setAsyncFunctionName(callingFunction);
        // params[1] must be a decimal integer string such as "7", which Integer.valueOf turns into
        // category 7; anything else throws NumberFormatException out of doInBackground. This path
        // always sends a null last-updated time.
        if(callingFunction == CustomAsyncTaskType.AsyncTaskTypes.loadonlymocktests.toString()){
            String categoryId = params[1];
            String lastupdatedontime = params[2];
            taskResultData.setLstTests(getMockTestsJsonFromInternet(null, Integer.valueOf(categoryId)));
            taskResultData.setResultMessage("Success");
        }

        return taskResultData;
    }

    /**
     * Returns an empty list, not null, when the network is down or any step fails, so callers
     * cannot tell an empty category from a failed fetch.
     */
    public ArrayList<MockTestData> getMockTestsJsonFromInternet(String lastUpdatedOnTime, Integer categoryId){
        ArrayList<MockTestData> data = new ArrayList<MockTestData>();
        // Checked before building the request, so an offline device gets a short toast and an
        // empty list without any network attempt.
        if(!Common.isNetworkAvailable(GlobalProperties.getContext())){
            try {
                // Creating a Toast throws on a thread without a Looper, such as the AsyncTask
                // worker. The catch lets the method still return the empty list.
                Toast.makeText(GlobalProperties.getContext(), "Network connection not available", Toast.LENGTH_SHORT).show();
            }catch(Exception ex)
            {}
            return data;
        }
        try
        {
            final String methodName = "GetMockTestsJsonFormat";
            Log.v("data","GetMockTestsJsonFormat    "+ categoryId);
            SoapObject request = new SoapObject(NAMESPACE, methodName);
            // These names go into the SOAP body as written. The Accept and Accept-Encoding entries
            // below are likewise added as ordinary request parameters, not as HTTP headers.
            request.addProperty("categoryid",categoryId);
            request.addProperty("lastUpdatedTime",lastUpdatedOnTime);
            request.addProperty("Accept", "application/json");
            request.addProperty("Accept-Encoding", "gzip, deflate");
            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Makes ksoap2 use the namespace conventions expected by .NET services when writing
            // this envelope.
            soapEnvelope.dotNet = true;
            soapEnvelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTranport = new HttpTransportSE(URL);
            // Asks for the HTTP connection to be closed after this single call.
            androidHttpTranport.getServiceConnection().setRequestProperty("Connection", "close");
            // SOAP_ACTION plus methodName gives an action ending in
            // IMocktestdataservice/GetMockTestsJsonFormat.
            androidHttpTranport.call(SOAP_ACTION + methodName, soapEnvelope);
            try {
                // response is Base64-encoded gzip containing a JSON array
                byte[] decodedBytes = Base64.decode(soapEnvelope.getResponse().toString(), Base64.DEFAULT);
                // Any Base64, gzip or JSON failure is caught below and leaves data as the empty
                // list created at the top of the method.
                String result = decompressData(decodedBytes);
                ObjectMapper objectMapper = new ObjectMapper();
                // JSON fields that MockTestData does not declare are skipped instead of failing
                // the whole list.
                objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                CollectionType collectionType = objectMapper.getTypeFactory()
                        .constructCollectionType(ArrayList.class, MockTestData.class);
                data = objectMapper.readValue(result, collectionType);
            } catch (Exception e) {
                e.getMessage();
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Inflates a gzip byte array into a string, reading 256 bytes at a time until read returns -1.
     * Input that is not gzip throws IOException from the GZIPInputStream constructor.
     */
    public static String decompressData(byte[] compressedData) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        ByteArrayInputStream is = new ByteArrayInputStream(compressedData);
        GZIPInputStream gs = new GZIPInputStream(is);
        byte[] data = new byte[256];
        int bytesRead = 0;
        while ((bytesRead = gs.read(data)) >= 0) {
            os.write(data, 0, bytesRead);
        }
        gs.close();
        // Bytes become characters in the platform default charset, which on Android is UTF-8.
        return os.toString();
    }
}
