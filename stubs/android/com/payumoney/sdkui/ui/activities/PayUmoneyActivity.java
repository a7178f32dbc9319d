// A stand-in for the PayUmoney SDK's payment screen, because the PayUmoney billing service can't
// be reached here. It shows nothing: it finishes at once with RESULT_OK and a TransactionResponse
// under PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE. The payment always FAILED, unless
// a test has set the package-private switch `paid`; no main code sets it.
package com.payumoney.sdkui.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.payumoney.core.PayUmoneyConfig;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class PayUmoneyActivity extends Activity {
    public static final String EXTRA_PAYMENT_PARAMS = "payment_params";

    /** Test-only: while false (always, outside tests) every payment fails. */
    static boolean paid = false;
    private static int lastPayuMoneyId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(PayUmoneyConfig.getInstance().getPayUmoneyActivityTitle());
        @SuppressWarnings("unchecked")
        HashMap<String, String> params = (HashMap<String, String>) getIntent().getSerializableExtra(EXTRA_PAYMENT_PARAMS);
        String payuResponse = null;
        try {
            JSONObject result = new JSONObject();
            result.put("txnid", String.valueOf(params.get("txnid")));
            result.put("amount", String.valueOf(params.get("amount")));
            result.put("mode", "");
            result.put("status", paid ? "success" : "failure");
            result.put("bankcode", "");
            result.put("error", paid ? "E000" : "E001");
            result.put("error_Message", paid ? "No Error" : "Payment not available");
            result.put("cardnum", "");
            result.put("name_on_card", paid ? String.valueOf(params.get("firstname")) : "");
            result.put("payuMoneyId", paid ? ++lastPayuMoneyId : 0);
            payuResponse = new JSONObject().put("result", result).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TransactionResponse response = new TransactionResponse(paid ? TransactionResponse.TransactionStatus.SUCCESSFUL
                : TransactionResponse.TransactionStatus.FAILED, payuResponse, null);
        setResult(RESULT_OK, new Intent().putExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE, response));
        finish();
    }
}
