/*
 * Hands out lazily built, cached BaseHttpService instances, with one cache map per backend base
 * address. Each public provide method passes BaseHttpService.class to a private helper. The helper
 * looks the class up in its map. On a miss it locks on the class object, checks again, builds the
 * service through a client's getIns(baseUrl).createService and stores it. Later calls that use the
 * same map return the cached object without building a client again.
 */
package com.belvaren.yangqu.net;

import com.belvaren.yangqu.api.BaseHttpService;

import java.util.HashMap;
import java.util.Map;

/**
 * Factory to get service
 */
public class Factory {

    /**
     * Each map links a service interface class to the instance built for it. Only the private
     * helpers below fill these maps, and every caller of those helpers passes
     * BaseHttpService.class.
     */
    private static Map<Class, Object> sMService = new HashMap();
    private static Map<Class, Object> sMService2 = new HashMap();
    private static Map<Class, Object> sMService3 = new HashMap();
    private static Map<Class, Object> sMService4 = new HashMap();
    private static Map<Class, Object> sMServiceJava=new HashMap();

    public static BaseHttpService provideHttpService() {
        return providesService(BaseHttpService.class);
    }

    public static BaseHttpService provideHttpService_Java(){
        return providesServiceJava(BaseHttpService.class);
    }

    /**
     * The raw Class parameter and the unchecked cast on return let T be inferred from the caller's
     * target type. A mismatched target type fails with a ClassCastException at the caller, not
     * inside this method.
     */
    private static <T> T providesService(Class s) {
        Object value = sMService.get(s);
        if (value == null) {
            // Locking on the Class object makes concurrent first calls for one class run one at a
            // time. The second get inside the lock stops a thread that waited from building and
            // storing another instance.
            synchronized (s) {
                value = sMService.get(s);
                if (value == null) {
                    value = HttpClient.getIns("http://203.0.113.10:8095/jhxtapi/").createService(s);
                    sMService.put(s, value);
                }
            }
        }
        return (T) value;
    }

    private static <T> T providesServiceJava(Class s) {
        Object value = sMServiceJava.get(s);
        if (value == null) {
            synchronized (s) {
                value = sMServiceJava.get(s);
                if (value == null) {
                    value = HttpClientJAVA.getIns("http://203.0.113.10:91").createService(s);
                    sMServiceJava.put(s, value);
                }
            }
        }
        return (T) value;
    }

    public static BaseHttpService provideHttpServiceNew(){
        return providesServiceNew(BaseHttpService.class);
    }

    /**
     * Same check, lock and check-again steps as the helpers above, but the service is built
     * through HttpClientNew.
     */
    private static<T> T providesServiceNew(Class s){
        Object value = sMServiceJava.get(s);
        if (value == null) {
            synchronized (s) {
                value = sMServiceJava.get(s);
                if (value == null) {
                    value = HttpClientNew.getIns("http://203.0.113.10:91").createService(s);
                    sMServiceJava.put(s, value);
                }
            }
        }
        return (T) value;

    }

    public static BaseHttpService provideHttpService2() {
        return providesService2(BaseHttpService.class);
    }

    private static <T> T providesService2(Class s) {
        Object value = sMService2.get(s);
        if (value == null) {
            synchronized (s) {
                value = sMService2.get(s);
                if (value == null) {
                    // Same lazy pattern, built through HttpClient2 and cached only in sMService2.
                    value = HttpClient2.getIns("http://www.sojson.com/").createService(s);
                    sMService2.put(s, value);
                }
            }
        }
        return (T) value;
    }


    public static BaseHttpService provideHttpService3() {
        return providesService3(BaseHttpService.class);
    }

    private static <T> T providesService3(Class s) {
        Object value = sMService3.get(s);
        if (value == null) {
            synchronized (s) {
                value = sMService3.get(s);
                if (value == null) {
                    // Same lazy pattern, built through HttpClient3 and cached in sMService3.
                    value = HttpClient3.getIns("http://192.168.0.119/zhoukou/api/").createService(s);
                    sMService3.put(s, value);
                }
            }
        }
        return (T) value;
    }

    public static BaseHttpService provideHttpService4() {
        return providesService4(BaseHttpService.class);
    }

    private static <T> T providesService4(Class s) {
        Object value = sMService4.get(s);
        if (value == null) {
            synchronized (s) {
                value = sMService4.get(s);
                if (value == null) {
                    // Also built through HttpClient3, but with a different base address, and
                    // cached separately in sMService4.
                    value = HttpClient3.getIns("http://app.example/wenzheng/").createService(s);
                    sMService4.put(s, value);
                }
            }
        }
        return (T) value;
    }
}
