/*
 * Callbacks the teacher screen gets from TeachersSinglePreseter: wait on and off, the loaded
 * teacher, and a server or network failure.
 */
package garvidor.companyapp.training.Base_Partion.Teachers.Activity.TeachersSingle;

import garvidor.companyapp.training.Base_Partion.Teachers.Model.Ser_Teacher_Single;

public interface TeachersSingleView {
    void showWait();

    void removeWait();

    void Responce(Ser_Teacher_Single ser_teacher_single);

    void onServerFailure(Ser_Teacher_Single ser_teacher_single);

    void onFailure(String appErrorMessage);
}
