/*
 * Builds one OkHttp client at class load and shares it with lazily created, cached Retrofit
 * implementations of BaseHttpApi and BaseHttpsApi, which use Gson for bodies and RxJava
 * Observables for calls. The client keeps a 10 MiB disk cache in the app cache directory and
 * replaces the Cookie header with the stored session id on every request. It also rewrites cache
 * rules by connectivity through CacheInterceptor, so offline calls are answered only from the
 * cache. The application instance must exist before this class loads, because the cache directory
 * and the session cookie both come from it.
 */
package com.gd.tcmmerchantclient.http;

import com.gd.tcmmerchantclient.MyApplication;
import com.gd.tcmmerchantclient.util.AppLog;
import com.gd.tcmmerchantclient.util.PrefsHelper;
import com.gd.tcmmerchantclient.util.ViewUtils;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Network {
    public static final int DEFAULT_TIMEOUT =20;
    private static Converter.Factory gsonConverterFactory = GsonConverterFactory.create();
    private static CallAdapter.Factory rxJavaCallAdapterFactory = RxJavaCallAdapterFactory.create();
    private static OkHttpClient mOkHttpClient;
    private static BaseHttpsApi baseHttpsApi;
    private static BaseHttpApi baseHttpApi;


    static {
        // Runs before either getter can be called, so both find mOkHttpClient already built.
        getOkHttpClient();
    }
    /**
     * Builds the service on the first call and returns the same instance afterwards;
     * BaseUrl.WEB_BASE is read only at that first call.
     */
    public static  BaseHttpApi getObserve( ){
        if (baseHttpApi==null){
            baseHttpApi = new Retrofit.Builder()
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .client(mOkHttpClient)
                    .baseUrl(BaseUrl.WEB_BASE)
                    .build()
                    .create(BaseHttpApi.class);
        }
        return  baseHttpApi;
    }
    /**
     * Memoizes the HTTPS service the same way, rooted at BaseUrl.HTTPs_BASE.
     */
    public static BaseHttpsApi getObserveHttps() {
     if (baseHttpsApi==null){
         mOkHttpClient.newBuilder().connectionSpecs(Collections.singletonList(getSpec())).build();
         baseHttpsApi= new Retrofit.Builder()
                 .client(mOkHttpClient)
                 .baseUrl(BaseUrl.HTTPs_BASE)
                 .addConverterFactory(gsonConverterFactory)
                 .addCallAdapterFactory(rxJavaCallAdapterFactory)
                 .build()
                 .create(BaseHttpsApi.class);

     }
        return baseHttpsApi;}
    /**
     * 用retrofit创建接口实现类
     *
     * @param service
     * @param <T>
     * @return
     */
    private static <T> T createApi(Class<T> service) {
        // Unlike the two getters, builds a fresh Retrofit on each call, always against WEB_BASE.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BaseUrl.WEB_BASE)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)//这里是rxjva的转换
                .addConverterFactory(gsonConverterFactory)//这里是Gson的转换
                .client(mOkHttpClient)
                .build();

        return retrofit.create(service);
    }
    public static void  getOkHttpClient(){

        if (mOkHttpClient == null) {
            synchronized (Network.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each building a client.
                if (mOkHttpClient == null) {
                    //缓存目录
                    File cacheFile = new File(MyApplication.getSingleInstance().getCacheDir(),"TcmCache");
                    // 1024 * 1024 * 10 = 10,485,760 bytes of cache.
                    Cache cache = new Cache(cacheFile, 1024 * 1024*10);
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .cache(cache)
                            .addNetworkInterceptor(new CacheInterceptor())
                            .addInterceptor(new CacheInterceptor())
                            .retryOnConnectionFailure(true)
                            .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                            .writeTimeout(DEFAULT_TIMEOUT,TimeUnit.SECONDS)
                            .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                            .addInterceptor(
                                    (chain) -> {
                                        // Strips any Cookie header and sends JSESSIONID with the
                                        // value saved by PrefsHelper, so every request through
                                        // this client carries the stored session.
                                        return chain.proceed(chain.request().newBuilder()
                                                .removeHeader("Cookie")
                                                .addHeader("Cookie", "JSESSIONID=" + PrefsHelper.getCookie(MyApplication.getSingleInstance()))
                                                .build());
                                    });
                    // The literal comparison always holds, so this branch runs: it adds another
                    // CacheInterceptor as a network interceptor and builds the client without the
                    // logging interceptor.
                    if ("2".equals("2")) {
                        builder.addNetworkInterceptor(new CacheInterceptor())
                                .cache(cache);
                        mOkHttpClient = builder.build();
                    } else {
                        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> {
                                    AppLog.i("okhttp", message);
                                }
                        );
                        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

                        builder.addInterceptor(interceptor);
                        mOkHttpClient = builder.build();
                    }
                }
            }
        }
    }
    /**
     * 根据网络状态为请求和响应设置缓存策略
     */
    public static class CacheInterceptor implements Interceptor {
        /**
         * With a connection the request must go to the server; without one it may only be served
         * from the cache, and OkHttp answers a FORCE_CACHE request that has no stored response
         * with a 504.
         */
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            //这里根据网络状态设置缓存
            if (ViewUtils.isNetWork()) {
                //有网络时只从网络获取
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_NETWORK)
                        .build();
            } else {
                //只从缓存取
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            Response response = chain.proceed(request);
            // Connectivity is checked again after the response arrives, so the result can differ
            // from the check made before the request.
            if (ViewUtils.isNetWork()) {
                int maxAge = 0;
                // 有网络时 设置缓存超时时间
                return response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .build();
            } else {
                //这里设置缓存四周
                int maxStale = 60 * 60 * 24 * 28;
                return response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, max-age=" + maxStale)
                        .build();
            }
        }

    }

    /**
     * 只使用TLS 1.2及指定加密套件的连接规格
     *
     * @return
     */
    public static ConnectionSpec getSpec() {
        // Starts from OkHttp's MODERN_TLS spec and narrows it to TLS 1.2 with three AES-128-GCM
        // cipher suites; a server that offers none of them cannot complete a handshake under this
        // spec.
        return new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .tlsVersions(TlsVersion.TLS_1_2)
                .cipherSuites(
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256)
                .build();
    }
}
