package com.belvaren.yangqu.net;

/**
 * Client for the second API (paths under /news, /type, /flash, /version); built like {@link HttpClient}, one per base URL.
 */
public class HttpClientJAVA extends HttpClient {

    protected HttpClientJAVA(String baseUrl) {
        // Adds nothing; the inherited getIns builds plain HttpClient objects from the shared
        // cache.
        super(baseUrl);
    }
}
