/*
 * Unchecked exception that carries an error code, a message and an optional data string for API
 * failures. getMessage returns the stored msg, so callers reading the standard message see the
 * same text as getMsg.
 */
package com.evtazo.http.exception;

/**
 * description ： api 异常
 */

public class IErrorException extends RuntimeException {

    private int errorCode;
    private String msg;
    private String data;

    /**
     * Only the message is set, so errorCode stays 0 and data stays null.
     */
    public IErrorException(String msg) {
        this.msg = msg;
    }

    public IErrorException(int errorCode, String msg) {
        this.errorCode = errorCode;
        this.msg = msg;
    }

    public IErrorException(int errorCode, String msg, String data) {
        this.errorCode = errorCode;
        this.msg = msg;
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The superclass constructor is never given msg, so this override is what makes the standard
     * message non-null.
     */
    @Override
    public String getMessage() {
        return msg;
    }
}
