/*
 * Picks an installed app for a shortcut slot. It lists the apps that can be launched; a choice is
 * stored in SP_SAVE_APPS under the slot's field (the tag of imgV), its icon goes into imgV and the
 * dialog closes, after which MainActivity redraws the slots.
 */
package dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.hi.tv.R;
import com.blankj.utilcode.util.SPUtils;
import com.h3vod.data.db.SaveAppBean;
import com.renbevia.MainActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import json.JsonHelper;
import json.JsonObj;

public class HomeAppDialog extends Dialog {
    /** The slot's icon view (its tag names the slot's field) and background. */
    public ImageView imgV;
    public ImageView bgV;
    private final View content;

    public HomeAppDialog(MainActivity activity, View content) {
        super(activity, R.style.DialogTheme);
        this.content = content;
    }

    /** Lists the launcher and TV launcher apps once, other than this one, when first shown. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(content);
        PackageManager pm = getContext().getPackageManager();
        List<ResolveInfo> apps = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        seen.add(getContext().getPackageName());
        for (String category : new String[]{Intent.CATEGORY_LAUNCHER, Intent.CATEGORY_LEANBACK_LAUNCHER}) {
            for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(category), 0)) {
                if (seen.add(info.activityInfo.packageName)) {
                    apps.add(info);
                    labels.add(String.valueOf(info.loadLabel(pm)));
                }
            }
        }
        ListView listV = content.findViewById(R.id.home_app_list);
        listV.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, labels));
        listV.setOnItemClickListener((parent, view, position, id) -> pick(pm, apps.get(position)));
    }

    private void pick(PackageManager pm, ResolveInfo info) {
        SPUtils spUtils = SPUtils.getInstance();
        String jsonData = spUtils.getString("SP_SAVE_APPS", "");
        JsonObj data = JsonHelper.parseObject(TextUtils.isEmpty(jsonData) ? JsonHelper.toJson(new SaveAppBean()) : jsonData);
        data.put(String.valueOf(imgV.getTag()), info.activityInfo.packageName);
        spUtils.put("SP_SAVE_APPS", JsonHelper.stringify(data));
        imgV.setImageDrawable(info.loadIcon(pm));
        bgV.setImageDrawable(null);
        dismiss();
    }
}
