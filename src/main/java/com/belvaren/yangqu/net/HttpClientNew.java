package com.belvaren.yangqu.net;

/**
 * Client for raw ResponseBody calls to the second API; built like {@link HttpClient}, one per base URL.
 */
public class HttpClientNew extends HttpClient {

    protected HttpClientNew(String baseUrl) {
        // Adds nothing; the inherited getIns builds plain HttpClient objects from the shared
        // cache.
        super(baseUrl);
    }
}
