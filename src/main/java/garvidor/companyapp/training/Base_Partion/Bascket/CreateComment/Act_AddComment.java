package garvidor.companyapp.training.Base_Partion.Bascket.CreateComment;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Writing a comment on a shop product. Only ApplicationComponent names this screen and nothing starts it, so it is
 * the plainest activity that lets the component compile.
 */
public class Act_AddComment extends AppCompatActivity {
}
