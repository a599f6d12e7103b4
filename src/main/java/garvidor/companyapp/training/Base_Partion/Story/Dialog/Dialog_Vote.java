package garvidor.companyapp.training.Base_Partion.Story.Dialog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Vote on a story. Only ApplicationComponent names this screen and nothing starts it, so it is the plainest
 * activity that lets the component compile.
 */
public class Dialog_Vote extends AppCompatActivity {
}
