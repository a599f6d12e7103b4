package garvidor.companyapp.training.Component;

/** A screen that shows a server list a page at a time (PagedList). */
public interface PagedListView<S> {
    void showWait();

    void removeWait();

    void Response(S body);

    void onServerFailure(S body);

    void onFailure(String appErrorMessage);
}
