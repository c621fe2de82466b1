/*
 * Lazily builds one shared ApiService through Retrofit. It uses an OkHttp client with fixed
 * timeouts, Gson for JSON bodies and RxJava call adapters, so each service method can return an
 * Observable. getDefault is synchronized so concurrent first callers cannot build two instances.
 */
package galtavex.qianshi.com.gongxiangtaogong.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口；系统属性 api.baseurl 不为空时用它代替 ApiConstants.BASEURL
 */
public class Api {
    private static ApiService service;

    /**
     * The api.baseurl property is read only when the service is first created. Later changes to
     * the property have no effect.
     */
    public static synchronized ApiService getDefault() {
        if (service == null) {
            String base = System.getProperty("api.baseurl");
            if (base == null || base.isEmpty()) {
                base = ApiConstants.BASEURL;
            } else if (!base.endsWith("/")) {
                base = base + "/";
            }
            // Allows 15 seconds to connect and 20 seconds each for reads and writes.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }
}
