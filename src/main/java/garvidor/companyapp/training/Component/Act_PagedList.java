/*
 * A screen that is one server list shown a page at a time (PagedList) under a title bar: all
 * teachers, blog posts, categories, tutorials, a category's trainings, channels, a channel's posts
 * and a post's comments, messages, the shop, a product's comments, my trainings. A screen gives
 * its layout, title, adapter, layout manager and its server call (load); a list that needs a
 * login ends the session on a 401.
 */
package garvidor.companyapp.training.Component;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class Act_PagedList<S, T> extends Act_Server<S> implements PagedList.Pages<S, T> {

    public PagedList<S, T> pagedList;
    public List<T> listinfo = new ArrayList<>();

    /**
     * Shows the list screen with its title and list, then loads the first page (after the screen's
     * inject). session: the list needs a login, a 401 ends the session.
     */
    public void create_list(int layout, CharSequence title, String noitem, RecyclerView.Adapter<?> adapter, LinearLayoutManager layoutManager, boolean session) {
        create_screen(layout, title);
        pagedList = new PagedList<>(this, getWindow().getDecorView(), this, listinfo, noitem, adapter, layoutManager,
                retrofitApiInterface, session ? this : null);
        initi_list();
    }

    @Override
    public PagedListPresenter<S> presenter() {
        return pagedList == null ? null : pagedList.pagedListPresenter;
    }

    @Override
    public void initi_list() {
        pagedList.initi_list();
    }

    @Override
    public void showWait() {
        pagedList.showWait();
    }

    @Override
    public void removeWait() {
        pagedList.removeWait();
    }

    @Override
    public void Response(S body) {
        pagedList.Response(body);
    }

    @Override
    public void onServerFailure(S body) {
        pagedList.onServerFailure(body);
    }

    @Override
    public void onFailure(String appErrorMessage) {
        pagedList.onFailure(appErrorMessage);
    }
}
