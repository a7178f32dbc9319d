/*
 * Holds one request record: a requester id, a number, a whole-unit amount, a status, comments, a
 * transaction id and two dates, each date kept in two String forms. Every value is a public field
 * with a matching getter and setter that just reads or writes it, and nothing is checked or
 * derived.
 */
package com.braranix.administrator.mocktestcenter.data;

import java.io.Serializable;

public class PaytmTranstion implements Serializable {
    public  int paytm_transcation_request_id;
    public int getPaytm_transcation_request_id() {
        return paytm_transcation_request_id;
    }

    public void setPaytm_transcation_request_id(int paytm_transcation_request_id) {
        this.paytm_transcation_request_id = paytm_transcation_request_id;
    }

    public String student_id;
    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }
    /**
     * request_date and request_date_str are separate Strings, as are updated_date and
     * updated_date_str below. Setting one never updates its pair.
     */
    public String request_date;
    public String getRequest_date() {
        return request_date;
    }
    public void setRequest_date(String request_date) {
        this.request_date = request_date;
    }


    public String paytm_number;
    public String getPaytm_number() {
        return paytm_number;
    }
    public void setPaytm_number(String paytm_number) {
        this.paytm_number = paytm_number;
    }

    /**
     * An int, so only whole amounts fit. A value such as 99.50 cannot be stored unless the caller
     * rounds or scales it first, and an unset amount reads 0.
     */
    public int requested_amount;
    public int getRequested_amount() {
        return requested_amount;
    }
    public void setRequested_amount(int requested_amount) {
        this.requested_amount = requested_amount;
    }

    /**
     * Free-text status with no set of allowed values enforced here; it defaults to null.
     */
    public String current_status;
    public String getCurrent_status() {
        return current_status;
    }
    public void setCurrent_status(String current_status) {
        this.current_status = current_status;
    }

    public String updated_date;
    public String getUpdated_date() {
        return updated_date;
    }
    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }

    public String transcation_id;
    public String getTranscation_id() {
        return transcation_id;
    }
    public void setTranscation_id(String transcation_id) {
        this.transcation_id = transcation_id;
    }

    public String comments;
    public String getComments() {
        return comments;
    }
    public void setComments(String comments) {
        this.comments = comments;
    }
    public String request_date_str;
    public String getRequest_date_str() {
        return request_date_str;
    }
    public void setRequest_date_str(String request_date_str) {
        this.request_date_str = request_date_str;
    }

    public String updated_date_str;
    public String getUpdated_date_str() {
        return updated_date_str;
    }
    public void setUpdated_date_str(String updated_date_str) {
        this.updated_date_str = updated_date_str;
    }
}
