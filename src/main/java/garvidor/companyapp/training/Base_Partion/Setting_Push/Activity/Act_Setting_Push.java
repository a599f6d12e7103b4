package garvidor.companyapp.training.Base_Partion.Setting_Push.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Push notification settings. Only ApplicationComponent names this screen and nothing starts it, so it is the plainest
 * activity that lets the component compile.
 */
public class Act_Setting_Push extends AppCompatActivity {
}
