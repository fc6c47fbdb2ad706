/*
 * Holds five String properties (an optional flag, a request count, an approval date, a quarter and
 * a payment id), each read and written through a plain getter and setter with no conversion. Count
 * and date values stay as text, so callers must parse them before doing any arithmetic or
 * ordering.
 */
package com.Zenlelia.s3dmedimagicapp.model;

public class ChangeSubjectInfo {

    private String optional_flag;

    private String no_of_request;

    private String approved_date;

    private String quarter;

    private String payment_id;

    public String getOptional_flag() {
        return optional_flag;
    }

    public void setOptional_flag(String optional_flag) {
        this.optional_flag = optional_flag;
    }

    public String getNo_of_request() {
        return no_of_request;
    }

    public void setNo_of_request(String no_of_request) {
        this.no_of_request = no_of_request;
    }

    public String getApproved_date() {
        return approved_date;
    }

    public void setApproved_date(String approved_date) {
        this.approved_date = approved_date;
    }

    public String getQuarter() {
        return quarter;
    }

    public void setQuarter(String quarter) {
        this.quarter = quarter;
    }

    public String getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }

    @Override
    public String toString() {
        // Unlike the other ClassPojo strings here, these separators have no space after the comma.
        return "ClassPojo [optional_flag = " + optional_flag + ",no_of_request = " + no_of_request + ",approved_date = " + approved_date + ",quarter = " + quarter + ",payment_id = " + payment_id + "]";
    }
}
