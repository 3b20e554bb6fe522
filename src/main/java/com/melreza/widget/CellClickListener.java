/*
 * Toggles a timetable cell when tapped, unless cells are disabled, and marks the table edited.
 */
package com.melreza.widget;

import android.view.View;

class CellClickListener implements View.OnClickListener {
    final TimeTableView timeTableView;

    CellClickListener(TimeTableView v) {
        timeTableView = v;
    }

    @Override
    public void onClick(View view) {
        if (timeTableView.cellsEnabled) {
            // Tags are 1-based "i_j" strings set by TimeTableView, so tag "3_2" toggles
            // checked[2][1].
            String[] co = ((String) view.getTag()).split("_");
            int x = Integer.parseInt(co[0]) - 1;
            int y = Integer.parseInt(co[1]) - 1;
            timeTableView.checked[x][y] = !timeTableView.checked[x][y];
            timeTableView.setCellChecked(timeTableView.cells[x][y], timeTableView.checked[x][y]);
            timeTableView.edited = true;
        }
    }

}
