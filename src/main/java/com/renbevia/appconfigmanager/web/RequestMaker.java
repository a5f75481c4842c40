/*
 * Contract for fetching a URL as text and then reading its status; getInstance builds a new
 * URLConnectionRequestMaker on each call, so each caller gets its own stored status.
 */
package com.renbevia.appconfigmanager.web;

public abstract class RequestMaker {

    public static RequestMaker getInstance(){
        return new URLConnectionRequestMaker();
    }

    public abstract String makeRequest(String httpUrl);
    public abstract int getResponseCode();
}
