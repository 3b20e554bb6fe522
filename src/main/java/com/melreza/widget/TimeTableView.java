/*
 * Grid of 7 by 3 toggle cells, each an image showing checked or unchecked, kept in step with a
 * boolean matrix. Cells come from an inflated layout by ids built from 1-based row and column
 * numbers, and taps go through CellClickListener. The selection can be loaded from class slots and
 * read back as a string.
 */
package com.melreza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melreza.model.ClassSlot;
import com.melreza.model.ClassSlotListResult;
import com.melreza.student.R;

import java.util.ArrayList;

public class TimeTableView extends FrameLayout {

    /**
     * Row index 0 to 6, column 0 to 2; a cell stays null when its id is missing from the layout.
     */
    ImageView[][] cells = new ImageView[7][3];

    boolean[][] checked = new boolean[7][3]; //选择状态

    boolean cellsEnabled = true; //格子是否响应点击
    
    boolean edited = false;

    private OnClickListener cellClickListener = new CellClickListener(this);

    public TimeTableView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View contentView = LayoutInflater.from(context).inflate(R.layout.view_time, null);
        for (int i = 1; i < 8; i++) {
            for (int j = 1; j < 4; j++) {
                // The id is looked up by name, e.g. row 5 column 2 gives "iv_class_52".
                int viewIdentifier = getResources().getIdentifier("iv_class_" + i + j, "id", context.getPackageName());
                cells[i - 1][j - 1] = (ImageView) contentView.findViewById(viewIdentifier);
                if (cells[i - 1][j - 1] != null) {
                    cells[i - 1][j - 1].setTag(i + "_" + j);
                    cells[i - 1][j - 1].setOnClickListener(cellClickListener);
                    setCellChecked(cells[i - 1][j - 1], false);
                }
            }
        }
        addView(contentView);
    }

    public boolean isEdited() {
        return edited;
    }
    public void setEdit(boolean edit) {
        this.edited = edit;
    }
    
    public void setTime(ClassSlotListResult classSlotList) {
        if (classSlotList.getList() != null) {
            setTime(classSlotList.getList());
        }
    }

    public void setTime(ArrayList<ClassSlot> times) { //初始化设置上课时间
        if (times != null) {
            for (ClassSlot classSlot : times) {
                // Week and section are 1-based; setTime only adds checks and leaves edited
                // unchanged.
                checked[classSlot.getWeek() - 1][classSlot.getSection() - 1] = true;
                setCellChecked(cells[classSlot.getWeek() - 1][classSlot.getSection() - 1], true);
            }
        }
    }

    /**
     * Lists checked cells as "row,column" pairs joined by "|", e.g. cells (1,1) and (3,2) give
     * "1,1|3,2"; nothing checked gives an empty string.
     */
    public String getTime() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < checked.length; i++) {
            boolean[] cs = checked[i];
            if (cs[0]) sb.append(i + 1).append(",1|");
            if (cs[1]) sb.append(i + 1).append(",2|");
            if (cs[2]) sb.append(i + 1).append(",3|");
        }
        // Drops the trailing separator.
        if (sb.length() > 0)
            sb.setLength(sb.length() - 1);
        return sb.toString();
    }

    public void setCellsEnabled(boolean enabled) {
        cellsEnabled = enabled;
    }

    public void setCellChecked(ImageView tb, boolean checked) {
        if (checked) {
            tb.setImageResource(R.drawable.ic_choice_checked);
        } else {
            tb.setImageResource(R.drawable.ic_choice_unchecked);
        }
    }

    /**
     * x and y are 1-based; performClick goes through CellClickListener, so it obeys cellsEnabled
     * and sets edited.
     */
    public void clickCell(int x, int y) {
        int viewIdentifier = getResources().getIdentifier("iv_class_" + x + y, "id", getContext().getPackageName());
        getChildAt(0).findViewById(viewIdentifier).performClick();
    }

    /**
     * Returns the live array, so writes to it change the state without redrawing the cells.
     */
    public boolean[][] getCheckInfo() {
        return checked;
    }
}
