/*
 * Holds one payment transaction record as a plain mutable bean. Every value sits in a public field
 * that also has a getter and a setter, and both routes read and write the same storage, so no
 * accessor validates, converts or derives anything. The fields fall into groups: the request
 * (amount, product info, student contact, callback URLs, user-defined slots), the merchant
 * settings, the gateway reply (error code and message, card details, full response, hash fields)
 * and display data for a test row. It implements Serializable and no field is transient, so Java
 * serialization writes every field, the merchant ones included.
 */
package com.braranix.administrator.mocktestcenter.data;

import java.io.Serializable;

/**
 * Unset fields keep Java defaults: null for each String and for the Boolean, 0 for the int fields
 * and 0.0 for the amount. A freshly built instance therefore reads as a transaction with zero ids
 * and no text.
 */
public class PaymentTransactionData implements Serializable {





    /**
     * Kept as a separate String from payment_transaction_date, and nothing here derives one from
     * the other. A caller that sets one must also set the other itself if both are read.
     */
    public String payment_transaction_date_str;
    public String getPayment_transaction_date_str() {
        return payment_transaction_date_str;
    }
    public void setPayment_transaction_date_str(String payment_transaction_date_str) {
        this.payment_transaction_date_str = payment_transaction_date_str;
    }
    /**
     * Boxed Boolean, so it starts as null rather than false. An expression such as if
     * (data.getIs_hash_match_failed()) unboxes it and throws NullPointerException until a setter
     * or a direct write has stored a value.
     */
    public Boolean is_hash_match_failed;
    public Boolean getIs_hash_match_failed() {
        return is_hash_match_failed;
    }
    public void setIs_hash_match_failed(Boolean is_hash_match_failed) {
        this.is_hash_match_failed = is_hash_match_failed;
    }
    public String bank_code;
    public String getBank_code() {
        return bank_code;
    }
    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    /**
     * error_code and error_message are independent Strings. A null or empty code does not clear
     * the message, and neither is checked against the other.
     */
    public String error_code;
    public String getError_code() {
        return error_code;
    }
    public void setError_code(String error_code) {
        this.error_code = error_code;
    }
    public String error_message;
    public String getError_message() {
        return error_message;
    }
    public void setError_message(String error_message) {
        this.error_message = error_message;
    }
    public String card_number;
    public String getCard_number() {
        return card_number;
    }
    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }
    public String name_on_card;
    public String getName_on_card() {
        return name_on_card;
    }
    public void setName_on_card(String name_on_card) {
        this.name_on_card = name_on_card;
    }
    /**
     * Stores the reply text whole as one String. Any parsing of it into the other fields happens
     * outside this class, which only holds what it is given.
     */
    public String complete_response;
    public String getComplete_response() {
        return complete_response;
    }
    public void setComplete_response(String complete_response) {
        this.complete_response = complete_response;
    }
    /**
     * Two hash fields are kept side by side, this one and payment_generated_hash below. The class
     * never computes or compares them, and is_hash_match_failed is set independently of both.
     */
    public String payment_generated_hash_sequence;
    public String getPayment_generated_hash_sequence() {
        return payment_generated_hash_sequence;
    }

    public void setPayment_generated_hash_sequence(String payment_generated_hash_sequence) {
        this.payment_generated_hash_sequence = payment_generated_hash_sequence;
    }
    /**
     * An int rather than a boolean, so any value can be stored. Callers decide which numbers mean
     * on and off, and the default is 0.
     */
    public int is_debug_mode;
    public int getIs_debug_mode() {
        return is_debug_mode;
    }
    public void setIs_debug_mode(int is_debug_mode) {
        this.is_debug_mode = is_debug_mode;
    }
    /**
     * merchant_key, merchant_id and merchant_salt are plain public Strings like the rest. Any code
     * holding the object can read them, and serialization writes them out.
     */
    public String merchant_key;
    public String getMerchant_key() {
        return merchant_key;
    }
    public void setMerchant_key(String merchant_key) {
        this.merchant_key = merchant_key;
    }
    public String merchant_id;
    public String getMerchant_id() {
        return merchant_id;
    }
    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }
    public String merchant_salt;
    public String getMerchant_salt() {
        return merchant_salt;
    }

    public void setMerchant_salt(String merchant_salt) {
        this.merchant_salt = merchant_salt;
    }
    public String mobile_number;
    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public String payment_transaction_product_info;
    public String getPayment_transaction_product_info() {
        return payment_transaction_product_info;
    }

    public void setPayment_transaction_product_info(String payment_transaction_product_info) {
        this.payment_transaction_product_info = payment_transaction_product_info;
    }
    public String payment_transaction_student_firstname;
    public String getPayment_transaction_student_firstname() {
        return payment_transaction_student_firstname;
    }

    public void setPayment_transaction_student_firstname(String payment_transaction_student_firstname) {
        this.payment_transaction_student_firstname = payment_transaction_student_firstname;
    }
    public String payment_transaction_student_phone;
    public String getPayment_transaction_student_phone() {
        return payment_transaction_student_phone;
    }

    public void setPayment_transaction_student_phone(String payment_transaction_student_phone) {
        this.payment_transaction_student_phone = payment_transaction_student_phone;
    }
    /**
     * The three udf slots are free-form Strings with no fixed meaning here. They hold whatever the
     * caller sets and default to null.
     */
    public String payment_transaction_udf1;
    public String getPayment_transaction_udf1() {
        return payment_transaction_udf1;
    }

    public void setPayment_transaction_udf1(String payment_transaction_udf1) {
        this.payment_transaction_udf1 = payment_transaction_udf1;
    }
    public String payment_transaction_udf2;
    public String getPayment_transaction_udf2() {
        return payment_transaction_udf2;
    }

    public void setPayment_transaction_udf2(String payment_transaction_udf2) {
        this.payment_transaction_udf2 = payment_transaction_udf2;
    }
    public String payment_transaction_udf3;
    public String getPayment_transaction_udf3() {
        return payment_transaction_udf3;
    }

    public void setPayment_transaction_udf3(String payment_transaction_udf3) {
        this.payment_transaction_udf3 = payment_transaction_udf3;
    }
    /**
     * surl and furl are held as raw Strings; no URL parsing or format check happens on set.
     */
    public String payment_transaction_surl;
    public String getPayment_transaction_surl() {
        return payment_transaction_surl;
    }

    public void setPayment_transaction_surl(String payment_transaction_surl) {
        this.payment_transaction_surl = payment_transaction_surl;
    }

    public String payment_transaction_furl;
    public String getPayment_transaction_furl() {
        return payment_transaction_furl;
    }

    public void setPayment_transaction_furl(String payment_transaction_furl) {
        this.payment_transaction_furl = payment_transaction_furl;
    }
    /**
     * The status, mode and gateway id fields are ints defaulting to 0. They sit alongside the
     * String fields payment_transaction_status and payment_transaction_mode further down, and the
     * class does not keep an id and its text in step.
     */
    public int payment_transaction_status_id;
    public int getPayment_transaction_status_id() {
        return payment_transaction_status_id;
    }

    public void setPayment_transaction_status_id(int payment_transaction_status_id) {
        this.payment_transaction_status_id = payment_transaction_status_id;
    }
    public int payment_transaction_payumoney_id;
    public int getPayment_transaction_payumoney_id() {
        return payment_transaction_payumoney_id;
    }

    public void setPayment_transaction_payumoney_id(int payment_transaction_payumoney_id) {
        this.payment_transaction_payumoney_id = payment_transaction_payumoney_id;
    }
    public int payment_transaction_mode_id;
    public int getPayment_transaction_mode_id() {
        return payment_transaction_mode_id;
    }

    public void setPayment_transaction_mode_id(int payment_transaction_mode_id) {
        this.payment_transaction_mode_id = payment_transaction_mode_id;
    }
    public String payment_generated_hash;
    public String getPayment_generated_hash() {
        return payment_generated_hash;
    }

    public void setPayment_generated_hash(String payment_generated_hash) {
        this.payment_generated_hash = payment_generated_hash;
    }


    /**
     * payment_transaction_id is a String while the mocktest id is an int, so callers handle ids of
     * both kinds. A null id stays null until set.
     */
    public  String payment_transaction_id;
    public String getPayment_transaction_id() {
        return payment_transaction_id;
    }

    public void setPayment_transaction_id(String payment_transaction_id) {
        this.payment_transaction_id = payment_transaction_id;
    }
    public  String payment_transaction_student_id;
    public String getPayment_transaction_student_id() {
        return payment_transaction_student_id;
    }

    public void setPayment_transaction_student_id(String payment_transaction_student_id) {
        this.payment_transaction_student_id = payment_transaction_student_id;
    }
    public  String payment_transaction_student_email;
    public String getPayment_transaction_student_email() {
        return payment_transaction_student_email;
    }

    public void setPayment_transaction_student_email(String payment_transaction_student_email) {
        this.payment_transaction_student_email = payment_transaction_student_email;
    }
    /**
     * A double, so decimal amounts are binary approximations: 0.1 + 0.2 is held as
     * 0.30000000000000004. Formatting or comparing amounts has to allow for that, and the default
     * is 0.0.
     */
    public  double payment_transaction_amount;
    public double getPayment_transaction_amount() {
        return payment_transaction_amount;
    }

    public void setPayment_transaction_amount(double payment_transaction_amount) {
        this.payment_transaction_amount = payment_transaction_amount;
    }

    /**
     * An int id defaulting to 0, so an unset record reads the same as one whose mocktest id really
     * is 0.
     */
    public  int payment_transaction_mocktest_id;
    public int getPayment_transaction_mocktest_id() {
        return payment_transaction_mocktest_id;
    }

    public void setPayment_transaction_mocktest_id(int payment_transaction_mocktest_id) {
        this.payment_transaction_mocktest_id = payment_transaction_mocktest_id;
    }

    public  String test_name;
    public String getTest_name() {
        return test_name;
    }

    public void setTest_name(String test_name) {
        this.test_name = test_name;
    }

    public  String payment_transaction_status;
    public String getPayment_transaction_status() {
        return payment_transaction_status;
    }

    public void setPayment_transaction_status(String payment_transaction_status) {
        this.payment_transaction_status = payment_transaction_status;
    }


    public  String student_name;
    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public  String payment_transaction_date;
    public String getPayment_transaction_date() {
        return payment_transaction_date;
    }

    public void setPayment_transaction_date(String payment_transaction_date) {
        this.payment_transaction_date = payment_transaction_date;
    }

    public  String payment_transaction_mode;
    public String getPayment_transaction_mode() {
        return payment_transaction_mode;
    }

    public void setPayment_transaction_mode(String payment_transaction_mode) {
        this.payment_transaction_mode = payment_transaction_mode;
    }

    /**
     * testrow_backcolor, testrow_titlecolor, test_image and testimage_live_url are display strings
     * carried on the same object. They are stored as given, with no colour or URL parsing.
     */
    public String testrow_backcolor;
    public String getTestrow_backcolor() {
        return testrow_backcolor;
    }

    public void setTestrow_backcolor(String testrow_backcolor) {
        this.testrow_backcolor = testrow_backcolor;
    }

    public String testrow_titlecolor;
    public String getTestrow_titlecolor() {
        return testrow_titlecolor;
    }

    public void setTestrow_titlecolor(String testrow_titlecolor) {
        this.testrow_titlecolor = testrow_titlecolor;
    }

    public String test_image;
    public String getTest_image() {
        return test_image;
    }

    public void setTest_image(String test_image) {
        this.test_image = test_image;
    }

    public String testimage_live_url;
    public String getTestimage_live_url() {
        return testimage_live_url;
    }

    public void setTestimage_live_url(String testimage_live_url) {
        this.testimage_live_url = testimage_live_url;
    }
}
