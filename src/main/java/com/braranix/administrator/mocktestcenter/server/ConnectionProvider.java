/*
 * Sends a prepared APIRequest as a SOAP call to the service endpoint in a background AsyncTask and
 * delivers the result to a listener on the UI thread. Each post method checks the network, stores
 * the context, request, listener and dialog flag in instance fields, and then starts Request or
 * RequestCustome, which read those fields. In the background the reply text is taken from the
 * envelope; for encrypted requests it is Base64-decoded and gunzipped. On the UI thread the text
 * is passed on raw or parsed with Gson into the request's response type, and replies flagged
 * ISFailed are shown in an alert instead of reaching the listener.
 */
package com.braranix.administrator.mocktestcenter.server;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.braranix.administrator.mocktestcenter.soap.TerroHttpTransportSE;
import com.braranix.administrator.mocktestcenter.soap.TerroSerializationEnvelope;
import com.braranix.administrator.mocktestcenter.util.Common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ConnectionProvider {
    /**
     * URL is built from this value once, when the class initializes; assigning SERVERURL later
     * leaves URL unchanged unless URL is reassigned too.
     */
    public static String SERVERURL    =    ""; // server URL
    public static final String NAMESPACE = "http://tempuri.org/";
    /**
     * Each call's SOAPAction is this prefix followed by the request's action key.
     */
    private static final String SOAP_ACTION = "http://tempuri.org/IMocktestdataservice/";
    public static  String URL= SERVERURL +"/Mocktestdataservice.svc";
    private ProgressDialog pDialog;
    private APIResponseBase apiResponse = null;
    private APIRequest apiRequest = null;
    private ResponseController mRevvNetworkListener;
    private ResponseControllerMockTest responseControllerMockTest;
    /**
     * The running task reads these per-call fields instead of copies. Starting another request on
     * the same instance before the first finishes therefore replaces the context, request and
     * listener the first task uses.
     */
    private Context context;
    private boolean isShowLoading;

    /**
     * Runs the request through Request and reports to iResponse. When no network is available,
     * only a toast appears and the listener is never called. visibility decides whether the
     * blocking progress dialog is shown.
     */
    public void doHttpPostRequest(final Context context, final APIRequest iRequest, final ResponseController iResponse, boolean visibility) throws UnsupportedEncodingException {
        boolean flagNetwork = Common.isNetworkAvailable(context);
        if (flagNetwork){
            this.context = context;
            this.apiRequest = iRequest;
            this.mRevvNetworkListener = iResponse;
            this.isShowLoading = visibility;
            new Request().execute();
        }else{
            Toast.makeText(context, "Network connection not available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as doHttpPostRequest, but the result goes to a ResponseControllerMockTest
     * listener.
     */
    public void doHttpPostRequestNew(final Context context, final APIRequest iRequest, final ResponseControllerMockTest iResponse, boolean visibility) throws UnsupportedEncodingException {
        boolean flagNetwork = Common.isNetworkAvailable(context);
        if (flagNetwork){
            this.context = context;
            this.apiRequest = iRequest;
            this.responseControllerMockTest = iResponse;
            // With no ResponseController, Request answers responseControllerMockTest.
            this.mRevvNetworkListener = null;
            this.isShowLoading = visibility;
            new Request().execute();
        }else{
            Toast.makeText(context, "Network connection not available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow, but it uses RequestCustome, which builds the call with the Terro envelope and
     * transport types and reports only to a ResponseController.
     */
    public void doHttpPostRequestCustome(final Context context, final APIRequest iRequest, final ResponseController iResponse, boolean visibility) throws UnsupportedEncodingException {
        boolean flagNetwork = Common.isNetworkAvailable(context);
        if (flagNetwork){
            this.context = context;
            this.apiRequest = iRequest;
            this.mRevvNetworkListener = iResponse;
            this.isShowLoading = visibility;
            new RequestCustome().execute();
        }else{
            Toast.makeText(context, "Network connection not available", Toast.LENGTH_SHORT).show();
        }
    }

    public void doHttpGetRequest(final Context context, final APIRequest iRequest, final Object iResponse, boolean visibility) throws UnsupportedEncodingException {

    }

        /**
         * The dialog cannot be cancelled by touch or the back key and does not dim the screen
         * behind it, so it stays up until dismissDialog runs in onPostExecute.
         */
        private void showDialog(Context context){
        try{
                pDialog = new ProgressDialog(context);
                pDialog.setMessage("Loading..");
                pDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                pDialog.setCanceledOnTouchOutside(false);
                pDialog.setCancelable(false);
                pDialog.show();
        }catch (Exception e){}
        }

    /**
     * Logs text in pieces of at most 4000 characters and recurses on the rest: a 9000-character
     * reply logs 4000, then 4000, then 1000 characters.
     */
    public static void longLog(String str) {
        if (str.length() > 4000) {
            Log.d("Response :-> ", str.substring(0, 4000));
            longLog(str.substring(4000));
        } else
            Log.d("Response :-> ", str);
    }

    /**
     * pDialog is set to null after dismissing, so later calls do nothing until showDialog creates
     * a new dialog.
     */
    private void dismissDialog(){
        if(pDialog != null && pDialog.isShowing()){
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * The call path built on the plain ksoap2 envelope and transport, used by doHttpPostRequest
     * and doHttpPostRequestNew.
     */
    private class Request extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(isShowLoading)
                showDialog(context);
        }
        @Override
        protected String doInBackground(Void... params) {
            apiRequest.getRequestData().entrySet().iterator();
            try {
                String action = SOAP_ACTION + apiRequest.getActionKey();
                SoapObject soapObject = apiRequest.getSoapObject();
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(apiRequest.getEnvelope());
                Log.v("key", "  " + soapObject.getInnerText());
                // Makes ksoap2 serialize the envelope in the form .NET services expect, matching
                // the .svc endpoint.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(soapObject);

                Log.i("TAG", "Connection URL :->" + URL);
                // The second argument is the transport timeout.
                HttpTransportSE transport = new HttpTransportSE(URL, 6000000);
                // Asks the server to end the HTTP connection after this call instead of keeping it
                // open for reuse.
                transport.getServiceConnection().setRequestProperty("Connection", "close");
                transport.call(action, envelope);
                // The reply must be a single primitive value. Any other response makes this cast
                // throw, and like every failure in this method it becomes a null result.
                String responseText = ((SoapPrimitive) envelope.getResponse()).toString();
                Log.v("tag", "data" + responseText);
                if (apiRequest.isEncrypted()) {
                    // Packed replies are Base64 text of GZIP data.
                    byte[] compressed = Base64.decode(responseText, Base64.DEFAULT);
                    responseText = ConnectionProvider.decompressData(compressed);
                    Log.v("data", "data11  "
                            + responseText);
                    ConnectionProvider.longLog(responseText);
                }
                return responseText;
            } catch (Exception e) {
                e.printStackTrace();
                // A null result tells onPostExecute that the call failed.
                return null;
            }
        }
        @Override
        protected void onPostExecute(String data) {
            try {
                super.onPostExecute(data);
                dismissDialog();
                // For a null result the dialog has already been closed and no listener is called.
                if (data != null){
                    // With no response type set, the raw reply text is wrapped in an
                    // APIResponseBase and passed on unparsed.
                    if(apiRequest.getResponceType()==null){
                        APIResponseBase apiResponseBase = new APIResponseBase();
                        apiResponseBase.setResponse(data);
                        mRevvNetworkListener.OnComplete(apiResponseBase, apiRequest);
                    }else {
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        Gson gson = gsonBuilder.create();
                        Log.i("TYpe", "=>" + apiRequest.getResponceType());
                        // The type the request names must extend APIBaseResponse. If it does not,
                        // this assignment throws and the catch below reports OnFail.
                        APIBaseResponse apiResponseBase  = gson.fromJson(data, apiRequest.getResponceType());
                        if (apiResponseBase.isISFailed()) {
                            Common.showAlertDialog(context,apiResponseBase.getMessage());
                        } else if (mRevvNetworkListener != null) {
                            mRevvNetworkListener.OnComplete(apiResponseBase, apiRequest);
                        } else {
                            responseControllerMockTest.OnComplete(apiResponseBase, apiRequest);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A reply that does not parse, or a listener that throws, reaches the listener
                // as a failure.
                APIResponseBase failed = new APIResponseBase();
                failed.setResponse(data);
                if (mRevvNetworkListener != null) {
                    mRevvNetworkListener.OnFail(failed, apiRequest);
                } else {
                    responseControllerMockTest.OnFail(failed, apiRequest);
                }
            }
        }
    }

    /**
     * Inflates GZIP bytes by reading 256-byte chunks until read returns -1, then builds a String
     * with the platform default charset. It throws IOException when the bytes are not valid GZIP.
     */
    public static String decompressData(byte[] compressed)
            throws IOException {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ByteArrayInputStream baip = new ByteArrayInputStream(compressed);

        GZIPInputStream gzipi = new GZIPInputStream(baip);

        byte[] buffer = new byte[256];
        int size;

        while ((size = gzipi.read(buffer)) >= 0) {
            baos.write(buffer, 0, size);
        }

        gzipi.close();
        return baos.toString();

    }

    /**
     * The reverse of the reply decoding: the string's default-charset bytes are gzipped and then
     * Base64-encoded, so decompressData(Base64.decode(result, Base64.DEFAULT)) gives the input
     * back.
     */
    public static String compressString(String input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gout = new GZIPOutputStream(out);

        gout.write(input.getBytes());
        // Closing before toByteArray finishes the GZIP stream and writes its trailer; reading the
        // buffer any earlier would give incomplete data.
        gout.close();

        byte[] bytes = out.toByteArray();

        return new String(Base64.encode(bytes, Base64.DEFAULT));
    }

    /**
     * Same steps as Request, with the Terro envelope and transport classes in place of the ksoap2
     * ones.
     */
    private class RequestCustome extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(isShowLoading) {
                showDialog(context);
            }
        }
        @Override
        protected String doInBackground(Void... params) {
            try {
                String action = SOAP_ACTION + apiRequest.getActionKey();
                SoapObject soapObject = apiRequest.getSoapObject();
                TerroSerializationEnvelope envelope = new TerroSerializationEnvelope(
                        apiRequest.getEnvelope());
                Log.v("key", "  " + soapObject.getInnerText());
                envelope.dotNet = true;
                envelope.setOutputSoapObject(soapObject);

                TerroHttpTransportSE transport = new TerroHttpTransportSE(URL,
                        6000000);
                transport.getServiceConnection().setRequestProperty("Connection",
                        "close");
                transport.call(action, envelope);

                String data = ((SoapPrimitive) envelope.getResponse()).toString();
                Log.v("tag", "data" + data);

                if (apiRequest.isEncrypted()) {
                    byte[] compressed = Base64.decode(data, Base64.DEFAULT);
                    data = ConnectionProvider.decompressData(compressed);
                    Log.v("data", "data11  "
                            + data);
                    ConnectionProvider.longLog(data);
                }
                return data;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        @Override
        protected void onPostExecute(String data) {
            super.onPostExecute(data);
            dismissDialog();
            // Results go only to mRevvNetworkListener, and there is no OnFail path: a null result
            // calls nothing, and an exception from parsing or from the listener leaves this
            // method.
            if (data != null){
                if(apiRequest.getResponceType()==null){
                    APIResponseBase apiResponseBase = new APIResponseBase();
                    apiResponseBase.setResponse(data);
                    mRevvNetworkListener.OnComplete(apiResponseBase, apiRequest);
                }else {
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    Gson gson = gsonBuilder.create();
                    APIBaseResponse apiResponseBase  = gson.fromJson(data, apiRequest.getResponceType());
                    if (apiResponseBase.isISFailed()) {
                        Common.showAlertDialog(context,apiResponseBase.getMessage());
                    } else {
                        mRevvNetworkListener.OnComplete(apiResponseBase, apiRequest);
                    }
                }
            }
        }
    }


}
