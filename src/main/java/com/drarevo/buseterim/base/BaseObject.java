package com.drarevo.buseterim.base;

import com.google.gson.JsonObject;

/**
 * The envelope of every web service answer: {status, code, message, data}. ApiCallback parses it
 * with Gson, which fills the fields by name.
 */
public class BaseObject {

    boolean status;
    int code;
    String message;
    JsonObject data;

    public boolean isStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public JsonObject getData() {
        return data;
    }
}
