/*
 * Groups a Number, MessageId and Message as strings, each starting empty rather than null. The
 * fields are package-private, so classes in this package can read them without the getters.
 */
package com.Zenlelia.s3dmedimagicapp.model;

public class MessageData{
    String Number = "";

    String MessageId = "";

    String Message = "";

    public String getMessageId() {
        return MessageId;
    }

    public void setMessageId(String MessageId) {
        this.MessageId = MessageId;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String Number) {
        this.Number = Number;
    }

}
