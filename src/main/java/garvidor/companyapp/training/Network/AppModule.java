/*
 * Keeps the Application passed at construction and offers it to Dagger as a singleton, so each
 * injection in one component gets that same instance.
 */
package garvidor.companyapp.training.Network;

import android.app.Application;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/** Provides the Application to NetComponent. */
@Module
public class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return application;
    }
}
