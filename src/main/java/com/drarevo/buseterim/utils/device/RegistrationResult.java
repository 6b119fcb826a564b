/*
 * Carries one registration outcome from RegisterTask's background work to its main-thread
 * delivery. It holds a message, which is either the registration id or error text, and a success
 * flag.
 */
package com.drarevo.buseterim.utils.device;

class RegistrationResult {

    final GcmRegistrar registrar;
    boolean success;
    String message;

    public RegistrationResult(GcmRegistrar registrar, String msg, boolean success){
        this.registrar = registrar;
        setMessage(msg);
        setSuccess(success);
    }

    public String getMessage(){
        return message;
    }

    public void setMessage(String msg){
        this.message = msg;
    }

    public void setSuccess(boolean success){
        this.success = success;
    }

    public boolean getSuccess(){
        return this.success;
    }
}
