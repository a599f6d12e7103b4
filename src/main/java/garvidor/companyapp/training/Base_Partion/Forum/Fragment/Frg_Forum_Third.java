/*
 * Reuses the whole newest-topics page and changes only the list type sent to the server, 3, and
 * its own injection.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Fragment;

import garvidor.companyapp.training.Component.Global;

/** Page 2 of Act_Forum: the most replied topics. */
public class Frg_Forum_Third extends Frg_Forum_First {

    @Override
    public int type() {
        return 3;
    }

    @Override
    public void inject() {
        ((Global) getActivity().getApplication()).getGitHubComponent().inject_forum_third(this);
    }
}
