/*
 * Opens a card file whose path arrives in the DBPath intent extra, reads its cards in a background
 * task and lists them so the user can select cards and import them into the current group. The
 * file is loaded only when its path ends in b15fc and the file exists. loadCards then probes two
 * table layouts, records which one answered in cardVersion and hands the open cursor to
 * LoadCardsTask. The task fills either oldCards or newCards and, back on the main thread, builds
 * the matching adapter. The select-all and import handlers branch on cardVersion to reach that
 * adapter, and do nothing until one exists.
 */
package com.dalsara.b15;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.dalsara.b15.MyObj.AppSettings;
import com.dalsara.b15.MyObj.FontHelper;
import com.dalsara.b15.MyObj.MyButton;
import com.dalsara.b15.MyObj.MyTextView;
import com.dalsara.b15.MyObj.MyTextViewNote;
import com.dalsara.b15.a.FlashCardAdapter;
import com.dalsara.b15.a.NewFlashCardAdapter;
import com.dalsara.b15.b.DialogHelper;
import com.dalsara.b15.d.ListItem;
import com.dalsara.b15.d.NewFlashCard;

import java.io.File;
import java.util.ArrayList;

public class Personal_FlashCard_Activity extends AppCompatActivity {
    Toolbar toolBar;
    MyTextViewNote noteView;
    CheckBox selectAllBox;
    FontHelper fontHelper;
    MyTextView errorView;
    DialogHelper db;
    private FlashCardAdapter oldAdapter;
    private NewFlashCardAdapter newAdapter;
    private RecyclerView recyclerView;
    AppSettings prefs;
    /**
     * Empty until loadCards finds a table, then "Old" or "New". The click handlers and
     * LoadCardsTask all branch on this value, so it must match the adapter that was actually
     * built.
     */
    String cardVersion = "";
    String dbPath;
    /**
     * Opened read-only in loadCards. It is closed there when neither table exists, otherwise by
     * LoadCardsTask after the last row is read.
     */
    SQLiteDatabase sqLiteDatabase;

    /**
     * rawQuery throws when the table is missing, and that exception is what moves control from the
     * first attempt to the second.
     */
    private void loadCards() {
        Cursor cursor = null;
        sqLiteDatabase = SQLiteDatabase.openDatabase(
                dbPath,
                null, SQLiteDatabase.OPEN_READONLY);
        // Older files keep cards in TblFlashCard, newer ones in Tbl_FlashCard
        try {
            cursor = sqLiteDatabase.rawQuery("SELECT * FROM TblFlashCard", null);
            cardVersion = "Old";
        } catch (Exception e) {
           try{
               cursor = sqLiteDatabase.rawQuery("Select * From Tbl_FlashCard", null);
               cardVersion = "New";
           }catch (Exception e1){
               // Neither table exists, so no task will take the database and it is closed here.
               // The list controls are hidden in favour of the error text.
               sqLiteDatabase.close();
               toolBar.setVisibility(View.GONE);
               selectAllBox.setVisibility(View.GONE);
               errorView.setVisibility(View.VISIBLE);
               errorView.setText(getString(R.string.Alert) + " : \n"
                       + getString(R.string.File_Not_Supported));
               return;
           }
        }

        // From here the cursor belongs to the task and is read off the main thread; the task
        // closes it and the database once every row is read.
        new LoadCardsTask(cursor).execute(new String[0]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_flash_card);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolBar = (Toolbar) findViewById(R.id.MyToolBar);
        setSupportActionBar(toolbar);
        fontHelper = new FontHelper(
                getApplicationContext());
        db = new DialogHelper(
                getApplicationContext());
        prefs = new AppSettings(
                getApplicationContext());
        getSupportActionBar().setTitle(
                fontHelper.styleText(
                        getString(R.string.Personal_Flash_Card), 0.8F));
        errorView = (MyTextView) findViewById(R.id.tbxError);
        errorView.setVisibility(View.GONE);
        noteView = (MyTextViewNote) findViewById(R.id.FlashNote);
        noteView.setTextColor(Color.WHITE);
        noteView.setText(getString(R.string.Selected_Items) + " : 0");
        MyButton btnImport = (MyButton) findViewById(R.id.btn_Import);
        btnImport.setText(
                fontHelper.styleTextWithFont("\ue2c4", 1.3F,
                        "mdf.ttf"));
        recyclerView = (RecyclerView) findViewById(R.id.MyRecycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(false);
        selectAllBox = (CheckBox) findViewById(R.id.cbx_SelectAll);
        selectAllBox.setText(
                fontHelper.styleText(
                        getString(R.string.Select_All), 1.0F));
        selectAllBox.setTextColor(Color.WHITE);
        selectAllBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Before LoadCardsTask has finished, neither adapter exists and the click is
                // ignored.
                if (oldAdapter == null && newAdapter == null) return;
                if (cardVersion.equals("Old")) {
                    // The selection list is rebuilt from scratch. Checking adds every item and
                    // unchecking leaves the list empty, so with 12 cards the note reads the
                    // Selected_Items label followed by " : 12" or " : 0".
                    oldAdapter.selectedItems = new ArrayList();
                    if (selectAllBox.isChecked()) {
                        for (ListItem item : oldAdapter.items) {
                            item.setSelected(true);
                            oldAdapter.selectedItems.add(item);
                            oldAdapter.refresh();
                        }
                    } else {
                        for (ListItem item : oldAdapter.items) {
                            item.setSelected(false);
                            oldAdapter.selectedItems.remove(item);
                            oldAdapter.refresh();
                        }
                    }
                    noteView.setText(getString(R.string.Selected_Items)
                            + " : " + oldAdapter.selectedItems.size());
                } else {
                    // The new-card adapter does the selecting itself, and this branch writes no
                    // count to noteView.
                    newAdapter.selectAll(selectAllBox.isChecked());
                }

            }
        });
        btnImport.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (oldAdapter == null && newAdapter == null) return;
                // The current group is stored as a string and must parse as a whole number here.
                int groupId = Integer.parseInt(prefs.getCurrentGroup());
                if (cardVersion.equals("Old")) {
                    // importToGroup runs before the empty check, so the No_Item_Selected alert
                    // appears after the import call has already been made.
                    oldAdapter.importToGroup(groupId);
                    if (oldAdapter.selectedItems.size() == 0)
                        FontHelper.showAlert(Personal_FlashCard_Activity.this,
                                getString(R.string.Alert),
                                getString(R.string.No_Item_Selected));
                } else {
                    newAdapter.importToGroup(groupId);
                    if (newAdapter.selectedItems.size() == 0)
                        FontHelper.showAlert(Personal_FlashCard_Activity.this,
                                getString(R.string.Alert),
                                getString(R.string.No_Item_Selected));
                }

            }
        });
        // The caller must put the file path in the DBPath string extra.
        dbPath = getIntent().getExtras().getString("DBPath");

        Log.e("Path", dbPath);

        // The last five characters decide support. "/sd/cards.b15fc" is loaded, while
        // "/sd/cards.db" shows File_Not_Supported. A matching path whose file does not exist
        // leaves the screen empty with no message.
        if (dbPath.substring(dbPath.length() - 5, dbPath.length()).equals("b15fc")) {
            if (new File(dbPath).exists()) {
                loadCards();
            }
        } else {
            toolBar.setVisibility(View.GONE);
            selectAllBox.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(getString(R.string.Alert) + " : \n"
                    + getString(R.string.File_Not_Supported));
        }
    }

    /**
     * Raw AsyncTask whose overrides only cast and forward to readCards and showCards. It owns the
     * cursor that loadCards hands over.
     */
    class LoadCardsTask extends AsyncTask {
        ArrayList<NewFlashCard> newCards = new ArrayList<>();
        ArrayList<ListItem> oldCards = new ArrayList<>();
        Cursor cursor;

        public LoadCardsTask(Cursor cursor) {
            this.cursor = cursor;
        }

        /**
         * Runs on the worker thread. It reads each row by column name into a ListItem or a
         * NewFlashCard, all marked unselected, then closes the cursor and the database.
         * Re-assigning cardVersion keeps the value it already had.
         */
        protected String readCards(String... args0) {
            if (cardVersion.equals("Old")) {
                while (cursor.moveToNext()) {

                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    String Word = cursor
                            .getString(cursor.getColumnIndex("Word"));
                    String Mean = cursor
                            .getString(cursor.getColumnIndex("Mean"));
                    oldCards.add(new ListItem(id, Word, Mean, false));
                }
                cardVersion = "Old";
            } else {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    String soalType = cursor
                            .getString(cursor.getColumnIndex("Soal_Type"));
                    // Picture columns are read as raw byte blobs and passed to NewFlashCard as
                    // they are.
                    byte[] soalPic = cursor
                            .getBlob(cursor.getColumnIndex("Soal_Pic"));
                    String soalText = cursor
                            .getString(cursor.getColumnIndex("Soal_Text"));
                    String javabType = cursor
                            .getString(cursor.getColumnIndex("Javab_Type"));
                    byte[] javabPic = cursor
                            .getBlob(cursor.getColumnIndex("Javab_Pic"));
                    String javabText = cursor
                            .getString(cursor.getColumnIndex("Javab_Text"));
                    newCards.add(new NewFlashCard(id, soalType, soalPic,
                            soalText, javabType, javabPic, javabText, false));
                }
                cardVersion = "New";
            }
            cursor.close();
            sqLiteDatabase.close();
            return null;
        }

        protected void showCards(String result) {
            // The adapter is created even for an empty table, so once the load has finished the
            // click handlers never see it unset; before that they do nothing. With no rows,
            // Question_Not_Inserted is shown and the list gets no adapter.
            if (cardVersion.equals("New")) {
                newAdapter = new NewFlashCardAdapter(newCards, Personal_FlashCard_Activity.this,
                        noteView);
                if (newCards.size() == 0){
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setText(getString(R.string.Alert) + " : \n"
                            + getString(R.string.Question_Not_Inserted));
                }
                else
                    recyclerView.setAdapter(newAdapter);
            } else if (cardVersion.equals("Old")) {
                oldAdapter = new FlashCardAdapter(oldCards,
                        Personal_FlashCard_Activity.this, "FlashPersonal", noteView);
                if (oldCards.size() == 0){
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setText(getString(R.string.Alert) + " : \n"
                            + getString(R.string.Question_Not_Inserted));
                }
                else
                    recyclerView.setAdapter(oldAdapter);
            }
            // doInBackground has already returned at this point, so there is no work left for
            // cancel(true) to stop.
            cancel(true);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return readCards((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            showCards((String) o);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

}
