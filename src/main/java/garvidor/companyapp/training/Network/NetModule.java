/*
 * Builds the networking stack for one base URL: a lenient Gson, an OkHttp client whose interceptor
 * adds identity headers to each request, and a Retrofit that combines them with Gson conversion
 * and RxJava2 call adapters. Dagger calls the providers in dependency order, and a singleton
 * component keeps one of each.
 */
package garvidor.companyapp.training.Network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Retrofit for one base URL: Gson (lenient), RxJava2 Observable<Response<T>> calls, the session headers. */
@Module
public class NetModule {
    private final String baseUrl;

    public NetModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Provides
    @Singleton
    Gson provideGson() {
        // Lenient parsing accepts slightly malformed JSON instead of failing the whole response.
        return new GsonBuilder().setLenient().create();
    }

    /** Every call carries the session (uuid, api_token) and the device id, so the server knows who asks. */
    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        // A call fails with a timeout error after 60 seconds without a connection or without data
        // to read.
        return new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // Preferences are read afresh on each request, so a login or logout affects
                    // the next call without rebuilding the client.
                    ClsSharedPreference sharedPreference = new ClsSharedPreference(Global.context);
                    Request.Builder request = chain.request().newBuilder().header("device_id", Global.getDeviceId_2());
                    // Logged out, only the device_id header goes out; uuid and api_token headers
                    // are added only once the stored session says logged in.
                    if (sharedPreference.isLoggedIn())
                        request.header("uuid", sharedPreference.get_uuid()).header("api_token", sharedPreference.get_api_token());
                    return chain.proceed(request.build());
                })
                .build();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient) {
        // The RxJava2 adapter lets methods return Observable; methods returning a plain Call still
        // work through Retrofit's built-in adapter.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }
}
