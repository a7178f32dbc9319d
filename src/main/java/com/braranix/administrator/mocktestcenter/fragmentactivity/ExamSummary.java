/*
 * Shows the summary of the mock test held in GlobalProperties and decides whether the student may
 * start it or must buy it first. Free tests show the start button at once; paid tests show the
 * purchase button and ask the server whether this student already bought the paper. Buying runs in
 * order: StartPaymentGatewayProcess asks the server for a transaction, the reply is kept in
 * objPaymentTransactionData and handed to makePayment, and the PayUmoney SDK result returns
 * through onActivityResult, which fills in the record and posts it back with
 * UpdatePaymentTransaction. Starting posts ManageStudentMockTestAttempts and opens ExamActivity
 * with the joined question data. Every server reply reaches the inner Response class, which
 * branches on the request's action key.
 */
package com.braranix.administrator.mocktestcenter.fragmentactivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.payumoney.core.PayUmoneyConfig;
import com.payumoney.core.PayUmoneySdkInitializer;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.payumoney.sdkui.ui.utils.ResultModel;
import com.braranix.administrator.mocktestcenter.AsyncResult;
import com.braranix.administrator.mocktestcenter.GlobalProperties;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.customviews.CustomProgressDialog;
import com.braranix.administrator.mocktestcenter.data.BaseData;
import com.braranix.administrator.mocktestcenter.data.CustomDataForMobileData;
import com.braranix.administrator.mocktestcenter.data.CustomTaskResultData;
import com.braranix.administrator.mocktestcenter.data.MockTestQuestionData;
import com.braranix.administrator.mocktestcenter.data.PaymentTransactionData;
import com.braranix.administrator.mocktestcenter.data.QuestionData;
import com.braranix.administrator.mocktestcenter.data.QuestionOptionData;
import com.braranix.administrator.mocktestcenter.data.StudentMocktestAnswerData;
import com.braranix.administrator.mocktestcenter.server.APIBaseResponse;
import com.braranix.administrator.mocktestcenter.server.APIRequest;
import com.braranix.administrator.mocktestcenter.server.APIResponseBase;
import com.braranix.administrator.mocktestcenter.server.ConnectionProvider;
import com.braranix.administrator.mocktestcenter.server.ResponseControllerBase;
import com.braranix.administrator.mocktestcenter.util.Common;
import com.braranix.administrator.mocktestcenter.util.PreferenceConnector;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class ExamSummary extends FragmentActivity implements AsyncResult, View.OnClickListener {

    private static String TAG = "ExamSummary";
    /**
     * Holds this activity so the payment methods can read the stored user and show the progress
     * dialog.
     */
    private Activity mActivity;
    /**
     * Each request method assigns a new provider here before posting, so the field only refers to
     * the most recent request's provider.
     */
    ConnectionProvider connectionProvider;
    ImageLoader imageLoader;
    public TextView tv_question;
    public TextView tv_time;
    public ImageView img_back;

    /**
     * Binds the header views and the back arrow before init, because init writes the test's time
     * and question count into tv_time and tv_question.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_summary);

        mActivity = this;
        tv_question = (TextView) findViewById(R.id.tv_question);
        tv_time = (TextView) findViewById(R.id.tv_time);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        init();
    }

    private void init(){
        imageLoader = ImageLoader.getInstance();
        Button btnStartExam = (Button) findViewById(R.id.btnStartExam) ;
        Button btnPurchasePaper = (Button) findViewById(R.id.btnPurchasePaper) ;

        // Both a selected category and a selected mock test are required; if either is missing,
        // the title, notes and counts keep whatever the layout defines.
        if (GlobalProperties.getSelectedCategory() != null && GlobalProperties.getSelectedMockTest() != null) {

            TextView lblExamTitle = (TextView) findViewById(R.id.lblExamTitle);
            ImageView imgMockTest = (ImageView)findViewById(R.id.imgMockTest);
            lblExamTitle.setText(GlobalProperties.getSelectedMockTest().getTest_name());

            // The colour is applied only when the string is non-empty; Color.parseColor accepts
            // forms such as "#FF0000" and throws IllegalArgumentException for text it cannot
            // parse.
            if (GlobalProperties.getSelectedMockTest().getTestsummarytitle_color() != null && !GlobalProperties.getSelectedMockTest().getTestsummarytitle_color().toString().isEmpty()) {
                lblExamTitle.setTextColor(Color.parseColor(GlobalProperties.getSelectedMockTest().getTestsummarytitle_color()));

            }

            TextView txtExamDetails = (TextView) findViewById(R.id.txtExamDetails);
            txtExamDetails.setText(Html.fromHtml(GlobalProperties.getSelectedMockTest().getNotes()));
            // Appending an empty string makes the argument text, so the CharSequence overload of
            // setText is used and a number is never read as a resource id.
            tv_time.setText(GlobalProperties.getSelectedMockTest().getTime_duration()+"");
            tv_question.setText(GlobalProperties.getSelectedMockTest().getNo_questions()+"");
        }

        // With no selected mock test the else branch runs: the purchase button is shown and
        // CheckPaperPurchased sends nothing, because it checks for null itself.
        if(GlobalProperties.getSelectedMockTest() != null && GlobalProperties.getSelectedMockTest().getIs_free())
        {
            findViewById(R.id.btnStartExam).setVisibility(View.VISIBLE);
            findViewById(R.id.btnPurchasePaper).setVisibility(View.INVISIBLE);
        }
        else
        {
            findViewById(R.id.btnStartExam).setVisibility(View.INVISIBLE);
            findViewById(R.id.btnPurchasePaper).setVisibility(View.VISIBLE);
            // The buttons start in the not-purchased state; the CheckPaperPurchased branch of
            // Response switches them once the server's count arrives.
            CheckPaperPurchased();
        }

        btnPurchasePaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartPaymentGatewayProcess();
            }
        });

        btnStartExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean IsInternetAvailable = GlobalProperties.getInternetConnectivityStatus(GlobalProperties.getContext());

                // The connectivity check blocks the start only when is_network_required is exactly
                // 1; any other value goes straight to initiateExam.
                if(GlobalProperties.getSelectedMockTest().getIs_network_required() == 1 &&  !IsInternetAvailable)
                {
                    Common.showAlertDialog(GlobalProperties.getContext(), "No Internet Connection");
                    return;
                }
                initiateExam();
            }
        });
    }

    /**
     * Posts the test id and the stored student id; the reply is handled by the CheckPaperPurchased
     * branch of Response, which reads a purchase count and sets the two buttons.
     */
    private void CheckPaperPurchased()
    {
        connectionProvider=new ConnectionProvider();
        APIRequest request=new APIRequest();
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "CheckPaperPurchased");
        if (GlobalProperties.getSelectedMockTest() != null) {

            soapObject.addProperty("mocktest_id",GlobalProperties.getSelectedMockTest().getMocktest_id());
            soapObject.addProperty("student_id",PreferenceConnector.getUserData(ExamSummary.this).getStudent_id().toString());
            request.setSoapObject(soapObject);
            request.setRequestType(1);
            request.setActionKey("CheckPaperPurchased");
            request.setResponceType(new TypeToken<BaseData>() {
            }.getType());
            try {
                connectionProvider.doHttpPostRequest(ExamSummary.this, request, new ExamSummary.Response(),true);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only tests that are not custom open ExamActivity; for a custom test nothing happens and the
     * summary stays on screen.
     */
    public void StartExam(CustomDataForMobileData objResposne) {
        Log.i("Testrow_backcolor", "==>" + GlobalProperties.getSelectedMockTest().getTestrow_backcolor());
        if (!GlobalProperties.getSelectedMockTest().getIs_custom()) {

            Intent nextIntent = new Intent(getApplicationContext(), ExamActivity.class);
            // The joined question data built in Response travels to ExamActivity under the
            // "savedexamdata" key.
            nextIntent.putExtra("savedexamdata", objResposne);

            startActivity(nextIntent);
            // Finishing removes the summary, so leaving the exam does not return to this screen.
            finish();
        }
    }

    /**
     * A new instance is passed with each request; one OnComplete handles every action key posted
     * from this activity.
     */
    public class Response extends ResponseControllerBase {

        @Override
        public void OnComplete(APIResponseBase responseBase, APIRequest request) {
            super.OnComplete(responseBase, request);
        }

        @Override
        public void OnComplete(APIBaseResponse responseBase, APIRequest request) {
            // The progress dialog is hidden before branching, whatever the action key, which also
            // closes the dialog shown in onActivityResult before the update post.
            CustomProgressDialog.hideProgressDialog();
            super.OnComplete(responseBase, request);
            if (request.getActionKey() == "CheckPaperPurchased")
            {
                BaseData response = (BaseData) responseBase;
                // The request's response type is the raw BaseData, so Gson parses the JSON number
                // into a Double. For example, a count of 1 arrives as 1.0 and shows the start
                // button, while 0.0 shows the purchase button.
                Double iCnt = (Double)response.getEntityObject();
                if ((Double)iCnt >= 1)
                {
                    findViewById(R.id.btnStartExam).setVisibility(View.VISIBLE);
                    findViewById(R.id.btnPurchasePaper).setVisibility(View.INVISIBLE);
                }
                else
                {
                    findViewById(R.id.btnStartExam).setVisibility(View.INVISIBLE);
                    findViewById(R.id.btnPurchasePaper).setVisibility(View.VISIBLE);
                }
            }else if (request.getActionKey() == "InitiatePaymentProcess") {
                BaseData response = (BaseData) responseBase;
                if (!response.isISFailed()) {
                    // The transaction is kept in the field so onActivityResult can complete this
                    // same record after the SDK returns.
                    objPaymentTransactionData =  (PaymentTransactionData)response.getEntityObject();
                    makePayment((PaymentTransactionData)response.getEntityObject());
                }
            }  else if (request.getActionKey() == "UpdatePaymentProcessByObject") {
                BaseData response = (BaseData) responseBase;
                // Same rule as the purchase check: a count of at least 1 means the payment was
                // recorded and the exam may be started.
                Double iCnt = (Double)response.getEntityObject();
                if ((Double)iCnt >= 1)
                {
                    findViewById(R.id.btnStartExam).setVisibility(View.VISIBLE);
                    findViewById(R.id.btnPurchasePaper).setVisibility(View.INVISIBLE);
                }
                else
                {
                    findViewById(R.id.btnStartExam).setVisibility(View.INVISIBLE);
                    findViewById(R.id.btnPurchasePaper).setVisibility(View.VISIBLE);
                }
            } else if (request.getActionKey() == "ManageStudentMockTestAttempts") {
                // The reply holds three flat lists (mock test questions, questions and options);
                // the loops below nest them so each mock test question carries its question and
                // that question's options.
                CustomDataForMobileData objCustomDataForMobileData = new CustomDataForMobileData();
                BaseData response = (BaseData) responseBase;
                if (!response.isISFailed()) {
                    objCustomDataForMobileData = (CustomDataForMobileData) response.getEntityObject();

                    ArrayList<MockTestQuestionData> lstMockTestQuestions = new ArrayList<>();
                    MockTestQuestionData objMockTestQuestionData = new MockTestQuestionData();
                    QuestionData objQuestionData = new QuestionData();
                    QuestionOptionData objQuestionOptionData = new QuestionOptionData();
                    StudentMocktestAnswerData objStudentMocktestAnswerData = new StudentMocktestAnswerData();

                    //Modify Question
                    for (int q = 0; q < objCustomDataForMobileData.lstMockTestQuestions.size(); q++) {
                        objMockTestQuestionData = objCustomDataForMobileData.lstMockTestQuestions.get(q);
                        for (int quest = 0; quest < objCustomDataForMobileData.lstQuestions.size(); quest++) {
                            if (objCustomDataForMobileData.lstMockTestQuestions.get(q).getQuestion_id() == objCustomDataForMobileData.lstQuestions.get(quest).getQuestion_id()) {
                                objQuestionData = objCustomDataForMobileData.lstQuestions.get(quest);
                                ////Modify Option
                                for (int option = 0; option < objCustomDataForMobileData.lstQuestionOptions.size(); option++) {
                                    if (objQuestionData.getQuestion_id() == objCustomDataForMobileData.lstQuestionOptions.get(option).getQuestion_id()) {
                                        objQuestionOptionData = objCustomDataForMobileData.lstQuestionOptions.get(option);
                                        // Options are appended to the question's existing
                                        // lstOptions list, not to a fresh list.
                                        objQuestionData.lstOptions.add(objQuestionOptionData);
                                    }
                                }
                                objQuestionData.setLstOptions(objQuestionData.lstOptions);
                                objMockTestQuestionData.setObjQuestion(objQuestionData);
                            }
                        }
                        // Every mock test question is kept in order even when no question matched
                        // its id; its question object is then left as the server sent it.
                        lstMockTestQuestions.add(objMockTestQuestionData);
                    }
                    // The joined list replaces the flat one before the data is passed on to
                    // StartExam.
                    objCustomDataForMobileData.setLstMockTestQuestions(lstMockTestQuestions);

                    StartExam(objCustomDataForMobileData);
                }
            }
        }

        /*
        * On Fail Calling WebService
        * */
        @Override
        public void OnFail(APIResponseBase responseBase, APIRequest request) {
            // Failure handling is left entirely to ResponseControllerBase; this class adds nothing
            // for failed calls.
            super.OnFail(responseBase, request);
        }

        /*
        * On No Network / No Internet Access Calling WebService
        * */
        @Override
        public void OnNoNetwork(APIResponseBase responseBase, APIRequest request) {
            // Handling of a missing network is likewise left to the base class.
            super.OnNoNetwork(responseBase, request);
        }
    }

    /**
     * Null until the InitiatePaymentProcess reply arrives; onActivityResult then fills it with the
     * SDK outcome and UpdatePaymentTransaction serialises it, so a payment result needs this
     * earlier reply.
     */
    PaymentTransactionData objPaymentTransactionData;

    /**
     * Sends an encrypted request for a new payment transaction for this test and student; the
     * reply's PaymentTransactionData goes to makePayment through Response.
     */
    public void StartPaymentGatewayProcess() {

        PreferenceConnector.getUserData(mActivity);
        connectionProvider = new ConnectionProvider();
        APIRequest request = new APIRequest();
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "InitiatePaymentProcess");
        soapObject.addProperty("mocktest_id", GlobalProperties.getSelectedMockTest().getMocktest_id());
        soapObject.addProperty("student_id",PreferenceConnector.getUserData(ExamSummary.this).getStudent_id().toString());
        request.setSoapObject(soapObject);
        request.setRequestType(1);
        request.setEncrypted(true);
        request.setActionKey("InitiatePaymentProcess");
        request.setResponceType(new TypeToken<BaseData<PaymentTransactionData>>() {
        }.getType());
        try {

            connectionProvider.doHttpPostRequest(ExamSummary.this, request, new ExamSummary.Response(),true);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


    }

    /**
     * Sends an encrypted request that records an attempt for this student and test; the reply
     * carries the questions and options joined in Response before StartExam.
     */
    public void initiateExam() {
        PreferenceConnector.getUserData(mActivity);
        connectionProvider = new ConnectionProvider();

        APIRequest request = new APIRequest();
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "ManageStudentMockTestAttempts");
        soapObject.addProperty("student_id",PreferenceConnector.getUserData(ExamSummary.this).getStudent_id().toString());
        soapObject.addProperty("mocktest_id", GlobalProperties.getSelectedMockTest().getMocktest_id());
        request.setSoapObject(soapObject);
        request.setRequestType(1);
        request.setEncrypted(true);
        request.setActionKey("ManageStudentMockTestAttempts");
        request.setResponceType(new TypeToken<BaseData<CustomDataForMobileData>>() {
        }.getType());
        try {
            connectionProvider.doHttpPostRequest(ExamSummary.this, request, new ExamSummary.Response(),true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /*Payment Initiate*/
    private void makePayment(PaymentTransactionData paymentTransactionData) {
        try {
            // Every payment parameter comes from the server's transaction record, including the
            // merchant key and the precomputed hash; nothing is computed on the device.
            PayUmoneyConfig payUmoneyConfig = PayUmoneyConfig.getInstance();

            //Use this to set your custom text on result screen button
            payUmoneyConfig.setDoneButtonText("Back to Crack Olympiad");

            //Use this to set your custom title for the activity
            payUmoneyConfig.setPayUmoneyActivityTitle("Pay to Crack Olympiad");


            String phone = paymentTransactionData.getMobile_number();
            String productName = paymentTransactionData.getTest_name();
            String firstName = paymentTransactionData.getStudent_name();
            String txnId = paymentTransactionData.getPayment_transaction_id();
            String email = paymentTransactionData.getPayment_transaction_student_email();
            String sUrl = paymentTransactionData.getPayment_transaction_surl() ;
            String fUrl = paymentTransactionData.getPayment_transaction_furl() ;
            String udf1 = paymentTransactionData.getPayment_transaction_udf1() ;
            String udf2 = paymentTransactionData.getPayment_transaction_udf2();
            String udf3 = paymentTransactionData.getPayment_transaction_udf3();
            // The fourth and fifth user-defined fields are always sent empty.
            String udf4 = "";
            String udf5 = "";
            // A debug flag of exactly 1 selects debug mode; any other value runs the live flow.
            boolean isDebug = paymentTransactionData.getIs_debug_mode() == 1 ? true : false;
            String key = paymentTransactionData.getMerchant_key();
            String merchantId = paymentTransactionData.getMerchant_id();
            String merchantSalt = paymentTransactionData.getMerchant_salt();
            // String.valueOf gives the amount as text; for example, a double of 499.0 becomes
            // "499.0".
            String amtp = String.valueOf(paymentTransactionData.getPayment_transaction_amount());
            Log.i("Amount", "==>"+amtp );
            PayUmoneySdkInitializer.PaymentParam.Builder builder = new PayUmoneySdkInitializer.PaymentParam.Builder();

            builder.setAmount(amtp)
                    .setTxnId(txnId)
                    .setPhone(phone)
                    .setProductName(productName)
                    .setFirstName(firstName)
                    .setEmail(email)
                    .setsUrl(sUrl)
                    .setfUrl(fUrl)
                    .setUdf1(udf1).setUdf2(udf2)
                    .setUdf3(udf3).setUdf4(udf4)
                    .setUdf5(udf5)
                    .setIsDebug(isDebug)
                    .setKey(key).setMerchantId(merchantId);

            String hash = paymentTransactionData.getPayment_generated_hash();
            String merchantHashString = paymentTransactionData.getPayment_generated_hash_sequence();

            PayUmoneySdkInitializer.PaymentParam paymentParam = builder.build();

            // The server-supplied hash is set on the parameters after build(), just before the
            // flow starts.
            paymentParam.setMerchantHash(hash);
            // Opens the SDK's payment screen; its result returns to onActivityResult with
            // PayUmoneyFlowManager.REQUEST_CODE_PAYMENT.
            PayUmoneyFlowManager.startPayUMoneyFlow(paymentParam, ExamSummary.this , R.style.AppTheme_default, false);
        } catch (Exception ex) {
        }
    }
    @Override
    public void processFinish(CustomTaskResultData result) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);

        // Only a payment result with RESULT_OK and a non-null intent is processed; any other
        // outcome sends nothing to the server.
        if (requestCode == PayUmoneyFlowManager.REQUEST_CODE_PAYMENT && resultCode == RESULT_OK && intent != null) {

            TransactionResponse transactionResponse = intent.getParcelableExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE);
            ResultModel resultModel = (ResultModel) intent.getParcelableExtra("result");
            //success or failure messages here
            if (transactionResponse != null && transactionResponse.getPayuResponse() != null) {
                // A status other than SUCCESSFUL shows the alert and returns, so no update is
                // posted; the two later failure branches show the alert and still fall through to
                // the update post.
                if(transactionResponse.getTransactionStatus().equals(TransactionResponse.TransactionStatus.SUCCESSFUL))
                {
                    if (transactionResponse.getPayuResponse() != null)
                    {
                        String payuResponse = transactionResponse.getPayuResponse();
                        String Details = transactionResponse.getTransactionDetails();
                        JSONObject objPayumoneyResponse;
                        try {
                            // The SDK response is JSON whose "result" field is itself a JSON
                            // string, so it is parsed a second time. getString throws
                            // JSONException for a missing key, which skips every setter after that
                            // point and sends the record only partly filled.
                            objPayumoneyResponse = new JSONObject(payuResponse);

                            String strResult =  objPayumoneyResponse.getString("result");
                            JSONObject Json_Result = new JSONObject(strResult);

                            String mode =  Json_Result.getString("mode");
                            String status =  Json_Result.getString("status");
                            String bankcode =  Json_Result.getString("bankcode");
                            String error =  Json_Result.getString("error");
                            String error_Message =  Json_Result.getString("error_Message");
                            String cardnum =  Json_Result.getString("cardnum");
                            String name_on_card =  Json_Result.getString("name_on_card");

                            objPaymentTransactionData.setPayment_transaction_mode(mode);
                            objPaymentTransactionData.setPayment_transaction_status(status);

                            objPaymentTransactionData.setBank_code(bankcode);
                            objPaymentTransactionData.setError_code(error);
                            objPaymentTransactionData.setError_message(error_Message);

                            objPaymentTransactionData.setCard_number(cardnum);
                            objPaymentTransactionData.setName_on_card(name_on_card);
                            objPaymentTransactionData.setComplete_response(payuResponse);
                            // payuMoneyId is read as an int, not a string.
                            objPaymentTransactionData.setPayment_transaction_payumoney_id(Json_Result.getInt("payuMoneyId"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // A null details string counts as empty. An empty string, or one
                        // containing "secured", clears the hash-mismatch flag; any other text sets
                        // it.
                        String sPayumoneyID = Details == null ? "": Details.toString();
                        if(sPayumoneyID.length() == 0 || sPayumoneyID.contains("secured"))
                        {

                            objPaymentTransactionData.setIs_hash_match_failed(false);
                        }else
                        {
                            objPaymentTransactionData.setIs_hash_match_failed(true);
                        }

                    }
                    else
                    {
                        objPaymentTransactionData.setPayment_transaction_status(transactionResponse.getTransactionStatus().name());
                    }
                }else {
                    Common.showAlertDialog(this, "Payment was not successful");
                    return;
                }
            } else if (resultModel != null && resultModel.getError() != null) {
                Common.showAlertDialog(this, "Payment was not successful");
            } else {
                Common.showAlertDialog(this, "Payment was not successful");
            }
            // The dialog shown here is hidden when the update reply reaches Response.OnComplete.
            CustomProgressDialog.showProgDialog(mActivity, null);
            UpdatePaymentTransaction();
        }
    }

    /**
     * Serialises the transaction record with Gson, compresses it with
     * ConnectionProvider.compressString and posts it unencrypted. The reply's count switches the
     * buttons the same way as the purchase check.
     */
    private void UpdatePaymentTransaction() {

        try {
            connectionProvider=new ConnectionProvider();
            APIRequest request=new APIRequest();
            SoapObject soapObject = new SoapObject("http://tempuri.org/", "UpdatePaymentProcessByObject");
            // compressString can throw IOException, which the outer catch takes; in that case no
            // request is sent.
            soapObject.addProperty("strPaymentTransaction", ConnectionProvider.compressString(new Gson().toJson(objPaymentTransactionData)));

            request.setSoapObject(soapObject);
            request.setRequestType(1);
            request.setEncrypted(false);
            request.setActionKey("UpdatePaymentProcessByObject");
            request.setResponceType(new TypeToken<BaseData>() {
            }.getType());
            try {
                connectionProvider.doHttpPostRequest(ExamSummary.this, request, new ExamSummary.Response(),true);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onClick(View view) {
    }

}
