package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss;

import garvidor.companyapp.training.Component.Global;

/** Page 0 of Act_Discuss: the user's own questions of the course, with their review state. */
public class Frg_MyDiscuss extends Frg_AllDiscuss {

    @Override
    public int type() {
        return 1;
    }

    @Override
    public void inject() {
        ((Global) getActivity().getApplication()).getGitHubComponent().inject_Myquestion(this);
    }

    @Override
    public void setLoaded() {
        sharedPreference.set_frg_mydiscuss(true);
    }
}
