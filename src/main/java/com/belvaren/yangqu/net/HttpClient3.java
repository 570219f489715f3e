package com.belvaren.yangqu.net;

/**
 * Client for the wenzheng API; built like {@link HttpClient}, one per base URL.
 */
public class HttpClient3 extends HttpClient {

    protected HttpClient3(String baseUrl) {
        // Adds nothing; the inherited getIns builds plain HttpClient objects from the shared
        // cache.
        super(baseUrl);
    }
}
