/*
 * The speech list: the VOD movies whose names hold the keyword of a search phrase. A later search
 * while it is shown refreshes it. Back is handled by MainActivity, which closes FragmentStack.
 */
package speechlist;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.hi.tv.R;
import com.voiceprj.datas.MeanParser;
import com.voiceprj.db.datas.TitleData;

import home.HomeFragment;
import speech.SpeechHelper;

public class SpeechListFragment extends HomeFragment {
    private TitleData titleData;
    private TextView titleV;
    private ListView listV;

    /** The titles are found again from the parser's keyword when none were submitted. */
    public SpeechListFragment(MeanParser parser, TitleData titleData) {
        this.titleData = titleData != null ? titleData : SpeechHelper.ins().findTitles(parser.getKeyword());
    }

    @Override
    public View createView(Activity activity) {
        View root = activity.getLayoutInflater().inflate(R.layout.speech_list, null);
        titleV = root.findViewById(R.id.speech_list_title);
        listV = root.findViewById(R.id.speech_list_v);
        show();
        return root;
    }

    @Override
    public void handleMeanParser(MeanParser parser) {
        titleData = SpeechHelper.ins().findTitles(parser.getKeyword());
        show();
    }

    private void show() {
        titleV.setText(titleV.getContext().getString(R.string.speech_list_title_fmt, titleData.keyword));
        listV.setAdapter(new ArrayAdapter<>(listV.getContext(), android.R.layout.simple_list_item_1, titleData.names));
        listV.requestFocus();
    }
}
