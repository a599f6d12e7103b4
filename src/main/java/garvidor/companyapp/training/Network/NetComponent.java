package garvidor.companyapp.training.Network;

import javax.inject.Singleton;

import dagger.Component;
import retrofit2.Retrofit;

/** Holds the Retrofit of one base URL; ApplicationComponent depends on it. */
@Singleton
@Component(modules = {AppModule.class, NetModule.class})
public interface NetComponent {
    Retrofit retrofit();
}
