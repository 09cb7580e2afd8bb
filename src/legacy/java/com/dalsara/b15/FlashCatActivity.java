/*
 * Loads a list from a URL and shows it as categories, subcategories, parts or selectable flash
 * cards, chosen by the WhereName extra. onCreate reads the URL, mode and title from the intent,
 * sets up the list, the select-all box and the import button, then starts FlashCatLoadTask. The
 * task fetches the body off the main thread and parses it as a JSON array into ListItem objects,
 * reading the field that matches the mode. It then installs a FlashCardAdapter or a
 * CategoryAdapter. Only in FlashCards mode is the adapter field set, so select-all and import act
 * only there; imports go to the group id in settings, with a demo limit when not activated.
 */
package com.dalsara.b15;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dalsara.b15.MyObj.AccessChecker;
import com.dalsara.b15.MyObj.AppSettings;
import com.dalsara.b15.MyObj.FontHelper;
import com.dalsara.b15.MyObj.MyButton;
import com.dalsara.b15.MyObj.MyTextViewNote;
import com.dalsara.b15.adapter.CategoryAdapter;
import com.dalsara.b15.adapter.FlashCardAdapter;
import com.dalsara.b15.data.DialogHelper;
import com.dalsara.b15.model.ListItem;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlashCatActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Mode string from the intent; "Cat", "SubCat", "Part" and "FlashCards" decide which JSON
     * field is read and which adapter is used.
     */
    String whereName;
    ProgressBar progressBar;
    AppSettings settings;
    FontHelper textHelper;
    DialogHelper uiHelper;
    /**
     * Set only in FlashCards mode; it stays null otherwise, which makes both click listeners
     * return early.
     */
    FlashCardAdapter adapter;
    /**
     * Replaced with a new list in onPreExecute before each load, then filled by handleResult.
     */
    ArrayList<ListItem> items;
    MyTextViewNote noteView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_cat);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        Toolbar toolbar2 = (Toolbar) findViewById(R.id.MyToolBar);
        setSupportActionBar(mToolbar);
        uiHelper = new DialogHelper(getApplicationContext());
        settings = new AppSettings(getApplicationContext());
        textHelper = new FontHelper(getApplicationContext());
        items = new ArrayList<>();

        progressBar = (ProgressBar) findViewById(R.id.MyProgress);
        recyclerView = (RecyclerView) findViewById(R.id.MyRecycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(false);
        noteView = (MyTextViewNote) findViewById(R.id.FlashNote);
        noteView.setTextColor(Color.WHITE);
        // Starts at zero; the select-all listener updates it, and the adapter receives this view
        // so it can update it too.
        noteView.setText(getString(R.string.Selected_Items) + " : 0");

        MyButton btnImport = (MyButton) findViewById(R.id.btn_Import);
        // The button label is a single glyph drawn with the mdf.ttf font, scaled by 1.3.
        btnImport.setText(textHelper.styleTextWithFont("\ue2c4", (float) 1.3, "mdf.ttf"));

        // The intent must carry extras with GetURL, WhereName and Title; a missing WhereName would
        // fail at the equals checks below.
        Bundle extras = getIntent().getExtras();
        String getUrl = extras.getString("GetURL");
        whereName = extras.getString("WhereName");
        String TitleName = extras.getString("Title");

        getSupportActionBar().setTitle(textHelper.styleText(TitleName, (float) 0.8));

        final CheckBox selectAllBox = (CheckBox) findViewById(R.id.cbx_SelectAll);
        selectAllBox.setText(textHelper.styleText(getString(R.string.Select_All), 1));
        selectAllBox.setTextColor(Color.WHITE);
        selectAllBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter == null) return;
                // A fresh selection list is built each time, so the result reflects only this
                // click, not earlier per-item choices.
                adapter.selectedItems = new ArrayList<>();
                // Checked: every item is marked and added, so the count equals the list size.
                // Unchecked: every item is unmarked, and the fresh list stays empty, so the count
                // shows 0.
                if (selectAllBox.isChecked()) {
                    for (ListItem l : adapter.items) {
                        l.setChecked(true);
                        adapter.selectedItems.add(l);
                        adapter.refresh();
                    }
                } else {
                    for (ListItem l : adapter.items) {
                        l.setChecked(false);
                        adapter.selectedItems.remove(l);
                        adapter.refresh();
                    }
                }
                noteView.setText(getString(R.string.Selected_Items) + " : " + adapter.selectedItems.size());
            }
        });


        // Outside FlashCards mode the selection controls and second toolbar are hidden, and the
        // list is resized to fill the parent with a 50-pixel bottom margin.
        if (!whereName.equals("FlashCards")) {
            selectAllBox.setVisibility(View.GONE);
            toolbar2.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, 50);
            recyclerView.setLayoutParams(params);
        }
        // Loading starts only after all views and the mode are set, because handleResult reads
        // whereName, recyclerView and progressBar.
        new FlashCatLoadTask().execute(new String[]{getUrl});

        btnImport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter == null) return;
                // Activation is checked on every click, so activating mid-session lifts the demo
                // limit without reopening the screen.
                if (!new AccessChecker(FlashCatActivity.this).isActivated(false)) {
                    //Demo Version
                    int getCount = settings.getFlashGetCount();

                    // The counter is checked before it is incremented. Counts 0 through 6 pass, so
                    // a fresh install gets seven imports; at 7 the limit alert is shown.
                    if (getCount <= 6) {
                        if (adapter.selectedItems.size() == 0) {
                            FontHelper.showAlert(FlashCatActivity.this, getString(R.string.Alert), getString(R.string.No_Item_Selected));
                        } else {
                            // The target group id is stored as a string in settings and must parse
                            // as an integer, or this throws.
                            int groupId = Integer.parseInt(settings.getGroupId());
                            adapter.importToGroup(groupId);
                            // Only a successful import with at least one item counts toward the
                            // demo limit; empty-selection alerts do not.
                            settings.incrementFlashGetCount();
                        }
                    } else {
                        FontHelper.showAlert(FlashCatActivity.this, getString(R.string.Alert), getString(R.string.Flash_Get_Count_in_Demo_Version_is_Finished));
                    }
                } else {
                    if (adapter.selectedItems.size() == 0) {
                        FontHelper.showAlert(FlashCatActivity.this, getString(R.string.Alert), getString(R.string.No_Item_Selected));
                    } else {
                        int groupId = Integer.parseInt(settings.getGroupId());
                        adapter.importToGroup(groupId);
                    }
                }

            }
        });

    }


    public class FlashCatLoadTask extends AsyncTask {
        /**
         * Set in fetchResponse so its finally block can disconnect.
         */
        HttpURLConnection urlConnection;

        /**
         * Replaces Arabic yeh (U+064A) with Farsi yeh (U+06CC) and Arabic kaf (U+0643) with keheh
         * (U+06A9), so server text uses the Persian letter forms.
         */
        private String replaceArabicChars(String input) {
            String output = input;

            output = output.replace("\u064a", "\u06cc");
            output = output.replace("\u0643", "\u06a9");

            return output;
        }

        protected String fetchResponse(String... args) {
            String urlString = args[0];
            StringBuilder result = new StringBuilder();

            try {
                URL url = new URL(urlString);
                // No timeouts or request method are set here, so the connection uses its defaults,
                // a GET.
                urlConnection = (HttpURLConnection) url.openConnection();
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                urlConnection.disconnect();
            }
            return result.toString();
        }

        @Override
        protected void onPreExecute() {
            // Clearing on the main thread before the fetch means a repeated load does not append
            // to old results.
            items = new ArrayList<ListItem>();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchResponse((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((String) result);
        }

        protected void handleResult(String response) {
            try {
                // A body that is not a JSON array throws here; items added before a later element
                // failed remain in the list.
                JSONArray jsonArray = new JSONArray(response);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    int id = object.getInt("id");
                    // Entries are matched against the mode one at a time; each mode reads its own
                    // title field, and an object missing that field ends parsing with a
                    // JSONException.
                    if (whereName.equals("Cat")) {
                        String catTitle = object.getString("Cat");
                        items.add(new ListItem(id, replaceArabicChars(catTitle).trim()));
                    } else if (whereName.equals("SubCat")) {
                        String subTitle = object.getString("Categori");
                        items.add(new ListItem(id, replaceArabicChars(subTitle).trim()));
                    } else if (whereName.equals("Part")) {
                        String partTitle = object.getString("PartName");
                        // Part names are the only titles not trimmed.
                        items.add(new ListItem(id, replaceArabicChars(partTitle)));
                    } else if (whereName.equals("FlashCards")) {
                        String WordTitle = object.getString("Word");
                        String MeanTitle = object.getString("Mean");
                        // Flash cards carry both word and meaning, and start unchecked.
                        items.add(new ListItem(id, replaceArabicChars(WordTitle).trim(), replaceArabicChars(MeanTitle).trim(), false));
                    }

                }

            } catch (JSONException ex) {
                // A failed request reaches here as an empty response.
                ex.printStackTrace();
                FontHelper.showAlert(FlashCatActivity.this, getString(R.string.Alert), getString(R.string.ErrorInRequest));
            }
            // The adapter is installed even after a parse error, so the screen shows whatever was
            // parsed, possibly an empty list.
            if (whereName.equals("FlashCards")) {
                adapter = new FlashCardAdapter(items, FlashCatActivity.this, whereName, noteView);
                recyclerView.setAdapter(adapter);
                progressBar.setVisibility(View.GONE);
            } else {
                // This local variable shadows the field, so in these modes the field stays null.
                CategoryAdapter adapter = new CategoryAdapter(items, FlashCatActivity.this, whereName);
                recyclerView.setAdapter(adapter);
                progressBar.setVisibility(View.GONE);
            }
            // Called after the result is handled.
            cancel(true);
        }
    }

}
