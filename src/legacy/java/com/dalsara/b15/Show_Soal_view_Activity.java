/*
 * Lists the questions of one group, whose id arrives as the GroupID extra, and lets the user
 * search, select and act on them. LoadQuestionsTask loads the questions in the background. Until
 * it stores questionAdapter, the click and search handlers that use the adapter skip it. The
 * options button opens a bottom sheet with three entries. Each entry collects the current
 * selection from the adapter, then either alerts that it is empty or moves, deletes or turns the
 * selected questions into a flash card. onActivityResult reloads one edited question from storage
 * and writes it into both the filtered and the full item lists of the adapter.
 */
package com.dalsara.b15;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cocosw.bottomsheet.BottomSheet;
import com.dalsara.b15.MyObj.AccessChecker;
import com.dalsara.b15.MyObj.FontHelper;
import com.dalsara.b15.MyObj.MyButton;
import com.dalsara.b15.MyObj.MyEditText;
import com.dalsara.b15.MyObj.MyTextViewNote;
import com.dalsara.b15.a.QuestionAdapter;
import com.dalsara.b15.b.DialogHelper;
import com.dalsara.b15.c.DatabaseCreator;
import com.dalsara.b15.d.Question;

import java.io.IOException;
import java.util.ArrayList;

public class Show_Soal_view_Activity extends AppCompatActivity {

    ProgressBar progressBar;
    QuestionAdapter questionAdapter;
    MyTextViewNote noteView;
    FontHelper fontHelper;
    MyEditText searchText;
    /**
     * Written by the worker thread in LoadQuestionsTask and read on the main thread only after
     * that task finishes.
     */
    ArrayList<Question> questions;
    MyButton searchButton, optionButton, startSearchButton;
    private RecyclerView recyclerView;
    private String groupId;

    /**
     * Sheet ids 0, 1 and 2 are what the listener's switch receives as which, so an entry's id and
     * its case must change together.
     */
    private void showOptionsDialog() {
        BottomSheet.Builder builder = new BottomSheet.Builder(
                this)
                .title(
                        fontHelper.formatText(getString(R.string.For_Selected_Items)));

        builder.sheet(0,
                fontHelper.createIcon("",
                        Color.parseColor("#ffaa66cc"), ""), fontHelper.formatText(getString(R.string.change_group)));
        builder.sheet(1,
                fontHelper.createIcon("",
                        Color.parseColor("#ffcc0000"), ""), fontHelper.formatText(getString(R.string.delete)));
        builder.sheet(2,
                fontHelper.createIcon("",
                        Color.parseColor("#ffff8800"), ""), fontHelper.formatText(getString(R.string.Create_Flash_Card)));
        builder.show();
        builder.listener( new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case (0):
                        changeGroupOfSelected();
                        break;
                    case (1):
                        deleteSelected();
                        break;
                    case (2):
                        createFlashCardFromSelected();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Each selection action first asks the adapter to collect the selection, then tests
     * selectedItems for emptiness before acting.
     */
    private void changeGroupOfSelected() {
        questionAdapter.collectSelected();
        if (questionAdapter.selectedItems.size() == 0) {
            FontHelper.showAlert(Show_Soal_view_Activity.this,
                    getString(R.string.Alert),
                    getString(R.string.No_Item_Selected));
        } else {
            questionAdapter.changeGroup();
        }
    }

    private void deleteSelected() {
        questionAdapter.collectSelected();
        if (questionAdapter.selectedItems.size() == 0) {
            FontHelper.showAlert(Show_Soal_view_Activity.this,
                    getString(R.string.Alert),
                    getString(R.string.No_Item_Selected));
        } else {
            questionAdapter.deleteSelected();
        }
    }

    private void createFlashCardFromSelected() {
        // Creation is gated by checkAccess(true). When it returns false, nothing else happens
        // here.
        if (new AccessChecker(Show_Soal_view_Activity.this)
                .checkAccess(true)) {
            questionAdapter.collectSelected();
            if (questionAdapter.selectedItems.size() == 0) {
                FontHelper.showAlert(Show_Soal_view_Activity.this,
                        getString(R.string.Alert),
                        getString(R.string.No_Item_Selected));
            } else {
                // The input dialog reports through this handler. Any msg.obj other than the string
                // "cancel" is used as the flash card name.
                Handler handler = new Handler() {
                    public void handleMessage(Message msg) {
                        if (!msg.obj.equals("cancel")) {
                            DatabaseCreator myDbHelper;
                            myDbHelper = new DatabaseCreator(Show_Soal_view_Activity.this);
                            try {
                                // A failure to create the database is only logged, and
                                // openDatabase and createFlashCard still run.
                                myDbHelper.createDatabase();
                                Log.e("Database", "Created");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            myDbHelper.openDatabase();
                            questionAdapter.createFlashCard(msg.obj.toString());
                        }
                    }
                };
                new FontHelper(this).showInputDialog(
                        getString(R.string.Please_Select),
                        getString(R.string.Please_Enter_FlashCard_Name),
                        "", handler, false);
            }
        }
    }

    private void searchQuestions() {
        // The keyword is lower-cased and trimmed, so "  Cat " searches for "cat". Empty or
        // whitespace-only input, or a search before the load has finished, changes nothing.
        String keyword = searchText.getText().toString().toLowerCase().trim();
        if (!TextUtils.isEmpty(keyword) && questionAdapter != null) {
            questionAdapter.search(keyword);
        }
    }

    /**
     * Reads the row index from the EditShod extra (default 1) and reloads that question by id. The
     * fresh fields are copied into the visible item at that index and into the entry at lastIndex
     * in allItems. While a search shows 3 of 20 items, index 2 can sit at position 14 there.
     * lastIndex is looked up before any field changes. Any exception, including data being null,
     * is swallowed and the list stays as it was.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            int index = data.getIntExtra("EditShod", 1);
            int id = questionAdapter.items.get(index).getId();
            Question question = new DialogHelper(getApplicationContext())
                    .getQuestion("" + id);
            int lastIndex = questionAdapter.allItems.indexOf(questionAdapter.items.get(index));
            questionAdapter.items.get(index).setSoalType(question.getSoalType());
            questionAdapter.items.get(index).setSoalPic(question.getSoalPic());
            questionAdapter.items.get(index).setSoalText(question.getSoalText());
            questionAdapter.items.get(index).setJavabType(question.getJavabType());
            questionAdapter.items.get(index).setJavabPic(question.getJavabPic());
            questionAdapter.items.get(index).setJavabText(question.getJavabText());
            questionAdapter.allItems.get(lastIndex).setSoalType(question.getSoalType());
            questionAdapter.allItems.get(lastIndex).setSoalPic(question.getSoalPic());
            questionAdapter.allItems.get(lastIndex).setSoalText(question.getSoalText());
            questionAdapter.allItems.get(lastIndex).setJavabType(question.getJavabType());
            questionAdapter.allItems.get(lastIndex).setJavabPic(question.getJavabPic());
            questionAdapter.allItems.get(lastIndex).setJavabText(question.getJavabText());
            questionAdapter.refreshItem(index);
            Log.e("pos", "" + index);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_soal_view);
        Toolbar myToolBar = (Toolbar) findViewById(R.id.toolbar);
        final Toolbar searchToolBar = (Toolbar) findViewById(R.id.MySearchToolBar);
        searchToolBar.setVisibility(View.GONE);
        setSupportActionBar(myToolBar);
        getSupportActionBar().setTitle(
                new FontHelper(
                        getApplicationContext())

                        .styleText(getString(R.string.Show_Questions),
                                0.8F));
        // GroupID must be present as a string extra. It is the only input LoadQuestionsTask needs.
        groupId = getIntent().getExtras().getString("GroupID");
        fontHelper = new FontHelper(getApplicationContext());
        recyclerView = (RecyclerView) findViewById(R.id.MyRecycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(false);
        progressBar = (ProgressBar) findViewById(R.id.prg_hor);
        noteView = (MyTextViewNote) findViewById(R.id.tbx_note);

        // questionAdapter is assigned only when this task finishes, so the search, option and
        // select-all handlers below leave it alone until the load has completed.
        new LoadQuestionsTask().execute(new String[0]);

        searchText = (MyEditText) findViewById(R.id.tbx_search_text);
        searchButton = (MyButton) findViewById(R.id.btn_Search);
        optionButton = (MyButton) findViewById(R.id.btn_Option);
        optionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (questionAdapter != null)
                    showOptionsDialog();
            }
        });
        optionButton.setText(fontHelper.styleTextWithFont("\ue5d4", 1.3F, "mdf.ttf"));
        searchButton.setText(fontHelper.styleTextWithFont("\ue8b6", 1.3F, "mdf.ttf"));
        startSearchButton = (MyButton) findViewById(R.id.btn_start_search);
        startSearchButton.setText(fontHelper.styleTextWithFont("\ue8b6", 1.3F, "mdf.ttf"));
        searchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Toggles the search bar with an animation and swaps the button icon. In both
                // directions the adapter's search (once loaded) is reset and the text is cleared.
                if (searchToolBar.getVisibility() == View.GONE) {
                    searchToolBar.setVisibility(View.VISIBLE);
                    Animation rastChap = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rast_chap);
                    searchToolBar.startAnimation(rastChap);
                    searchButton.setText(fontHelper.styleTextWithFont("\ue5cd", 1.3F, "mdf.ttf"));
                } else {
                    Animation chapRast = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.chap_rast);
                    searchToolBar.startAnimation(chapRast);
                    searchToolBar.setVisibility(View.GONE);
                    searchButton.setText(fontHelper.styleTextWithFont("\ue8b6", 1.3F, "mdf.ttf"));
                }
                if (questionAdapter != null)
                    questionAdapter.resetSearch();
                searchText.setText("");
            }
        });
        startSearchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                searchQuestions();
            }
        });
        // Only the keyboard's search action runs a search. Other actions return false, so their
        // default handling still applies.
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchQuestions();
                    handled = true;
                }
                return handled;
            }
        });

        // Declared final so the click listener can read its checked state.
        final CheckBox box = (CheckBox) findViewById(R.id.cbx_SelectAll);
        box.setText(fontHelper.styleText(getString(R.string.Select_All), 1.0F));
        box.setTextColor(Color.WHITE);
        box.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               if (questionAdapter != null)
                   questionAdapter.selectAll(box.isChecked());
            }
        });
    }

    /**
     * Reads the group's questions on a worker thread. Back on the main thread, it builds the
     * adapter, shows the total and hides the progress bar.
     */
    class LoadQuestionsTask extends AsyncTask {
        protected String loadQuestions(String... args0) {
            questions = new DialogHelper(
                        getApplicationContext())
                        .getQuestions(groupId);
            return null;
        }

        protected void showQuestions(String result) {
            questionAdapter = new QuestionAdapter(questions,
                    Show_Soal_view_Activity.this, noteView);
            recyclerView.setAdapter(questionAdapter);
            // The count is appended directly to the KoleSoalat2noghteh text, so 20 questions give
            // that text followed by 20, with no separator added here.
            noteView.setText(getString(R.string.KoleSoalat2noghteh) + questions.size());
            progressBar.setVisibility(View.GONE);
            // doInBackground has already returned, so cancel(true) has no work left to stop.
            cancel(true);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return loadQuestions((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            showQuestions((String) o);
        }

        @Override
        protected void onPreExecute() {
            // Shown on the main thread before the query starts, and hidden again in showQuestions.
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
    }
}
