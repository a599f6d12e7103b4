package garvidor.companyapp.training.Network;

import retrofit2.Retrofit;

/** A Retrofit made outside Dagger (the push service), for the stored API URL. */
public class ApiClient {

    public static Retrofit getClient(String baseUrl) {
        NetModule netModule = new NetModule(baseUrl);
        return netModule.provideRetrofit(netModule.provideGson(), netModule.provideOkHttpClient());
    }
}
