// Stand-in for the xUtils library (com.lidroid.xutils): a small working replacement with only the members the app calls.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Body fields of a request, kept in the order they were added: texts and files. */
public class RequestParams {

    private final List<Object[]> bodyParams = new ArrayList<Object[]>();

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new Object[]{name, value});
    }

    public void addBodyParameter(String name, File file) {
        bodyParams.add(new Object[]{name, file});
    }

    /** Each entry is {name, String or File}. */
    public List<Object[]> getBodyParams() {
        return Collections.unmodifiableList(bodyParams);
    }
}
