/*
 * Creates a new group or edits an existing one, based on the GroupID extra: "0" means a new group,
 * and any other value is parsed and loaded from GroupDatabase. A name box and a color button form
 * the input; pickColor opens a color picker that updates the color field and the button. Saving
 * requires a non-blank name and stores the color as six hex digits without '#'. It then calls
 * addGroup or updateGroup depending on whether loadGroup ran.
 */
package com.dalsara.b15;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import com.dalsara.b15.MyObj.AppSettings;
import com.dalsara.b15.MyObj.FontHelper;
import com.dalsara.b15.MyObj.MyButton;
import com.dalsara.b15.MyObj.MyEditText;
import com.dalsara.b15.data.GroupDatabase;
import com.dalsara.b15.model.Group;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Group_add_Activity extends AppCompatActivity {
    MyButton saveButton;
    MyEditText nameEdit;
    AppSettings settings;
    FontHelper uiHelper;
    String groupId;
    ImageButton colorButton;
    /**
     * Default color for a new group, replaced by the loaded group's color or the picker's choice.
     */
    int color = Color.parseColor("#ff247bb5");
    /**
     * Set only by loadGroup, and decides between add and update on save.
     */
    boolean editing = false;

    private void loadGroup() {
        GroupDatabase groupDatabase = new GroupDatabase(getApplicationContext());
        Group group = groupDatabase.getGroup(Integer.parseInt(groupId));

        nameEdit.setText(group.getName());
        // Stored colors lack the '#', so it is added back before parsing; six digits parse as an
        // opaque color.
        color = Color.parseColor("#" + group.getColor());
        colorButton.setBackgroundColor(color);
        editing = true;
    }

    private void pickColor() {
        // The color picker is shown in English; the saved language is restored when it closes
        settings.setLocale("en");
        // The picker starts from the current color, and both outcomes restore the saved language.
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(Group_add_Activity.this, color, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                colorButton.setBackgroundColor(color);
                Group_add_Activity.this.color = color;
                settings.setLocale(settings.getLanguage());
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                settings.setLocale(settings.getLanguage());
            }
        });
        dialog.getDialog().setTitle("Select Color");
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_add);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The intent must carry GroupID as a string; "0" marks a new group.
        groupId = getIntent().getExtras().getString("GroupID");
        settings = new AppSettings(this);
        uiHelper = new FontHelper(getApplicationContext());

        getSupportActionBar().setTitle(uiHelper.styleText(getString(R.string.Add_Group), (float) 0.8));

        nameEdit = (MyEditText) findViewById(R.id.tbx_group_name);
        colorButton = (ImageButton) findViewById(R.id.img_group);
        colorButton.setBackgroundColor(color);

        // Loading happens before the save listener is set, so editing is already decided when the
        // user can save.
        if (!groupId.equals("0")) {
            loadGroup();
        }

        saveButton = (MyButton) findViewById(R.id.btnSave);
        saveButton.setText(uiHelper.styleTextWithFont("\ue5ca", (float) 1.3, "mdf.ttf"));
        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (nameEdit.getText().toString().trim().equals("")) {
                    uiHelper.showMessage(getString(R.string.Alert) + " : " + getString(R.string.Group_name_is_Empty), true);
                } else {

                    // Masking with 0xFFFFFF drops the alpha byte: the default 0xff247bb5 becomes
                    // "#247BB5", and the '#' is then removed for storage.
                    String hexColor = String.format("#%06X", (0xFFFFFF & color));
                    // The parsed GroupID is passed in both cases; for a new group it is 0.
                    Group group = new Group(Integer.parseInt(groupId), nameEdit.getText().toString().trim(), "" + hexColor.replace("#", ""));
                    if (!editing) {
                        GroupDatabase database = new GroupDatabase(getApplicationContext());
                        database.addGroup(group);
                    } else {
                        GroupDatabase database = new GroupDatabase(getApplicationContext());
                        database.updateGroup(group);
                    }
                    // The screen closes only after a save; a blank name leaves it open with the
                    // message.
                    finish();
                }
            }
        });

        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickColor();
            }
        });

    }
}
