/*
 * Callbacks for a screen that loads forum categories: the wait shown and removed, the loaded page,
 * or a failure.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Dialog;

import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;

/** The forum's categories to pick from. */
public interface SelectCategoryView {
    void showWait();

    void removeWait();

    void Response(Ser_Category ser_category);

    void onServerFailure(String message);

    void onFailure(String message);
}
