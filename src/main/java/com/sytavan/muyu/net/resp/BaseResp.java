package com.sytavan.muyu.net.resp;

/**
 * The server's envelope around every answer: code 0 with data on success, otherwise a non-zero
 * code and the server's message.
 */
public class BaseResp<T> {
    public int code;
    public String message;
    public T data;
}
