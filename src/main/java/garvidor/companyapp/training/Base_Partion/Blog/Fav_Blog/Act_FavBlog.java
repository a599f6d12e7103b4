package garvidor.companyapp.training.Base_Partion.Blog.Fav_Blog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Bookmarked blog posts. Only ApplicationComponent names this screen and nothing starts it, so it is the plainest
 * activity that lets the component compile.
 */
public class Act_FavBlog extends AppCompatActivity {
}
