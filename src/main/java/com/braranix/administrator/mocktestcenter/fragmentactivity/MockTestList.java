/*
 * Shows the mock tests of the category selected in GlobalProperties as a RecyclerView list under a
 * banner ad, titled with the category name. On creation it starts BackgroundTaskMockTest with
 * itself as delegate, and the tests return through processFinish, which stores them in
 * lstMockTests and redraws via setUpList. RefreshData offers a second route through
 * ConnectionProvider whose reply lands in the inner Response class. getMockTestsFromInternet is a
 * third, blocking route that calls the SOAP service directly and unpacks its compressed JSON
 * reply. Every route that receives a list writes lstMockTests, and setUpList renders whatever it
 * holds at that moment.
 */
package com.braranix.administrator.mocktestcenter.fragmentactivity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.reflect.TypeToken;
import com.braranix.administrator.mocktestcenter.AsyncResult;
import com.braranix.administrator.mocktestcenter.BackgroundTaskMockTest;
import com.braranix.administrator.mocktestcenter.CustomAsyncTaskType;
import com.braranix.administrator.mocktestcenter.GlobalProperties;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.adapter.MockListAdapter;
import com.braranix.administrator.mocktestcenter.data.BaseData;
import com.braranix.administrator.mocktestcenter.data.CustomTaskResultData;
import com.braranix.administrator.mocktestcenter.data.MockTestData;
import com.braranix.administrator.mocktestcenter.repository.MockTestRepo;
import com.braranix.administrator.mocktestcenter.server.APIBaseResponse;
import com.braranix.administrator.mocktestcenter.server.APIRequest;
import com.braranix.administrator.mocktestcenter.server.APIResponseBase;
import com.braranix.administrator.mocktestcenter.server.ConnectionProvider;
import com.braranix.administrator.mocktestcenter.server.ResponseControllerBaseNew;
import com.braranix.administrator.mocktestcenter.util.Common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class MockTestList extends Activity implements AsyncResult, AdapterView.OnItemClickListener {

    private AdView mAdView;
    public RecyclerView recycler_list;
    public ImageView img_back;
    public TextView tv_title;
    public TextView tv_empty_data;
    private static final String URL = ConnectionProvider.URL;
    private static final String NAMESPACE = "http://tempuri.org/";
    /**
     * The method name is appended to SOAP_ACTION to form the SOAPAction of a call, as done for
     * GetMockTestsJsonFormat.
     */
    private static final String SOAP_ACTION = "http://tempuri.org/IMocktestdataservice/";

    /**
     * The tests currently on screen, written by processFinish and Response.OnComplete and read by
     * setUpList; starting empty makes the first setUpList in onCreate show the empty-data text
     * until a result arrives.
     */
    ArrayList<MockTestData> lstMockTests = new ArrayList<MockTestData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_test_list);

        img_back = (ImageView) findViewById(R.id.img_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        recycler_list = (RecyclerView) findViewById(R.id.recycler_list);
        mAdView = (AdView) findViewById(R.id.adViewMockTestList);
        tv_empty_data = (TextView) findViewById(R.id.tv_empty_data);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // Ad failures, leaving the app and closing the ad each show a toast through the context
        // stored in GlobalProperties, while loading and opening need no extra handling.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Toast.makeText(GlobalProperties.getContext(), "Ad failed to load! error code: " + errorCode, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                Toast.makeText(GlobalProperties.getContext(), "Ad left application!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdClosed() {
                Toast.makeText(GlobalProperties.getContext(), "Ad is closed!", Toast.LENGTH_SHORT).show();
            }
        });
        mAdView.loadAd(adRequest);

        // Stored before any refresh starts, since getMockTestsFromInternet and Response read the
        // context from GlobalProperties for their toasts and alerts.
        GlobalProperties.setContext(this);

        MockTestRepo mockTestRepo = new MockTestRepo(getApplicationContext());

        // Loads in the background with a null lastUpdatedTime; setUpList right after runs on the
        // still-empty list, so the empty text shows until processFinish redraws.
        RefreshDataWithoutProgressBar(null);
        setUpList();
        // Expects a category already selected in GlobalProperties; its name becomes the title and
        // its id is the category sent in every request made here.
        tv_title.setText(GlobalProperties.getSelectedCategory().getcategory_name());
    }

    /**
     * Refreshes through ConnectionProvider for the selected category with an empty
     * lastUpdatedTime; the list then reaches Response.OnComplete.
     */
    public void RefreshData(String lastUpdatedTime)
    {
        getOnlyMockTests("",GlobalProperties.getSelectedCategory().getcourse_category_id());
    }

    /**
     * Blocking SOAP call returning the category's tests, or an empty list when there is no network
     * or any step throws; lstTests is only replaced once the JSON parse succeeds, so a failure
     * part way still returns the empty list.
     */
    public ArrayList<MockTestData> getMockTestsFromInternet(String lastUpdatedTime, Integer category_id) {

        ArrayList<MockTestData> lstTests = new ArrayList<MockTestData>();
        if (!Common.isNetworkAvailable(GlobalProperties.getContext())) {
            // The toast is guarded so that a failure to show it still lets the empty list be
            // returned.
            try {
                Toast.makeText(GlobalProperties.getContext(), "Network connection not available", Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
            }

            return lstTests;
        }

        try {

            SoapObject request = new SoapObject(NAMESPACE, "GetMockTestsJsonFormat");
            request.addProperty("categoryid", category_id);
            request.addProperty("lastUpdatedTime", lastUpdatedTime);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Puts the ksoap2 envelope into its .NET compatibility mode for serializing the
            // request.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            // Asks for the HTTP connection to be closed after this reply rather than kept alive.
            androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            androidHttpTransport.call(SOAP_ACTION + "GetMockTestsJsonFormat", envelope);

            // The reply is a string primitive, not a SoapObject.
            Log.v("data mock","data+"+envelope.getResponse());

            // The response is a Base64-encoded, gzip-compressed JSON list
            byte[] data = Base64.decode(envelope.getResponse().toString(), Base64.DEFAULT);

            String text = decompressData(data);
            ObjectMapper objectMapper = new ObjectMapper();
            // JSON fields that MockTestData does not declare are ignored instead of failing the
            // whole parse.
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            // The JSON must be an array; each element becomes one MockTestData in the returned
            // ArrayList.
            lstTests = objectMapper.readValue(
                    text,
                    objectMapper.getTypeFactory().constructCollectionType(ArrayList.class, MockTestData.class));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return lstTests;
    }

    /**
     * Builds one MockTestData per child property, each of which must be a SoapObject or the cast
     * throws. Required fields use getProperty, which throws when a field is absent, and the
     * numeric ones throw NumberFormatException for non-digit text. Flags become true only for the
     * text true in any letter case, so a value such as 1 reads as false.
     */
    public static ArrayList<MockTestData> RetrieveMockTestsFromSoap(SoapObject testlistObj)
    {
        ArrayList<MockTestData> lstTests=new ArrayList<MockTestData>();
        for(int i=0;i<testlistObj.getPropertyCount();i++)
        {
            SoapObject testObj = (SoapObject)testlistObj.getProperty(i);
            final MockTestData test = new MockTestData();


            test.setMocktest_id(Integer.parseInt(testObj.getProperty("mocktest_id").toString()));
            test.setTest_name(testObj.getProperty("test_name").toString());
            test.setCourse_category_id(Integer.parseInt(testObj.getProperty("course_category_id").toString()));
            test.setRelease_date(testObj.getProperty("release_date").toString());
            test.setEnd_date(testObj.getProperty("end_date").toString());
            // Optional text fields go through the safe accessor, so a missing one does not abort
            // the conversion.
            test.setNotes(testObj.getPrimitivePropertySafelyAsString("notes").toString());
            test.setTime_duration(Integer.parseInt(testObj.getProperty("time_duration").toString()));
            test.setIs_free(Boolean.parseBoolean(testObj.getProperty("is_free").toString()));
            test.setIs_chapterquiz(Boolean.parseBoolean(testObj.getProperty("is_ChapterQuiz").toString()));
            test.setIs_custom(Boolean.parseBoolean(testObj.getProperty("is_custom").toString()));
            test.setActive_flag(Boolean.parseBoolean(testObj.getProperty("active_flag").toString()));
            test.setUpdate_date(testObj.getProperty("update_date").toString());
            test.setTest_image(testObj.getPrimitivePropertySafelyAsString("test_image").toString());
            test.setTest_image_string(testObj.getPrimitivePropertySafelyAsString("test_image_string").toString());
            test.setQuestionpaper_source(testObj.getPrimitivePropertySafelyAsString("questionpaper_source").toString());
            test.setQuestionpaper_source_string(testObj.getPrimitivePropertySafelyAsString("questionpaper_source_string").toString());

            lstTests.add(test);
        }
        return lstTests;
    }

    /**
     * Callback for getOnlyMockTests; only the list overload does work here, and the others defer
     * to ResponseControllerBaseNew.
     */
    public class Response extends ResponseControllerBaseNew {
        public void OnComplete(APIBaseResponse response, APIRequest request) {
            super.OnComplete(response, request);
        }

        public void OnFail(APIResponseBase response, APIRequest request) {
            super.OnFail(response, request);
        }

        public void OnNoNetwork(APIResponseBase response, APIRequest request) {
            super.OnNoNetwork(response, request);
        }

        public void OnComplete(ArrayList<MockTestData> result, APIRequest request) {
            super.OnComplete(result, request);

            // A result replaces the list and redraws only for the GetMockTestsJsonFormat action
            // key; any other key shows a no-data alert instead.
            if (request.getActionKey() == "GetMockTestsJsonFormat") {

                lstMockTests = result;
                setUpList();
            } else {
                Common.showAlertDialog(GlobalProperties.getContext(), "No data found.");
            }
        }
    }

    /**
     * Builds the same GetMockTestsJsonFormat body as getMockTestsFromInternet but hands it to
     * ConnectionProvider as a type 1 request flagged as encrypted, so the transport makes the call
     * and does the parsing.
     */
    public void getOnlyMockTests(String lastUpdatedTime, Integer category_id) {
        ConnectionProvider connectionProvider = new ConnectionProvider();
        APIRequest request = new APIRequest();
        SoapObject requestdata = new SoapObject(NAMESPACE, "GetMockTestsJsonFormat");
        requestdata.addProperty("categoryid", category_id);
        requestdata.addProperty("lastUpdatedTime", lastUpdatedTime);
        request.setSoapObject(requestdata);
        request.setRequestType(1);
        request.setActionKey("GetMockTestsJsonFormat");
        request.setEncrypted(true);
        // Tells the transport to parse the reply as BaseData wrapping a list of MockTestData.
        request.setResponceType(new TypeToken<BaseData<ArrayList<MockTestData>>>() {
        }.getType());
        try {
            connectionProvider.doHttpPostRequestNew(this, request, new Response(), true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void RefreshDataWithoutProgressBar(String lastUpdatedTime)
    {
        BackgroundTaskMockTest backgroundTaskMockTest = new BackgroundTaskMockTest(this,false);
        // With this activity as delegate, the task's result reaches processFinish.
        backgroundTaskMockTest.delegate = this;
        // Arguments go as strings in a fixed order: task type name, category id, the literal "0",
        // then lastUpdatedTime, which is null when called from onCreate.
        backgroundTaskMockTest.execute(new String[]{CustomAsyncTaskType.AsyncTaskTypes.loadonlymocktests.toString(), Integer.toString(GlobalProperties.getSelectedCategory().getcourse_category_id()) , "0", lastUpdatedTime});
    }

    /**
     * Inflates gzip bytes into text, reading at most 256 bytes per pass until read returns -1; for
     * example 600 inflated bytes might arrive as 256, 256 and 88. Input that is not gzip makes the
     * stream constructor throw IOException, and the bytes are decoded with the platform default
     * charset.
     */
    public static String decompressData(byte[] data) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        GZIPInputStream gunzip = new GZIPInputStream(in);
        byte[] buffer = new byte[256];
        int r;
        while ((r = gunzip.read(buffer)) >= 0) {
            os.write(buffer, 0, r);
        }

        gunzip.close();

        return os.toString();
    }

    @Override
    public void processFinish(CustomTaskResultData output) {
        // Replaces the list with the background task's tests and redraws, then logs how many
        // arrived.
        lstMockTests=output.getLstTests();
        setUpList();
        Log.i("TAG","Size:->"+lstMockTests.size());
    }

    @Override
    public void onPause() {
        // The ad view is paused before the activity's own pause, resumed after its resume and
        // destroyed with it.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * A non-empty list gets a fresh layout manager and adapter on each call and hides the empty
     * text; an empty list only shows the empty text, leaving any earlier adapter and its rows in
     * place.
     */
    private void setUpList() {
        if(lstMockTests.size()>0)
        {
            recycler_list.setLayoutManager(new LinearLayoutManager(this));
            MockListAdapter itemAdapter = new MockListAdapter(lstMockTests,this);
            recycler_list.setAdapter(itemAdapter);

            itemAdapter.notifyDataSetChanged();
            tv_empty_data.setVisibility(View.GONE);
        }
        else
        {
            tv_empty_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

    }
}
