package garvidor.companyapp.training.Network;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

/** Makes the RetrofitApiInterface that the screens get injected. */
@Module
public class ApplicationModule {

    @Provides
    @RetrofitScope
    RetrofitApiInterface provideApiInterface(Retrofit retrofit) {
        return retrofit.create(RetrofitApiInterface.class);
    }
}
