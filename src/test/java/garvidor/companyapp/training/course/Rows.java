package garvidor.companyapp.training.course;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Host;

/** What the user reads on the screens of the course tests: the texts of one list row, the rows of a list. */
final class Rows {
    private Rows() {
    }

    static RecyclerView list(Host host, String id) {
        return (RecyclerView) host.find(host.root(), id);
    }

    /** The visible texts of row N of the list shown on the screen. */
    static List<String> texts(Host host, String id, int row) throws Exception {
        RecyclerView list = list(host, id);
        list.scrollToPosition(row);
        host.settle();
        List<String> texts = new ArrayList<>();
        collect(list.findViewHolderForAdapterPosition(row).itemView, texts);
        return texts;
    }

    static int count(Host host, String id) {
        RecyclerView list = list(host, id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
