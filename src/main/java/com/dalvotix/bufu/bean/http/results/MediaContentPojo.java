/*
 * Empty class with no fields or methods; its instances carry no data.
 */
package com.dalvotix.bufu.bean.http.results;

public class MediaContentPojo {
}
