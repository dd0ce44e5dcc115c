/*
 * Bottom sheet that shows the platforms from a Params object in a grid and reports the choice
 * through ShareSelectListener. setData binds the title, builds the adapter and picks the column
 * count, so it must run before items can appear. Tapping a platform reports that platform; the
 * cancel button, back key or a touch outside reports null, each exactly once.
 */
package app.share.listener;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.social.umeng.share.Params;

import app.util.ScreenUtils;

import java.util.List;

/***
 * 分享弹窗
 */
public class ShareDialog extends Dialog implements BaseQuickAdapter.OnItemClickListener {
    public TextView                 titleView;
    public TextView                 cancelView;
    public RecyclerView             platList;
    public Params                   shareParams;
    public PlatAdapter              platAdapter;
    public ShareDialog.ShareSelectListener selectListener;


    public ShareDialog(@NonNull Context context) {
        super(context, R.style.XMBaseDialogTheme_AlertMenuDialog);
        setContentView(R.layout.share_dialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth(getContext());
        params.gravity = Gravity.BOTTOM;
        findViews();
    }

    private void findViews() {
        titleView = findViewById(R.id.title);
        platList = findViewById(R.id.plat_from_list);
        cancelView = findViewById(R.id.cancel);
        // dismiss() does not fire the cancel listener, so the null selection is reported here
        // directly.
        cancelView.setOnClickListener(view -> {
            dismiss();
            if (selectListener != null) {
                selectListener.onSelected(null);
            }
        });

        // 点击空白，窗口消失
        setOnCancelListener(dialog -> {
            // Reached through cancel(), from the back key or a touch outside.
            if (selectListener != null) {
                selectListener.onSelected(null);
            }
        });
    }

    private int calculateSpanCount() {
        // One to three platforms get one column each; none, null or four and more use four
        // columns. Example: 2 platforms give 2 columns, 6 give 4 columns in two rows.
        if (shareParams == null || shareParams.getPlatforms() == null || shareParams.getPlatforms().isEmpty() || shareParams.getPlatforms().size() >= 4) {
            return 4;
        }
        return shareParams.getPlatforms().size();
    }


    public ShareDialog setData(Params params) {
        shareParams = params;

        // params must not be null. When the title is empty the view is hidden, so its "--" text is
        // never seen.
        titleView.setVisibility(TextUtils.isEmpty(params.getTitle()) ? View.GONE : View.VISIBLE);
        titleView.setText(CommonUtils.orDashes(shareParams.getTitle()));
        // 获取所要分享的平台
        platAdapter = new PlatAdapter(R.layout.share_plat_item, shareParams.getPlatforms());
        // Each setData call builds a new adapter that replaces any earlier one.
        platAdapter.setOnItemClickListener(this);

        platList.setLayoutManager(new GridLayoutManager(getContext(), calculateSpanCount()));
        platList.setHasFixedSize(true);
        platList.setNestedScrollingEnabled(false);
        platList.setAdapter(platAdapter);
        return this;
    }

    public ShareDialog setListener(ShareDialog.ShareSelectListener listener) {
        this.selectListener = listener;
        return this;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Dismissing first does not trigger the null cancel report; the listener receives only
        // this item.
        dismiss();
        if (selectListener != null) {
            selectListener.onSelected((SharePlatform) adapter.getItem(position));
        }
    }


    /**
     * Receives the chosen platform, or null when the sheet closed without a choice.
     */
    public interface ShareSelectListener {
        void onSelected(SharePlatform clickedItem);
    }

    public class PlatAdapter extends BaseQuickAdapter<SharePlatform, BaseViewHolder> {

        public PlatAdapter(@LayoutRes int layoutResId, @Nullable List<SharePlatform> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, SharePlatform item) {
            helper.setImageResource(R.id.plat_icon, item.getIconRes());
            helper.setText(R.id.plat_name, CommonUtils.orDashes(item.getTitle()));
        }
    }
}
