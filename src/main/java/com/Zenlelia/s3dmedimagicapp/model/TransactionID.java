/*
 * Holds a transaction id alongside a status message and a success value, all kept as strings.
 */
package com.Zenlelia.s3dmedimagicapp.model;

public class TransactionID {

    private String TransactionId;

    private String SuccessMsg;

    /**
     * IsSuccess is a String here, not a boolean as in SubjectList, so callers compare its text
     * rather than test it directly.
     */
    private String IsSuccess;


    public String getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(String transactionId) {
        // The setters assign without this., which works because each parameter name differs in
        // case from its field.
        TransactionId = transactionId;
    }

    public String getSuccessMsg() {
        return SuccessMsg;
    }

    public void setSuccessMsg(String successMsg) {
        SuccessMsg = successMsg;
    }

    public String getIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        IsSuccess = isSuccess;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [TransactionId = "+TransactionId+", SuccessMsg = "+SuccessMsg+", IsSuccess = "+IsSuccess+"]";
    }
}
