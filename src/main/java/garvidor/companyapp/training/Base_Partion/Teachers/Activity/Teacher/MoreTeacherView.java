package garvidor.companyapp.training.Base_Partion.Teachers.Activity.Teacher;

import garvidor.companyapp.training.Base_Partion.Teachers.Model.Ser_Teachers;

public interface MoreTeacherView {
    void showWait();

    void removeWait();

    void Response(Ser_Teachers ser_teachers);

    void onServerFailure(Ser_Teachers ser_teachers);

    void onFailure(String appErrorMessage);
}
