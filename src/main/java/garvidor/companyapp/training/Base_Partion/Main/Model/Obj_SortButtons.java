package garvidor.companyapp.training.Base_Partion.Main.Model;

/** A tile of the home screen or a row of its drawer: title, icon and the screen it opens. */
public class Obj_SortButtons {
    private final String title;
    private final int icons;
    private final Class<?> target;

    public Obj_SortButtons(String title, int icons, Class<?> target) {
        this.title = title;
        this.icons = icons;
        this.target = target;
    }

    public String getTitle() {
        return title;
    }

    public int getIcons() {
        return icons;
    }

    public Class<?> getTarget() {
        return target;
    }
}
