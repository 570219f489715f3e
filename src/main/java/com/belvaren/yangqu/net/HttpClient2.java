package com.belvaren.yangqu.net;

/**
 * Client for the weather API; built like {@link HttpClient}, one per base URL.
 */
public class HttpClient2 extends HttpClient {

    protected HttpClient2(String baseUrl) {
        // Adds nothing; the inherited getIns builds plain HttpClient objects from the shared
        // cache.
        super(baseUrl);
    }
}
