/*
 * Shows every stored group in a two-column grid with its question count, and offers a button that
 * opens Group_add_Activity. The grid is rebuilt in onResume, so a group added on the other screen
 * shows up when the user returns. buildGroupItems pairs each group from GroupDatabase with
 * countQuestions for that group's id. onCreate also stores "1" under CurGroup in AppSettings each
 * time it runs.
 */
package com.dalsara.b15;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.dalsara.b15.MyObj.AppSettings;
import com.dalsara.b15.MyObj.FontHelper;
import com.dalsara.b15.MyObj.MyTextView;
import com.dalsara.b15.a.GroupAdapter;
import com.dalsara.b15.b.DialogHelper;
import com.dalsara.b15.b.GroupDatabase;
import com.dalsara.b15.d.Group;
import com.dalsara.b15.d.GroupItem;

import java.util.ArrayList;

public class SelectGroupActivity extends AppCompatActivity {
    MyTextView tbx_Alert;
    private ArrayList<Group> groups;
    private DialogHelper db;
    private GroupAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Builds the grid items in list order from the groups field, so onResume must load that field
     * first. One count query runs per group, so five groups cost five queries. The constant 1 is
     * passed to GroupItem as is.
     */
    private ArrayList<GroupItem> buildGroupItems() {
        ArrayList<GroupItem> items = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            int id = groups.get(i).getId();
            String txtGroupName = groups.get(i).getName();
            String txtExtraInfo = groups.get(i).getExtraInfo();
            int cntAsoal = db.countQuestions(id);
            items.add(new GroupItem(id,
                    txtGroupName, txtExtraInfo, 1, cntAsoal));
        }
        return items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_group);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        db = new DialogHelper(
                getApplicationContext());
        getSupportActionBar().setTitle(
                new FontHelper(
                        getApplicationContext())

                        .styleText(
                                getString(R.string.SelectGroup),
                                0.8F));
        tbx_Alert = (MyTextView) findViewById(R.id.tbx_Alert);
        tbx_Alert.setText(getString(R.string.For_Start_Add_New_Group));
        recyclerView = (RecyclerView) findViewById(R.id.MyRecycle);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(true);
        FloatingActionButton btnAdd = (FloatingActionButton) findViewById(R.id.btnAddGroup);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(SelectGroupActivity.this, Group_add_Activity.class);
                // The group id travels to the add screen as a string extra, here "0".
                intent.putExtra("GroupID", "0");
                startActivity(intent);
            }
        });
        // Each time this screen is created, CurGroup is set back to "1".
        new AppSettings(getApplicationContext())
                .putString("CurGroup", "1");
    }

    protected void onResume() {
        super.onResume();
        groups = new GroupDatabase(
                getApplicationContext()).getGroups();
        adapter = new GroupAdapter(this, buildGroupItems());
        // With no groups, the alert text stays visible and the new adapter is built but not
        // attached.
        if (groups.size() != 0) {
            tbx_Alert.setVisibility(View.GONE);
            recyclerView.setAdapter(adapter);
        }
    }
}
