/*
 * Covers the goods detail screen and its spec dialog for the black band. The presenter's goods
 * must be loaded before anything is clicked. Picking a colour in the dialog switches the chosen
 * product, so the cart line and the buy intent carry the white band's id. The other tests use
 * XMStrengthRadioGroup directly, checking how it resets when its values change and how it sizes
 * items when given a row count after layout, and check the banner counter when a second picture is
 * added.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.fenravel.xmhealth.activity.XMConfirmOrderActivity;
import com.fenravel.xmhealth.activity.XMGoodsDetailActivity;
import com.fenravel.xmhealth.bean.XMGoodsBean;
import com.fenravel.xmhealth.view.XMStrengthRadioGroup;
import com.fenravel.xmhealth.view.dialog.XMSpecificationDialog;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Table;

/**
 * J15: the goods detail shows the server's goods; the spec dialog wants a colour, then puts that
 * product in the cart and buys it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopGoodsDetailTest extends ShopTestBase {

    @Test
    public void choosesAColourAddsItToTheCartAndBuysIt() throws Exception {
        XMGoodsDetailActivity detail = open(XMGoodsDetailActivity.class, new Intent().putExtra("productId", BAND_BLACK));
        waitFor(() -> detail.getPresenter().getGoods() != null);
        assertEquals("智能手环", detail.mDetailView.mGoodsName.getText().toString());
        // Stock text comes from the server's goods record.
        assertEquals("库存200件", detail.mDetailView.mStock.getText().toString());

        detail.mChooseSpecifications.mRootView.performClick();
        XMSpecificationDialog dialog = detail.specificationDialog;
        assertTrue(dialog.isShowing());
        // With no colour picked, the cart button only shows a toast and sends nothing.
        dialog.mCart.performClick();
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
        View sheet = dialog.getWindow().getDecorView();
        layOut(sheet);
        // Choosing white moves the selection to the white band product, so the cart line holds
        // BAND_WHITE even though the black band was opened.
        findText(sheet, "白色").performClick();
        idle();
        assertEquals("已选：白色1件", dialog.mChooseAlready.getText().toString());

        dialog.mCart.performClick();
        waitFor(() -> "成功加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.store) {
            List<JsonObject> cart = server.store.carts.all();
            assertEquals(1, cart.size());
            assertEquals(BAND_WHITE, Table.num(cart.get(0), "productId"));
            assertEquals(1, Table.num(cart.get(0), "cartNum"));
        }

        detail.mBuyLayout.mBuy.performClick();
        // Buy reuses the same dialog; confirm starts the order confirmation with the chosen
        // product and count.
        dialog.mConfirm.performClick();
        Intent confirm = started(detail, XMConfirmOrderActivity.class);
        assertEquals(String.valueOf(BAND_WHITE), confirm.getStringExtra("extra_orderid"));
        assertEquals(1, confirm.getIntExtra("extra_count", 0));
    }

    @Test
    public void newSpecValuesStartWithNothingChecked() throws Exception {
        View white = openSpecSheetsWhite();
        white.performClick();
        XMStrengthRadioGroup group = (XMStrengthRadioGroup) white.getParent();
        // After the click, some index is checked.
        assertTrue(group.getSingleCheckedIndex() >= 0);

        // Replacing the values must clear that check, because the old index would point at an
        // unrelated value.
        group.setChildValues(Arrays.asList("S", "M", "L"));
        assertEquals(-1, group.getSingleCheckedIndex());
        assertTrue(group.getCheckedValues().isEmpty());
    }

    @Test
    public void specValuesTakeARowCountSetAfterLayout() throws Exception {
        View white = openSpecSheetsWhite();
        View sheet = white.getRootView();
        XMStrengthRadioGroup group = (XMStrengthRadioGroup) white.getParent();
        // The row count is set after the first layout, so the sheet is measured and laid out again
        // at 1080 by 1920 to apply it.
        group.setRowCount(1);
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        sheet.layout(0, 0, 1080, 1920);
        // With one item per row, the item fills the inner width less a margin on each side, for
        // example 1000 − 20 − 20 − 2 × 10 = 940.
        assertEquals(group.getWidth() - group.getPaddingLeft() - group.getPaddingRight() - group.itemMargin * 2, white.getWidth());
    }

    /** The black band's spec sheet, opened and laid out; its "白色" choice. */
    private View openSpecSheetsWhite() throws Exception {
        // Returns the white choice after the sheet's layout, so its parent group already has a
        // size.
        XMGoodsDetailActivity detail = open(XMGoodsDetailActivity.class, new Intent().putExtra("productId", BAND_BLACK));
        waitFor(() -> detail.getPresenter().getGoods() != null);
        detail.mChooseSpecifications.mRootView.performClick();
        View sheet = detail.specificationDialog.getWindow().getDecorView();
        layOut(sheet);
        View white = findText(sheet, "白色");
        return white;
    }

    @Test
    public void aGoodsWithTwoPicturesCountsTwoBannerPages() throws Exception {
        XMGoodsDetailActivity detail = open(XMGoodsDetailActivity.class, new Intent().putExtra("productId", BAND_BLACK));
        waitFor(() -> detail.getPresenter().getGoods() != null);
        // The same goods with a second picture: the banner loops over both and counts two pages.
        XMGoodsBean goods = detail.getPresenter().getGoods();
        // The second picture reuses the first one's url, so only the picture count differs.
        XMGoodsBean.HtmlListBean second = new XMGoodsBean.HtmlListBean();
        second.url = goods.getImgList().get(0).getUrl();
        goods.getImgList().add(second);
        // Showing the goods again rebuilds the banner; the counter reads the current page over the
        // page count.
        detail.showGoods(goods);
        idle();
        assertEquals("1/2", detail.mBannerCount.getText().toString());
    }
}
