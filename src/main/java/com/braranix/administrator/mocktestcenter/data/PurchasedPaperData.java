/*
 * Holds one purchased-paper row together with the names used to store it. TABLE and the KEY_
 * constants give a table name and its column names, and the public fields with plain accessors
 * carry the values. Only five fields have a KEY_ constant. mocktest_name, order_status and
 * order_amount have none, so they travel on the object without a matching column name here.
 */
package com.braranix.administrator.mocktestcenter.data;

import java.io.Serializable;

public class PurchasedPaperData implements Serializable {

    public static final String TABLE = "PurchasedPaperData";

    public static final String KEY_ID = "purchased_paper_id";
    public static final String KEY_mocktest_id = "mocktest_id";
    public static final String KEY_student_id = "student_id";
    public static final String KEY_purchased_on = "purchased_on";
    public static final String KEY_payment_transaction_id = "payment_transaction_id";


    /**
     * order_amount is a String here, so no numeric check or arithmetic happens on it. A value like
     * "199.00" is stored exactly as typed.
     */
    public String mocktest_name;
    public String order_status;
    public String order_amount;
    public int purchased_paper_id,mocktest_id;
    public String student_id,purchased_on,payment_transaction_id;


    public String getMocktest_name() {
        return mocktest_name;
    }

    public void setMocktest_name(String mocktest_name) {
        this.mocktest_name = mocktest_name;
    }
    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }
    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public int getPurchased_paper_id() {
        return purchased_paper_id;
    }

    public void setPurchased_paper_id(int purchased_paper_id) {
        this.purchased_paper_id = purchased_paper_id;
    }

    public int getMocktest_id() {
        return mocktest_id;
    }

    public void setMocktest_id(int mocktest_id) {
        this.mocktest_id = mocktest_id;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getPurchased_on() {
        return purchased_on;
    }

    public void setPurchased_on(String purchased_on) {
        this.purchased_on = purchased_on;
    }
    /**
     * These accessors continue in lowercase after get and set, unlike the others. Calls must spell
     * them exactly as getpayment_transaction_id and setpayment_transaction_id.
     */
    public String getpayment_transaction_id() {
        return payment_transaction_id;
    }

    public void setpayment_transaction_id(String payment_transaction_id) {
        this.payment_transaction_id = payment_transaction_id;
    }

}
