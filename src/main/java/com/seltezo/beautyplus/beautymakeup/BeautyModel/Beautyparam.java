/*
 * A form field's key and value, fixed at construction; makeHttpRequestpost url-encodes both and
 * joins them as key=value in the request body.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyModel;

/**
 * One form field of a POST request.
 */
public class Beautyparam {

    String key;
    String value;

    public Beautyparam(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
