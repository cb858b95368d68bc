/*
 * The language chooser: a popup list of languages, each named in its own language. A choice
 * sets it as the app's locale and recreates the home screen in it.
 */
package dialogs;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renbevia.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LangPopup {
    /**
     * Positions in the popup list index this array directly, so names is built in the same order,
     * and a new language needs only an entry here.
     */
    private static final Locale[] LOCALES = {Locale.ENGLISH, Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE};
    public PopupWindow popupWindow;

    public LangPopup(MainActivity activity) {
        List<String> names = new ArrayList<>();
        for (Locale locale : LOCALES) {
            // Each locale names itself, so a user sees their language's own name whatever the
            // current locale is.
            names.add(locale.getDisplayName(locale));
        }
        ListView listV = new ListView(activity);
        listV.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        listV.setOnItemClickListener((parent, view, position, id) -> {
            Locale locale = LOCALES[position];
            // Both the JVM default and the application resources' configuration change, so strings
            // loaded after recreate come out in the chosen language.
            Locale.setDefault(locale);
            Resources res = activity.getApplicationContext().getResources();
            Configuration conf = res.getConfiguration();
            conf.setLocale(locale);
            res.updateConfiguration(conf, res.getDisplayMetrics());
            popupWindow.dismiss();
            activity.recreate();
        });
        // 300 dp in pixels, e.g. 600 px at density 2.0; the height wraps the list.
        int width = (int) (300 * activity.getResources().getDisplayMetrics().density);
        popupWindow = new PopupWindow(listV, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.DKGRAY));
    }
}
