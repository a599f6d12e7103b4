package garvidor.companyapp.training.Base_Partion.Search.SearchList;

import garvidor.companyapp.training.Base_Partion.Search.model.Ser_Search;

/** Callbacks of SearchPresenter.GetSearchList for one tab of the search screen. */
public interface SearchView {
    void ShowWait();

    void RemoveWait();

    void Response(Ser_Search ser_search);

    void OnServerFailur(Ser_Search ser_search);

    void OnFailure(String msg);
}
