/*
 * Shows a list of settings in a RecyclerView, either for one group or for the whole app, as chosen
 * by the intent extras. onCreate reads the GroupID and NoeTanzim strings and sets a matching
 * toolbar title. It then calls buildItems, which turns current AppSettings values into SettingItem
 * rows with localized labels. The rows and the group id go to SettingsAdapter, which handles them
 * from then on.
 */
package com.dalsara.b15;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.dalsara.b15.MyObj.AppSettings;
import com.dalsara.b15.MyObj.FontHelper;
import com.dalsara.b15.adapters.SettingsAdapter;
import com.dalsara.b15.helpers.LanguageNames;
import com.dalsara.b15.models.SettingItem;

import java.util.ArrayList;

public class TanzimatActivity extends AppCompatActivity {
    /**
     * Set from the NoeTanzim extra; the value "Group" selects group settings, and anything else
     * selects the app-wide ones. It must be set before buildItems runs.
     */
    String noeTanzim;
    AppSettings settings;
    RecyclerView recyclerView;
    private SettingsAdapter adapter;
    LanguageNames ln;
    /**
     * Parsed from the GroupID extra and passed to both the per-group getters and the adapter.
     */
    private int groupId;

    /**
     * Each SettingItem pairs a numeric key with a label and the current value as text. Keys are
     * not in list order: 13 follows 5, and 14 and 15 come before 12, so the key, not the position,
     * identifies a row. Booleans become "true" or "false" through String.valueOf.
     */
    public ArrayList<SettingItem> buildItems() {
        ArrayList<SettingItem> items = new ArrayList<>();
        if (noeTanzim.equals("Group")) {
            items.add(new SettingItem(0, getString(R.string.AutoTalafozSoal), String.valueOf(settings.getAutoSpeakQuestion(groupId))));
            items.add(new SettingItem(1, getString(R.string.AutoTalafozJavab), String.valueOf(settings.getAutoSpeakAnswer(groupId))));
            items.add(new SettingItem(2, getString(R.string.Pasokh_Makoos), String.valueOf(settings.getReverseAnswer(groupId))));
            items.add(new SettingItem(3, getString(R.string.Random_Questions), String.valueOf(settings.getRandomQuestions(groupId))));
            items.add(new SettingItem(4, getString(R.string.ReviewMode), settings.getDisplayName(settings.getReviewMode(groupId))));
            // The Locale is turned into its toString form before getDisplayName makes it readable.
            items.add(new SettingItem(5, getString(R.string.Set_Question_TTS_Locale),settings.getDisplayName(settings.getQuestionLocale(groupId).toString())));
            items.add(new SettingItem(13, getString(R.string.Set_Answer_TTS_Locale),settings.getDisplayName(settings.getAnswerLocale(groupId).toString())));
            // The speech rate takes no group id, so it is shared by all groups even though it
            // appears in the group list.
            items.add(new SettingItem(6, getString(R.string.Set_Speed_TTS_Locale),settings.getSpeechRate()));
            // Dictionary languages are shown by name through LanguageNames.
            items.add(new SettingItem(7, getString(R.string.Set_Dictionary_Source_Lang), ln.getLanguageName(settings.getDictionarySourceLang(groupId))));
            items.add(new SettingItem(8, getString(R.string.Set_Dictionary_Target_Lang), ln.getLanguageName(settings.getDictionaryTargetLang(groupId))));
        } else {
            items.add(new SettingItem(9, getString(R.string.Change_Font), settings.getFontName()));

            // Font sizes are numbers and become text by concatenation with an empty string.
            items.add(new SettingItem(10, getString(R.string.Change_Font_Size), "" + settings.getFontSize()));

            items.add(new SettingItem(11, getString(R.string.Change_Comment_Font_Size), "" + settings.getCommentFontSize()));
            items.add(new SettingItem(14, getString(R.string.Alert), String.valueOf(settings.getAlert())));
            items.add(new SettingItem(15, getString(R.string.Alert_time), settings.getAlertTime()));
            items.add(new SettingItem(12, getString(R.string.App_Language),settings.getDisplayName(settings.getAppLanguage())));
        }

        return items;
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tanzimat);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        settings = new AppSettings(this);
        ln = new LanguageNames(this);
        Bundle bundle = getIntent().getExtras();
        // GroupID arrives as a string; a non-numeric value makes Integer.parseInt throw
        // NumberFormatException.
        groupId = Integer.parseInt(bundle.getString("GroupID"));
        noeTanzim = bundle.getString("NoeTanzim");
        // Uses the same test as buildItems, so the title and the item list agree.
        if (noeTanzim.equals("Group")) {
            getSupportActionBar().setTitle(new FontHelper(getApplicationContext()).applyFont(getString(R.string.Group_Setting), 0.8f));
        }
        else {
            getSupportActionBar().setTitle(new FontHelper(getApplicationContext()).applyFont(getString(R.string.App_settings), 0.8f));
        }

        recyclerView = (RecyclerView) findViewById(R.id.MyRecycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setHasFixedSize(false);

        // The items are built once here, so the rows show the settings as they were when the
        // activity was created.
        adapter = new SettingsAdapter(buildItems(), this, groupId);
        recyclerView.setAdapter(adapter);
    }

}
