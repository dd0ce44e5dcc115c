/*
 * A menu dialog pinned to the bottom edge at full screen width, listing text rows under an
 * optional title and message, with a cancel button. Items collected by addItem go into a shared
 * list that the inner adapter reads by index. show() refreshes the adapter and caps the list
 * height before the window appears, so items added after construction are displayed and long lists
 * scroll. Tapping a row dismisses the dialog and then reports the position and the item to the
 * registered listener. The adapter reads the row colour and appearance fields on every bind, so
 * they should be set before show().
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.fenravel.xmhealth.R;

import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class AlertMenuDialog extends Dialog implements AdapterView.OnItemClickListener {
    /**
     * Style resource applied to every row on each bind; the default 0 makes getView skip it and
     * keep the row layout's own appearance.
     */
    public int textAppearance;
    /**
     * Row colour as a string for Color.parseColor, for example "#333333"; null keeps the layout
     * colour, and an unparseable string throws IllegalArgumentException when rows are bound.
     */
    public String textColor;
    public TextView titleView;
    public TextView messageView;
    public ListView listView;
    public Button cancelButton;
    public View dividerView;
    /**
     * Backing list for the adapter, read by position; addItem only appends, so duplicate ids or
     * texts become separate rows.
     */
    public List<MenuItem2> items = new ArrayList<>();
    public OnMenuItemClickListener listener;
    public MenuAdapter adapter;

    public AlertMenuDialog(Context context) {
        super(context, R.style.XMBaseDialogTheme_AlertMenuDialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        setContentView(R.layout.dialog_alert_menu);
        // The window is anchored to the bottom and widened to the full screen width reported by
        // ScreenUtils, so the menu spans edge to edge.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth(getContext());
        getWindow().setAttributes(params);

        titleView = (TextView) findViewById(R.id.dialog_title);
        messageView = (TextView) findViewById(R.id.dialog_msg);
        listView = (ListView) findViewById(R.id.dialog_listview);
        cancelButton = (Button) findViewById(R.id.dialog_cancel);
        dividerView = findViewById(R.id.dialog_divider);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        listView.setOnItemClickListener(this);
        adapter = new MenuAdapter();
        listView.setAdapter(adapter);
        listView.setHeaderDividersEnabled(true);


    }

    /**
     * Fixes the list height to exactly five rows plus the four dividers between them, so extra
     * rows scroll; for example, five 48px rows with 1px dividers give 5*48 + 4*1 = 244px. With
     * five or fewer items the height is left unchanged.
     */
    private void adjustListHeight() {
        if (adapter.getCount() > 5) { // 超过5个item时滚动显示
            int totalHeight = 0;
            for (int i = 0; i < 5; i++) {
                // Passing a null convertView inflates fresh rows only for measuring, so the list's
                // own recycled views are not disturbed; measure(0, 0) means an unspecified size in
                // both directions.
                View itemView = adapter.getView(i, null, listView);
                itemView.measure(0, 0);
                totalHeight += itemView.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + listView.getDividerHeight() * 4;
            listView.setLayoutParams(params);
        }
    }

    /**
     * A new item appears only once show() calls notifyDataSetChanged, or after an explicit refresh
     * of the adapter.
     */
    public void addItem(int id, String text) {
        items.add(new MenuItem2(id, text));
    }

    public void setCancelButtonVisible(boolean visible) {
        if (visible) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
    }

    public void setCancelButtonText(String text) {
        cancelButton.setText(text);
    }

    public void setCancelButtonTextColor(String textColor) {
        cancelButton.setTextColor(Color.parseColor(textColor));
    }

    public void setTextAppearance(int textAppearance) {
        this.textAppearance = textAppearance;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setMessageRes(int res) {
        setMessage(getContext().getResources().getString(res));
    }

    public void setMessage(CharSequence msg) {
        messageView.setText(msg);
    }

    /**
     * The divider is hidden and shown together with the message, so hiding the message leaves no
     * stray line under the title.
     */
    public void setMessageVisible(boolean visible) {
        if (visible) {
            messageView.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
    }

    public void setMessageTextColor(String textColor) {
        messageView.setTextColor(Color.parseColor(textColor));
    }

    public void setMessageTextSize(float size) {
        // The size is taken in dip, unlike a plain setTextSize call, which uses sp.
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    /**
     * Dismisses first and then fetches the row through the adapter's getItem, which returns the
     * MenuItem2 at that index, so the cast holds.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long ld) {
        dismiss();
        if (listener != null) {
            Object item = parent.getItemAtPosition(position);
            listener.onMenuItemSelected(position, (MenuItem2) item);
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener l) {
        this.listener = l;
    }

    public interface OnMenuItemClickListener {
        void onMenuItemSelected(int position, MenuItem2 item);
    }

    /**
     * Plain holder for a row; itemId is the caller's own id and is unrelated to the adapter's
     * getItemId, which returns the position.
     */
    public static class MenuItem2 {
        public int itemId;
        public String text;

        public MenuItem2() {
        }

        public MenuItem2(int itemId, String text) {
            this.itemId = itemId;
            this.text = text;
        }

        public int getItemId() {
            return itemId;
        }

        public String getText() {
            return text;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public class MenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returns the row position, so the long id passed to onItemClick is the position too;
            // callers needing their own id read it from item.getItemId().
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_alert_menu, parent, false);
                holder.textView = (TextView) convertView.findViewById(R.id.item_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (textColor != null) {
                holder.textView.setTextColor(Color.parseColor(textColor));
            }
            // The appearance is applied after the colour, so a style that defines its own text
            // colour overrides textColor.
            if (textAppearance != 0) {
                holder.textView.setTextAppearance(getContext(), textAppearance);
            }

            holder.textView.setText(items.get(position).getText());

            return convertView;
        }

        public class ViewHolder {
            public TextView textView;
        }
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setTitleVisible(boolean visible) {
        if (visible) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * Redirected to the custom title view, so the standard setTitle(int) call updates the visible
     * title rather than the window's own title.
     */
    @Override
    public void setTitle(int titleId) {
        setTitleText(getContext().getResources().getString(titleId));
    }

    /**
     * The adapter must be refreshed before adjustListHeight, since the height check uses getCount
     * on the current items.
     */
    @Override
    public void show() {
        adapter.notifyDataSetChanged();
        adjustListHeight();
        super.show();
    }
}
