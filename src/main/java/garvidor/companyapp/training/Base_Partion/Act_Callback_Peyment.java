/*
 * Reads an incoming deep-link URI, pulls values out of its query string by position, stores the
 * third value as the wallet in ClsSharedPreference, then restarts Splash in a fresh task with the
 * first two values as extras and closes itself. The activity has no UI work of its own beyond
 * inflating its layout.
 */
package garvidor.companyapp.training.Base_Partion;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

public class Act_Callback_Peyment extends AppCompatActivity {

    public Context contInst;
    public String typeLink, value_link, wallet;
    public ClsSharedPreference sharedPreference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getpush);
        ButterKnife.bind(this);
        contInst = Act_Callback_Peyment.this;
        sharedPreference = new ClsSharedPreference(contInst);
        initiInnerLike();
    }

    /**
     * Parameters are matched by their position, not their key. Index 0 goes to typeLink, 1 to
     * value_link, 2 to wallet (and is saved), 3 is parsed as an int, and 4 is a check. For
     * example, "...?a=x&b=y&c=z&d=5&e=1" gives typeLink "x", value_link "y" and wallet "z".
     */
    private void initiInnerLike() {
        Uri data = getIntent().getData();
        if (data != null) {
            if (data.toString().contains("nimcat")) {
                String data2 = data.toString();
                String[] data5 = data2.split("\\?");
                String data7 = data5[1];
                String[] data6 = data7.split("&");
                for (int i = 0; i < data6.length; i++) {
                    String[] data8 = data6[i].split("=");
                    // A pair with no '=' or with nothing after it ("k=" splits to one element) is
                    // skipped, so that field keeps its earlier value.
                    if (data8.length > 1) {
                        if (i == 0) {
                            typeLink = data8[1];
                        } else if (i == 1) {
                            value_link = data8[1];
                        } else if (i == 2) {
                            wallet = data8[1];
                            sharedPreference.setWallet(wallet);
                        } else if (i == 3) {
                            int total_price = Integer.parseInt(data8[1]);
                        } else if (i == 4) {
                            // Clears typeLink when the query does not have exactly five pairs or
                            // the fifth value contains "-1", so Splash receives an empty type
                            // instead of the parsed one.
                            if (data6.length != 5 || data8[1].contains("-1")) {
                                typeLink = "";
                            }
                        }
                    }

                }
            }
        }
        // Reached even when there is no URI or no match, and then both extras are null. NEW_TASK
        // plus CLEAR_TASK wipe the current task, so Splash becomes its root.
        Intent intent = new Intent(contInst, Splash.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
        intent.putExtra("type_link", typeLink);
        intent.putExtra("value_link", value_link);
        startActivity(intent);
        finish();
    }
}
