/*
 * Shows a set of CheckBox items built from a list of strings, wraps them into rows, and tracks
 * which ones are checked in single-choice or multi-choice mode. setChildValues inflates one
 * CheckBox per text from the child layout resource and sends each click to onClick, which keeps
 * checkedIndex in step and notifies the OnItemCheckedListener. onMeasure wraps items into rows by
 * measured width, stores the last row index in maxRowIndex and sizes the height from it. onLayout
 * then sizes its per-row offset array from maxRowIndex, so it relies on a measure pass having run
 * first. rowWidth and rowIndex are scratch fields shared by the layout passes, and onLayout resets
 * them to zero after each pass.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.fenravel.xmhealth.R;

import app.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 加强型RadioGroup
 */
public class XMStrengthRadioGroup extends ViewGroup implements View.OnClickListener {

    public Context context;
    public List<String> childTexts;
    public List<CheckBox> checkBoxes;
    public int rowSpacing;//行间距
    public int itemMargin;//子view的间距
    public int rowWidth;//当前行已排列子View的总宽度
    public int childLayoutId;//子view的布局，根布局必须为CheckBox
    /**
     * Row currently being filled during onLayout; it is zero between passes.
     */
    public int rowIndex;
    public boolean needsLayout = false;//有子view增加或减少、每行个数或显示个数改变则为true，layout确定后恢复为false
    public boolean singleChoice;//是否单选
    public int rowCount;//每一行显示的子view个数，rowCount大于0时，所有子view等宽
    public int assignShowCount;//指定显示count，没有则为0
    public OnItemCheckedListener checkedChangeListener;
    /**
     * These values match the int read into alignMode from attribute index 4, whose default of 1
     * means left alignment.
     */
    public final int alignLeft = 1;
    public final int alignCenter = 0;
    public final int alignRight = 2;
    public int alignMode;

    public XMStrengthRadioGroup(Context context) {
        this(context, null);
    }

    public XMStrengthRadioGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XMStrengthRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        // The constructor fails with a RuntimeException when the child layout attribute is
        // missing.
        super(context, attrs, defStyleAttr);
        this.context = context;
        initLists();
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // Attributes are read by position in the styleable array, so these indices must follow the
        // attribute order of its declaration. The defaults of 10 and 5 are pixel values.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XMStrengthRadioGroup);
        itemMargin = typedArray.getDimensionPixelSize(2, 10);//子view的间距
        rowSpacing = typedArray.getDimensionPixelSize(3, 5);//行间距
        childLayoutId = typedArray.getResourceId(1, 0);//子view的布局，根布局必须为CheckBox
        allowUncheck = typedArray.getBoolean(0, false);//单选模式下点击已选中项是否保持选中
        singleChoice = typedArray.getBoolean(6, true);//是否单选
        alignMode = typedArray.getInt(4, 1);//每一行对齐模式
        rowCount = typedArray.getInt(5, 0);//每一行显示的子view个数，rowCount大于0时，所有子view等宽
        typedArray.recycle();

        if (childLayoutId == 0) {
            throw new RuntimeException("子View的布局没有设置,抛出异常...");
        }
    }

    private void initLists() {
        childTexts = new ArrayList<>();
        checkBoxes = new ArrayList<>();
    }

    private CheckBox getChild() {
        // The view is inflated with this as parent but with attachToRoot false, so the parent's
        // layout params apply without adding the view; setChildValues adds it.
        View inflate = LayoutInflater.from(getContext()).inflate(childLayoutId, this, false);
        if (inflate instanceof CheckBox) {
            return (CheckBox) inflate;
        } else {
            throw new RuntimeException("The attr child_layout's root must be a CheckBox!");
        }
    }

    public void clearChecked() {
        // With single choice and a valid checkedIndex, only that box is cleared. Otherwise every
        // checked box is cleared, and checkedIndex keeps its value on that path.
        if (singleChoice && checkedIndex >= 0 && checkedIndex < checkBoxes.size()) {
            checkBoxes.get(checkedIndex).setChecked(false);
            checkedIndex = -1;
        } else {
            for (CheckBox checkBox : checkBoxes) {
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                }
            }
        }
    }

    public List<Integer> getCheckedValues() {
        // Returns item positions, not texts. In single-choice mode with a valid checkedIndex the
        // list has one element. Otherwise every box is scanned in order, so boxes 0 and 2 checked
        // give [0, 2]; nothing checked gives an empty list.
        List<Integer> checks = new ArrayList<>();
        if (singleChoice && checkedIndex >= 0 && checkedIndex < checkBoxes.size()) {
            checks.add(checkedIndex);
        } else {
            for (int i = 0; i < checkBoxes.size(); i++) {
                if (checkBoxes.get(i).isChecked()) {
                    checks.add(i);
                }
            }
        }

        return checks;
    }

    public boolean getIsSingleChoice() {
        return singleChoice;
    }

    public int getSingleCheckedIndex() {
        // Returns -1 in multi-choice mode or when nothing is selected.
        if (singleChoice && checkedIndex >= 0 && checkedIndex < checkBoxes.size()) {
            return checkedIndex;
        }
        return -1;
    }

    /**
     * Read from attribute 0 in readAttributes. When true in single-choice mode, tapping the
     * checked item forces it back to checked, so a tap cannot clear the selection.
     */
    public boolean allowUncheck = false;
    /**
     * A value of -1 means nothing is selected. setCheckedIndex(List) leaves it at the last
     * position that is true.
     */
    public int checkedIndex = -1;

    @Override
    public void onClick(View v) {
        try {
            // The CheckBox has already toggled itself before its click listener runs, so isChecked
            // below is the new state. The position comes from the tag set in setChildValues, and
            // any exception, such as one from a null tag, is swallowed.
            int clickIndex = (int) v.getTag();
            if (singleChoice) {
                boolean isChecked = ((CheckBox) v).isChecked();
                // Tapping the checked item with allowUncheck set undoes the toggle and returns
                // without notifying the listener.
                if (checkedIndex == clickIndex && allowUncheck) {
                    checkBoxes.get(checkedIndex).setChecked(true);
                    return;
                }

                // Unchecks the previous selection so that at most one box stays checked. For
                // example, with checkedIndex 1 a tap on 3 clears box 1 and makes checkedIndex 3.
                if (checkedIndex != -1 && checkedIndex != clickIndex) {
                    checkBoxes.get(checkedIndex).setChecked(false);
                }

                // A tap that unchecks the current item, when allowUncheck is false, leaves nothing
                // selected.
                if (isChecked) {
                    checkedIndex = clickIndex;
                } else {
                    checkedIndex = -1;
                }

                if (checkedChangeListener != null) {
                    checkedChangeListener.onItemChecked(this, clickIndex, isChecked);
                }
            } else {
                // No index is tracked in multi-choice mode; the listener receives the box's new
                // state.
                CheckBox checkBox = (CheckBox) v;
                if (checkedChangeListener != null) {
                    checkedChangeListener.onItemChecked(this, clickIndex, checkBox.isChecked());
                }
            }
        } catch (Exception e) {
            // 忽略异常
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Skips work unless the bounds changed, setChildValues replaced the children or the row or
        // shown count changed.
        if (!changed && !needsLayout) {
            Log.d("tag", "onLayout:unChanged");
            return;
        }

        // assignShowCount 0 means all children, otherwise it is capped at the child count: 8
        // children with 5 gives 5, with 12 gives 8. Children past showCount are laid out empty.
        int showCount = assignShowCount == 0 ? getChildCount() : assignShowCount > getChildCount() ? getChildCount() : assignShowCount;
        // One start offset per row, with as many slots as onMeasure counted rows. Left alignment
        // leaves every offset at zero.
        int[] startXs = new int[maxRowIndex + 1];//每一行的起始偏移值

        if (showCount > 0) {
            // The first pass repeats the row wrapping to find each row's total width. It then
            // stores half the free width for centring or all of it for right alignment: a width of
            // 300 and a row 200 wide give 50 or 100.
            if (alignMode != alignLeft) {
                for (int i = 0; i < showCount; i++) {
                    View child = getChildAt(i);
                    //求每一行的偏移值
                    if (rowWidth + itemMargin * 2 + child.getMeasuredWidth() + getPaddingLeft() + getPaddingRight() > getWidth()) {
                        if (alignMode == alignCenter) {//居中左右偏移
                            startXs[rowIndex] = (getWidth() - rowWidth) / 2;
                        } else {
                            startXs[rowIndex] = (getWidth() - rowWidth);
                        }
                        rowIndex++;
                        rowWidth = 0;
                    }

                    rowWidth += child.getMeasuredWidth() + itemMargin * 2;
                    // The last shown child closes the final row, which never reaches the wrap
                    // branch.
                    if (i == showCount - 1) {
                        if (alignMode == alignCenter) {
                            startXs[rowIndex] = (getWidth() - rowWidth) / 2;
                        } else {
                            startXs[rowIndex] = getWidth() - rowWidth;
                        }
                    }
                }
                // Resets the scratch state so the placement pass starts at row zero.
                rowIndex = 0;
                rowWidth = 0;
            }

            for (int i = 0; i < showCount; i++) {
                View child = getChildAt(i);
                //换行
                if (rowWidth + itemMargin * 2 + child.getMeasuredWidth() + getPaddingLeft() + getPaddingRight() > getWidth()) {
                    rowIndex++;
                    rowWidth = 0;
                }

                // Left edge = accumulated row width + one margin + left padding + that row's
                // alignment offset.
                int cl = rowWidth + itemMargin + getPaddingLeft();
                cl += startXs[rowIndex];
                // Every row is assumed to be as tall as the current child. Row 2 with 40px
                // children and 5px spacing gives 2*40 + 3*5 = 95.
                int ct = rowIndex * child.getMeasuredHeight() + (rowIndex + 1) * rowSpacing;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
                rowWidth += child.getMeasuredWidth() + itemMargin * 2;
            }
        }
        // Children past showCount collapse to a zero-size rectangle at the origin.
        for (int i = showCount; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, 0, 0);
        }

        rowIndex = 0;
        rowWidth = 0;
        // Clearing the flag lets later passes with unchanged bounds return early.
        needsLayout = false;
    }

    public int maxRowIndex = 0;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets the measured width from the spec, and the wrapping below reads it
        // back through getMeasuredWidth.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int showCount = assignShowCount == 0 ? getChildCount() : assignShowCount > getChildCount() ? getChildCount() : assignShowCount;

        int rows = 0;
        int childHeight = 0;
        int rowHeight = 0;
        for (int i = 0; i < showCount; i++) {
            View child = getChildAt(i);

            // With rowCount > 0, each shown child's width is forced so that rowCount items plus
            // their margins fill the inner width. An inner width of 300, margin 10 and rowCount 3
            // give (300 - 60) / 3 = 80.
            if (rowCount > 0) {
                LayoutParams childLp = child.getLayoutParams();
                //获得内容区域宽度
                int innerWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
                //减去子view左右间距后均分
                childLp.width = (innerWidth - itemMargin * rowCount * 2) / rowCount;
                child.setLayoutParams(childLp);
            }

            this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
            //换行
            if (rowHeight + itemMargin * 2 + child.getMeasuredWidth() + getPaddingLeft() + getPaddingRight() > getMeasuredWidth()) {
                rows++;
                rowHeight = 0;
            }
            // The height of the last measured child is used for every row.
            childHeight = child.getMeasuredHeight();
            rowHeight += child.getMeasuredWidth() + itemMargin * 2;
        }
        // onLayout sizes its row offset array from this value.
        maxRowIndex = rows;

        // For example, two rows (rows = 1), 40px children, 5px spacing and no padding give 2 * 45
        // + 5 = 95.
        int totalHeight = (rows + 1) * (rowSpacing + childHeight) + rowSpacing + getPaddingBottom() + getPaddingTop();

        setMeasuredDimension(getMeasuredWidth(), totalHeight);
    }

    public void setAssignShowCount(int assignShowCount) {
        // A value of 0 shows every child. requestLayout triggers a new measure and layout, and
        // needsLayout stops the layout pass from returning early.
        this.assignShowCount = assignShowCount;
        needsLayout = true;
        this.requestLayout();
    }

    public void setCheckedChanged(OnItemCheckedListener listener) {
        checkedChangeListener = listener;
    }

    public void setCheckedIndex(List<Boolean> ischeck) {
        // Ignored unless there is exactly one flag per item. Boxes are set directly without going
        // through onClick, so the OnItemCheckedListener is not called. checkedIndex ends at the
        // last true position, so [false, true, true] gives 2; it is left unchanged when every flag
        // is false.
        if (ListUtils.isEmpty(ischeck) || ischeck.size() != checkBoxes.size()) {
            return;
        }

        for (int i = 0; i < ischeck.size(); i++) {
            checkBoxes.get(i).setChecked(ischeck.get(i));
            if (ischeck.get(i)) {
                checkedIndex = i;
            }
        }
    }

    public void setCheckedIndex(int index) {
        // Indexes at or above the item count are ignored. Single-choice mode checks only index and
        // clears the rest, while multi-choice mode adds index to the existing selection.
        if (index >= checkBoxes.size()) {
            return;
        }

        checkedIndex = index;

        if (singleChoice) {
            for (int i = 0; i < checkBoxes.size(); i++) {
                if (i == index) {
                    checkBoxes.get(i).setChecked(true);
                } else {
                    checkBoxes.get(i).setChecked(false);
                }
            }
        } else {
            checkBoxes.get(index).setChecked(true);
        }
    }

    /**
     * needsLayout is set even for empty input, which returns early and keeps the current items.
     * New items start unchecked. Each item's tag is its position, read back by onClick; texts are
     * rendered as HTML.
     */
    public void setChildValues(List<String> texts) {
        needsLayout = true;
        if (ListUtils.isEmpty(texts)) {
            Log.e("VZHotelStrength", "加强型RadioGroup没有任何数据");
            return;
        }

        // The old boxes and selection are dropped before the new ones are inflated, so tags and
        // list positions start at 0.
        checkBoxes.clear();
        childTexts.clear();
        checkedIndex = -1;

        this.removeAllViews();
        childTexts.addAll(texts);
        for (int i = 0; i < texts.size(); i++) {
            CheckBox child = getChild();
            checkBoxes.add(child);
            this.addView(child);
            child.setText(Html.fromHtml(childTexts.get(i)));//按HTML格式显示文本
            child.setTag(i);
            child.setOnClickListener(this);
        }
    }

    public void setIsSingleChoice(boolean singleChoice) {
        // Only redraws; existing checked states and checkedIndex stay as they are.
        this.singleChoice = singleChoice;
        this.postInvalidate();
    }

    public void setRowCount(int rowCount) {
        // Takes effect on the next measure pass, where a value above 0 forces equal child widths.
        this.rowCount = rowCount;
        needsLayout = true;
        this.requestLayout();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The state is passed on to every item, since a disabled CheckBox does not fire its click
        // listener.
        for (View checkBox : checkBoxes) {
            checkBox.setEnabled(enabled);
        }
    }

    /**
     * Called only from onClick after a user tap, with the item position and its new checked state.
     */
    public interface OnItemCheckedListener {
        void onItemChecked(XMStrengthRadioGroup parent, int index, boolean isChecked);
    }
}
