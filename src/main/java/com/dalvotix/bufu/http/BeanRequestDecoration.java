/*
 * Contract for a request body: target URL, form parameters, JSON and encoded payload.
 */
package com.dalvotix.bufu.http;

import java.util.Map;

public interface  BeanRequestDecoration {

    public String getUrl();

    public Map<String,String> getParameter();

    public String toJson() throws Exception;

    public String getData() throws Exception;


}
