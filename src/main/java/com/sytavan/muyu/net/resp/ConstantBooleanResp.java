package com.sytavan.muyu.net.resp;

/**
 * A server answer that only says yes or no.
 */
public class ConstantBooleanResp {
    public boolean result;
}
