package com.belvaren.yangqu.net;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services for one base URL (RxJava 1 call adapter, Gson converter).
 * <p>
 * The base URLs in {@link Factory} are fixed addresses. The system property {@code yangqu.server}
 * (e.g. {@code http://127.0.0.1:8080}) points their scheme, host and port at another server and
 * keeps their paths; without it they are used as written.
 */
public class HttpClient {

    public static final String SERVER_PROPERTY = "yangqu.server";

    /**
     * One client per resolved URL; base URLs that resolve to the same address share one Retrofit
     * and OkHttp client. Access is guarded by the synchronized getIns.
     */
    private static final Map<String, HttpClient> sClients = new HashMap<>();

    private final Retrofit mRetrofit;

    protected HttpClient(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static synchronized HttpClient getIns(String baseUrl) {
        // The cache is keyed by the resolved URL, so changing yangqu.server later builds a new
        // client and does not reuse the old one.
        String url = serverUrl(baseUrl);
        HttpClient client = sClients.get(url);
        if (client == null) {
            client = new HttpClient(url);
            sClients.put(url, client);
        }
        return client;
    }

    public <T> T createService(Class<T> service) {
        // Every call builds a new service proxy.
        return mRetrofit.create(service);
    }

    /** The base URL with its scheme, host and port taken from the {@code yangqu.server} setting. */
    public static String serverUrl(String baseUrl) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return baseUrl;
        }
        HttpUrl url = HttpUrl.parse(baseUrl);
        HttpUrl to = HttpUrl.parse(server);
        // Only scheme, host and port are replaced; the path is kept. Retrofit needs a base URL
        // ending in "/", so this still holds if the original URL had it.
        return url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }
}
