package garvidor.companyapp.training.Base_Partion.special;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Special offers. Only ApplicationComponent names this screen and nothing starts it, so it is the plainest
 * activity that lets the component compile.
 */
public class Special_offerAct extends AppCompatActivity {
}
