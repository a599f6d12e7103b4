/*
 * Reuses the whole newest-topics page and changes only the list type sent to the server, 2, and
 * its own injection.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Fragment;

import garvidor.companyapp.training.Component.Global;

/** Page 1 of Act_Forum: the most seen topics. */
public class Frg_Forum_Second extends Frg_Forum_First {

    @Override
    public int type() {
        return 2;
    }

    @Override
    public void inject() {
        ((Global) getActivity().getApplication()).getGitHubComponent().inject_forum_second(this);
    }
}
