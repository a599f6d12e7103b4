/*
 * Handles a push payload delivered as activity extras. When the payload's app_name matches, the
 * activity opens the target named by action_type and link and then finishes. Web links, the app's
 * Splash screen, and Telegram and Instagram profiles are opened directly, with the social apps
 * tried first and a plain web URL as fallback. Any other action type is handed to Splash.
 */
package garvidor.companyapp.training.PushNotification;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.net.MalformedURLException;
import java.net.URL;

import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

public class Act_Getpush extends AppCompatActivity {


    public Context contInst;
    public ClsSharedPreference sharedPreference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getpush);


        contInst = this;
        sharedPreference = new ClsSharedPreference(contInst);
        // Without extras nothing is dispatched, and the activity stays open on its layout.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            String appName = bundle.getString("app_name");

            // Only payloads whose app_name is "nimcat" are acted on; others leave the activity
            // showing its layout. A missing app_name is treated like any other name.
            if ("nimcat".equals(appName)) {
                show_push(bundle.getString("action_type"), bundle.getString("link"));
            }
        }
    }

    /**
     * A null action_type just finishes. The "close" case just finishes.
     */
    private void show_push(String action_type, String link) {
        if (action_type == null) {
            finish();
            return;
        }

        switch (action_type) {

            case "linksite":
                if (!link.contains("http://") && !link.contains("https://"))
                    link = "http://" + link;

                URL url = null;
                try {
                    url = new URL(link);
                } catch (MalformedURLException e) {
                    finish();
                    return;
                }
                // If URL construction failed, the activity has already finished above.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())));

                break;
            case "openapp":
                Intent startAppIntent = new Intent(contInst, Splash.class);
                startActivity(startAppIntent);
                break;
            case "telegram": {

                Intent telegramIntent = new Intent(Intent.ACTION_VIEW);
                telegramIntent.setData(Uri.parse("http://telegram.me/" + link));
                // Restricting the intent to the Telegram app makes startActivity throw when that
                // app is missing. The catch retries the same URL without a package so any handler
                // can open it.
                telegramIntent.setPackage("org.telegram.messenger");
                try {
                    startActivity(telegramIntent);
                } catch (ActivityNotFoundException e) {
                    telegramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://telegram.me/" + link));
                    startActivity(telegramIntent);
                }

            }
            break;
            case "instagram": {

                Uri uri = Uri.parse("http://instagram.com/_u/" + link);
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                // Same app-first pattern: the /_u/ URL targets the Instagram app, and the plain
                // profile URL is used when the app is missing.
                likeIng.setPackage("com.instagram.android");

                try {
                    startActivity(likeIng);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://instagram.com/" + link)));
                }

            }
            break;
            // Does nothing here; the activity finishes below.
            case "close":
                break;
            // Unknown action types are handed to Splash with the link and type as extras.
            default: {


                Intent intent = new Intent(contInst, Splash.class);
                intent.putExtra("value_link", link);
                intent.putExtra("type_link", action_type);
                startActivity(intent);
            }
        }
        // Every case that reaches this point closes the activity, so it does not stay behind the
        // target it opened.
        finish();
    }

}
