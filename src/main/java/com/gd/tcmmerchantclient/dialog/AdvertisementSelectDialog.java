/*
 * Lets the user pick one advertising position and a run of consecutive months from the next
 * twelve, then sends back the position key, the first and last month and the caller's index
 * through ConfirmCallback. onCreate fills timeOptions before bindViews and bindListeners run, and
 * the month list is only built from it once a position row is clicked. Each position click
 * rebuilds the month list adapter for that position's entry in timesByPos, and month clicks add or
 * remove strings in selectedTimes. confirmSelection sorts those strings and checks that each
 * neighbour is at most one month from the last before it calls back and dismisses.
 */
package com.gd.tcmmerchantclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.AdvTimeAdapter;
import com.gd.tcmmerchantclient.util.AppLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvertisementSelectDialog extends Dialog {
    private Context context;
    /**
     * posNames and posKeys are parallel arrays: row i shows posNames[i] and selects posKeys[i], so
     * posKeys must be at least as long as posNames.
     */
    private String[] posNames;
    private String[] posKeys;
    /**
     * Looked up by the selected position key; an unknown key yields null, and that null is passed
     * to AdvTimeAdapter as it is.
     */
    private HashMap<String, List<String>> timesByPos;

    private ListView advPosList;
    private ListView advTimeList;
    private Button closeButton;
    private TextView confirmView;

    private SimpleAdapter posAdapter;
    private AdvTimeAdapter timeAdapter;

    private ConfirmCallback callback;
    /**
     * Twelve "yyyy-MM" strings filled in onCreate; a row position in the month list is used
     * directly as an index into this array.
     */
    private String[] timeOptions = new String[12];
    private String selectedPos;
    /**
     * Month strings chosen so far, kept free of duplicates by the contains checks; the list is not
     * cleared when a different position is clicked.
     */
    private List<String> selectedTimes = new ArrayList<>();
    /**
     * One formatter serves both the formatting in onCreate and the parsing in confirmSelection,
     * and both run on the UI thread.
     */
    SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    private String startMonth;
    private String endMonth;
    /**
     * Not used here except to be passed back unchanged in confirmCallBack and written to the log.
     */
    int index;

    public AdvertisementSelectDialog(Context context, String[] posNames, String[] posKeys,
                                     HashMap<String, List<String>> timesByPos,
                                     ConfirmCallback callback, int index) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.posNames = posNames;
        this.posKeys = posKeys;
        this.timesByPos = timesByPos;
        this.callback = callback;
        this.index = index;
    }

    /**
     * Must run after setContentView in onCreate, or findViewById returns null; each posNames entry
     * becomes one row map under the key adv_pos_name.
     */
    private void bindViews() {
        advPosList = (ListView) findViewById(R.id.adv_pos_listView);
        advTimeList = (ListView) findViewById(R.id.adv_time_ListView);
        confirmView = (TextView) findViewById(R.id.dialog_adv_confirm);
        closeButton = (Button) findViewById(R.id.dialog_adv_close);
        posAdapter = new SimpleAdapter(context, buildPosData(),
                R.layout.dialog_select_adv_pos_item, new String[]{"adv_pos_name"},
                new int[]{R.id.adapter_adv_pos_name});
        advPosList.setAdapter(posAdapter);
    }

    private void bindListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        advPosList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        advPosList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Highlights the clicked row and resets the others; the loop covers only the
                // children currently laid out, indexed from the first visible row.
                view.setBackgroundResource(R.color.selected_bg_color);
                for (int i = 0; i < advPosList.getChildCount(); i++) {
                    if (i != position) {
                        advPosList.getChildAt(i).setBackgroundResource(R.color.unselected_bg_color);
                    }
                }
                selectedPos = posKeys[position];
                List<String> list = timesByPos.get(selectedPos);
                // A new AdvTimeAdapter is made on every position click, with all twelve month rows
                // and this position's list, and the choice mode and item listener are set again
                // each time.
                timeAdapter = new AdvTimeAdapter(context, buildTimeData(),
                        R.layout.dialog_select_adv_time_item,
                        new String[]{"adv_time_name"}, new int[]{R.id.adapter_adv_time_name}, list);
                advTimeList.setAdapter(timeAdapter);
                advTimeList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                advTimeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The row's CheckBox is toggled by hand, and its state before the click
                        // decides whether the month is removed from selectedTimes or added to it.
                        CheckBox checkBox = (CheckBox) view.findViewById(R.id.adapter_checkbox);
                        if (checkBox.isChecked()) {
                            checkBox.setChecked(false);
                            if (selectedTimes.contains(timeOptions[position])){
                                selectedTimes.remove(timeOptions[position]);
                            }
                        } else {
                            checkBox.setChecked(true);
                            if (!selectedTimes.contains(timeOptions[position])) {
                                selectedTimes.add(timeOptions[position]);
                            }
                        }
                    }
                });
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSelection();
            }
        });
    }


    private List<Map<String, Object>> buildPosData() {
        List<Map<String, Object>> list = new ArrayList<>();
        if (posNames != null) {
            for (int i = 0; i < posNames.length; i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("adv_pos_name", posNames[i]);
                list.add(map);
            }
        }
        return list;
    }

    private List<Map<String, Object>> buildTimeData() {
        List<Map<String, Object>> list = new ArrayList<>();
        if (timeOptions != null) {
            for (int i = 0; i < timeOptions.length; i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("adv_time_name", timeOptions[i]);
                list.add(map);
            }
        }
        return list;
    }

    private void confirmSelection() {
        // A position must be chosen before months are checked; an empty key counts as no choice.
        if(selectedPos==null||"".equals(selectedPos)){
            Toast.makeText(context,"请先选择广告位",2000).show();
            return;
        }
        if(selectedTimes==null||selectedTimes.size()<=0){
            Toast.makeText(context,"请选择档期",2000).show();
            return;
        }

        // Sorting "yyyy-MM" strings as text puts them in date order, so checking adjacent pairs is
        // enough to prove the run is unbroken.
        Collections.sort(selectedTimes);
        boolean isContinuous = true;
        for(int i=0;i<selectedTimes.size()-1;i++){
            String previousTime = selectedTimes.get(i);
            String nextTime = selectedTimes.get(i + 1);
            try {
                Calendar previousCal = Calendar.getInstance();
                Calendar nextCal = Calendar.getInstance();
                previousCal.setTime(monthFormat.parse(previousTime));
                nextCal.setTime(monthFormat.parse(nextTime));
                // Count months across year boundaries
                int monthDiff = Math.abs((nextCal.get(Calendar.YEAR) * 12 + nextCal.get(Calendar.MONTH))
                        - (previousCal.get(Calendar.YEAR) * 12 + previousCal.get(Calendar.MONTH)));
                if(monthDiff > 1){
                    Toast.makeText(context, "只能选择连续的档期", 2000).show();
                    isContinuous = false;
                    break;
                }
            } catch (Exception e) {
               // A string that fails to parse makes the selection non-continuous without a toast;
               // the loop moves on to the next pair, and nothing sets the flag back to true.
               isContinuous=false;
            }
        }
        if(isContinuous){
            // The range is the first and last entries of the sorted list; a single selected month
            // gives the same start and end.
            startMonth=selectedTimes.get(0);
            endMonth = selectedTimes.get(selectedTimes.size()-1);
            callback.confirmCallBack(selectedPos, startMonth,endMonth,index);
            AppLog.i("index-->", index+"");
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_adv_pos);
        // The next twelve months are the selectable periods
        Calendar now = Calendar.getInstance();

        for (int i = 0; i < 12; i++) {
            // Adding before formatting makes the first option next month rather than the current
            // one; Calendar.add rolls into the next year, so the twelve options may span two
            // years.
            now.add(Calendar.MONTH, 1);
            timeOptions[i] = monthFormat.format(now.getTime());
        }
        bindViews();
        bindListeners();
    }

    public static interface ConfirmCallback {
        public void confirmCallBack(String selectedPos,  String startMonth,String endMonth,int index);
    }

}
